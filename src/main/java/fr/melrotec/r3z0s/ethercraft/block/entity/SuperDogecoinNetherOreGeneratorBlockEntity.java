/*
 * Runs a one-slot block entity that, on the server, adds one Super Dogecoin Nether Ore to its slot
 * every 200 ticks and tries every tick to push the slot's contents into the container directly
 * below. The tick method drives both steps, and the block's GENERATING property is refreshed only
 * when an interval elapses. The slot and the tick counter are saved to and restored from NBT.
 * Through WorldlyContainer, the slot can only be extracted from the bottom face and never filled
 * from outside.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.block.custom.SuperDogecoinNetherOreGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class SuperDogecoinNetherOreGeneratorBlockEntity extends BlockEntity
        implements WorldlyContainer {

    // Inventaire interne (un seul slot)
    public final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged(); // Marque le BlockEntity comme "modifié", ce qui le sauvegarde
            if (!level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }
    };

    // Slot de sortie qui va recevoir les Super Dogecoin Nether Ore
    private static final int OUTPUT_SLOT = 0;

    // Timer pour suivre la progression de génération
    private int generationTimer = 0;
    /**
     * At most one item is produced per interval, since the timer resets right after each
     * generation attempt.
     */
    private static final int GENERATION_INTERVAL = 200; // 10 secondes à 20 TPS

    public SuperDogecoinNetherOreGeneratorBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SUPER_DOGECOIN_NETHER_ORE_GENERATOR_BE.get(), pos, blockState);
    }

    /**
     * Server-only; the counter rises once per call, so generation happens on every 200th tick,
     * while ejection runs on every tick whether or not an item was produced.
     */
    public void tick(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide()) return;

        // Logique de génération
        this.generationTimer++;
        if (this.generationTimer >= GENERATION_INTERVAL) {
            generateCoal();
            this.generationTimer = 0;

            // Mettre à jour l'état "GENERATING"
            boolean isGenerating = !itemHandler.getStackInSlot(OUTPUT_SLOT).isEmpty() && itemHandler.getStackInSlot(OUTPUT_SLOT).getCount() < itemHandler.getStackInSlot(OUTPUT_SLOT).getMaxStackSize();
            // The state is written only when it differs, so no block update is sent on intervals
            // where nothing changed.
            if (state.getValue(SuperDogecoinNetherOreGeneratorBlock.GENERATING) != isGenerating) {
                level.setBlock(pos, state.setValue(SuperDogecoinNetherOreGeneratorBlock.GENERATING, isGenerating), 3);
            }
        }

        // Logique d'éjection
        ejectItems();
    }

    /**
     * An empty slot gets a stack of 1; a slot already holding the ore and below its max grows by
     * one through a copy passed to setStackInSlot, so onContentsChanged fires; any other item or a
     * full stack is left alone and generation stalls until the slot is emptied.
     */
    private void generateCoal() {
        ItemStack currentStack = itemHandler.getStackInSlot(OUTPUT_SLOT);

        if (currentStack.isEmpty()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, new ItemStack(ModBlocks.SUPER_DOGECOIN_NETHER_ORE, 1));
        } else if (currentStack.getItem() == ModBlocks.SUPER_DOGECOIN_NETHER_ORE.asItem() && currentStack.getCount() < currentStack.getMaxStackSize()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, currentStack.copyWithCount(currentStack.getCount() + 1));
        }
    }

    /**
     * Called from tick after the client-side check there; the null and client checks repeat it for
     * any other caller.
     */
    private void ejectItems() {
        if (this.level == null || this.level.isClientSide()) {
            return;
        }

        ItemStack stackToEject = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (stackToEject.isEmpty()) {
            return;
        }

        BlockPos posBelow = this.worldPosition.below();
        // Looks up whatever container the hopper logic finds at the block underneath; with none
        // there, the item stays in the slot.
        Container containerBelow = HopperBlockEntity.getContainerAt(this.level, posBelow);

        if (containerBelow != null) {
            // The slot is replaced by whatever insertFromAbove hands back, then the entity is
            // marked changed.
            itemHandler.setStackInSlot(OUTPUT_SLOT, SuperGeneratorBlockEntity.insertFromAbove(containerBelow, stackToEject));
            setChanged();
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // These key names must match the ones read in loadAdditional.
        tag.put("inventory", itemHandler.serializeNBT(registries));
        tag.putInt("generation_timer", generationTimer);
        super.saveAdditional(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        // A tag without these keys yields an empty compound and a timer of 0, so generation
        // restarts from the beginning of an interval.
        generationTimer = tag.getInt("generation_timer");
    }

    // CONTAINER
    @Override
    public int[] getSlotsForFace(Direction side) {
        if (side == Direction.DOWN) {
            return new int[]{OUTPUT_SLOT};
        }
        return new int[]{};
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack stack, @Nullable Direction direction) {
        // No face accepts insertion, so the slot is filled only by generateCoal.
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        // Extraction requires slot 0, the bottom face and the ore item, all three together.
        return index == OUTPUT_SLOT && direction == Direction.DOWN && stack.getItem() == ModBlocks.SUPER_DOGECOIN_NETHER_ORE.asItem();
    }

    @Override
    public int getContainerSize() { return itemHandler.getSlots(); }

    @Override
    public boolean isEmpty() { return itemHandler.getStackInSlot(OUTPUT_SLOT).isEmpty(); }

    @Override
    public ItemStack getItem(int slot) { return itemHandler.getStackInSlot(slot); }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        return stack.split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        itemHandler.setStackInSlot(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) { itemHandler.setStackInSlot(slot, stack); }

    @Override
    public boolean stillValid(Player player) {
        if(this.level.getBlockEntity(this.worldPosition) != this) {
            return false;
        }
        // 64 is 8 squared, so the player must be within 8 blocks of the block's centre.
        return player.distanceToSqr((double)this.worldPosition.getX() + 0.5D, (double)this.worldPosition.getY() + 0.5D, (double)this.worldPosition.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            itemHandler.setStackInSlot(i, ItemStack.EMPTY);
        }
    }
    // CONTAINER
}
