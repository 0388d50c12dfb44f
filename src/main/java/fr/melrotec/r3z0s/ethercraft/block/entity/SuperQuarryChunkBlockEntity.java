/*
 * Mines the blocks of a card-defined area one position at a time by overriding the area machine's
 * needsWork and work hooks, turning each block into one item in the output slots and then removing
 * it from the world. Energy, the active flag and the two area corners are sent to clients in one
 * packet, while area changes made on the client are sent to the server.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.item.custom.QuarryCardItem;
import fr.melrotec.r3z0s.ethercraft.network.SyncQuarryDataPacket;
import fr.melrotec.r3z0s.ethercraft.network.UpdateQuarryAreaPacket;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperQuarryChunkMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SuperQuarryChunkBlockEntity extends AreaMachineBlockEntity {

    public SuperQuarryChunkBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_QUARRY_CHUNK_BE.get(), pos, state, QuarryCardItem.class, true);
    }

    @Override
    protected boolean needsWork(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Skips air, blocks with a negative destroy speed (the unbreakable ones, such as bedrock
        // at -1) and the quarry's own position, so it never mines itself.
        return !state.isAir() && state.getDestroySpeed(level, pos) >= 0 && !pos.equals(worldPosition);
    }

    // The block goes whole into the output slots, or stays while they are full.
    @Override
    protected boolean work(Level level, BlockPos pos) {
        ItemStack mined = new ItemStack(level.getBlockState(pos).getBlock());
        if (!insertOutput(mined, true).isEmpty()) return false;
        // Only runs once the simulated insert left nothing over, so the real insert cannot fail
        // part way and the removal below never loses an item.
        insertOutput(mined, false);
        level.removeBlock(pos, false);
        return true;
    }

    private ItemStack insertOutput(ItemStack stack, boolean simulate) {
        // Slot 0 is never an output. Each slot is handed the remainder of the one before, and the
        // loop stops early once all of it fits, so an empty result means the whole stack was
        // placed.
        for (int slot = 1; slot < SLOTS && !stack.isEmpty(); slot++) {
            stack = inventory.insertItem(slot, stack, simulate);
        }
        return stack;
    }

    @Override
    protected void sync() {
        BlockPos min = getAreaMin();
        BlockPos max = getAreaMax();
        // Both corners travel as six plain ints, min then max, after the energy and active flag.
        new SyncQuarryDataPacket(worldPosition, getEnergy(), isActive(),
                min.getX(), min.getY(), min.getZ(), max.getX(), max.getY(), max.getZ()).sendToClient(level);
    }

    // Called by the screen on the client, where the area is sent on to the server, and by the server on that packet.
    public void setAreaFromCard() {
        // If loading from the card fails, nothing is sent, and on the server the call only updates
        // the area.
        if (loadAreaFromCard() && level != null && level.isClientSide) {
            BlockPos min = getAreaMin();
            BlockPos max = getAreaMax();
            new UpdateQuarryAreaPacket(worldPosition, min.getX(), min.getY(), min.getZ(),
                    max.getX(), max.getY(), max.getZ()).sendToServer();
        }
    }

    public BlockPos getPointA() { return getAreaMin(); }
    public BlockPos getPointB() { return getAreaMax(); }

    public int receiveEnergy(int maxReceive, boolean simulate) {
        // With simulate true this reports how much would be accepted without storing it.
        return getEnergyStorage().receiveEnergy(maxReceive, simulate);
    }

    public void setEnergyStored(int energy) {
        setEnergy(energy);
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new SuperQuarryChunkMenu(id, inventory, this);
    }
}
