/*
 * Fills each empty position of the area read from a builder card with blocks taken from its
 * inventory, building on the shared area-machine base. The base decides which positions to visit
 * and calls needsWork and work for each one. This class supplies the placement rule, the energy
 * sync to the client, and the menu that reads energy, capacity and the active flag through a
 * three-value ContainerData. The toggle, card-reading and clear methods are thin wrappers over
 * base operations that the screen or network code can call.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.item.custom.BuilderCardItem;
import fr.melrotec.r3z0s.ethercraft.network.SyncBuilderEnergyPacket;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperBuilderChunkMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class SuperBuilderChunkBlockEntity extends AreaMachineBlockEntity {

    // 0 energy, 1 max energy, 2 active
    private final ContainerData data = new ContainerData() {
        // The values are computed fresh on each read, so the menu always mirrors the base's
        // current state.
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> getEnergy();
                case 1 -> getMaxEnergy();
                // The boolean is sent as 1 or 0 because ContainerData only carries ints.
                case 2 -> isActive() ? 1 : 0;
                default -> 0;
            };
        }

        // Writes from the menu side are ignored, so these three values can only change through the
        // block entity.
        @Override
        public void set(int index, int value) {
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public SuperBuilderChunkBlockEntity(BlockPos pos, BlockState state) {
        // The card class limits which card defines the area; the false flag goes to the base
        // unchanged.
        super(ModBlockEntities.SUPER_BUILDER_CHUNK_BE.get(), pos, state, BuilderCardItem.class, false);
    }

    @Override
    protected boolean needsWork(Level level, BlockPos pos) {
        // Only air counts as needing work, so positions that already hold any block are left
        // alone.
        return level.getBlockState(pos).isAir();
    }

    // Places the first block found in slots 1-252, or waits for one.
    @Override
    protected boolean work(Level level, BlockPos pos) {
        // Slot 0 is skipped; the scan runs from slot 1 to SLOTS - 1 and takes the lowest filled
        // slot first.
        for (int slot = 1; slot < SLOTS; slot++) {
            // Non-block items are passed over, so a slot full of tools never stalls placement.
            if (inventory.getStackInSlot(slot).getItem() instanceof BlockItem blockItem) {
                // Only the block's default state is placed, so any rotation or properties the item
                // would normally give are lost.
                level.setBlock(pos, blockItem.getBlock().defaultBlockState(), 3);
                // Exactly one item is consumed per block placed, and only after placement.
                inventory.extractItem(slot, 1, false);
                return true;
            }
        }
        // Returning false tells the base nothing was placed at this position.
        return false;
    }

    @Override
    protected void sync() {
        // Only the energy is pushed to the client here; the area and active flag are not part of
        // this packet.
        SyncBuilderEnergyPacket.sendToClient(worldPosition, getEnergy());
    }

    public void toggleActive() {
        setActive(!isActive());
    }

    public void readAreaFromCard() {
        loadAreaFromCard();
    }

    public void clearArea() {
        // Setting both corners to the origin is how the area is reset.
        setArea(BlockPos.ZERO, BlockPos.ZERO);
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new SuperBuilderChunkMenu(id, inventory, this, data);
    }
}
