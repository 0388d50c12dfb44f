/*
 * Produces one item of the super tether nether ore block every 200 server ticks into a single
 * output slot, stopping once that slot reaches the item's max stack size. Each server tick it also
 * tries to push the slot's contents into a container directly below, storing back whatever the
 * insertion returns. After each generation step it sets the block's GENERATING state to whether
 * the slot is non-empty and below a full stack. As a WorldlyContainer it exposes the slot only
 * through the bottom face, refuses all insertion, and allows only the ore item to be taken out.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.block.custom.SuperTetherNetherOreGeneratorBlock;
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

public class SuperTetherNetherOreGeneratorBlockEntity extends BlockEntity implements WorldlyContainer {

    /**
     * One slot. Any content change marks the block changed and, on the server, sends a block
     * update so clients see the new stack.
     */
    public final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if(!level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }
    };

    private static final int OUTPUT_SLOT = 0;

    /**
     * Counts ticks since the last generation; it is saved, so progress survives a reload.
     */
    private int generationTimer = 0;

    private static final int GENERATION_INTERVAL = 200;

    public SuperTetherNetherOreGeneratorBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SUPER_TETHER_NETHER_ORE_GENERATOR_BE.get(), pPos, pBlockState);
    }

    public void tick(Level level, BlockPos blockPos, BlockState blockState) {
        if (level.isClientSide()) {
            return;
        }

        generationTimer++;

        // With an interval of 200, generation happens on ticks 200, 400 and so on, then the
        // counter resets to 0.
        if (generationTimer >= GENERATION_INTERVAL) {
            generateCoal();
            generationTimer = 0;

            // Evaluated after generating but before this tick's ejection. For example, a slot
            // holding 1 ore after generation gives true, and a full stack of 64 gives false.
            boolean isGenerating = !itemHandler.getStackInSlot(OUTPUT_SLOT).isEmpty() && itemHandler.getStackInSlot(OUTPUT_SLOT).getCount() < itemHandler.getStackInSlot(OUTPUT_SLOT).getMaxStackSize();
            // The block state is written only when the flag actually differs, which avoids a block
            // update every interval.
            if (blockState.getValue(SuperTetherNetherOreGeneratorBlock.GENERATING) != isGenerating) {
                level.setBlock(blockPos, blockState.setValue(SuperTetherNetherOreGeneratorBlock.GENERATING, isGenerating), 3);
            }
        }

        ejectItems();
    }

    private void generateCoal() {
        ItemStack currentStack = itemHandler.getStackInSlot(OUTPUT_SLOT);

        if (currentStack.isEmpty()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, new ItemStack(ModBlocks.SUPER_TETHER_NETHER_ORE, 1));
        } else if (currentStack.getItem() == ModBlocks.SUPER_TETHER_NETHER_ORE.asItem() && currentStack.getCount() < currentStack.getMaxStackSize()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, currentStack.copyWithCount(currentStack.getCount() + 1));
        }
    }

    // Pushes the output stack into the container below, if any
    private void ejectItems() {
        if (level == null || level.isClientSide()) {
            return;
        }

        ItemStack outputStack = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (outputStack.isEmpty()) {
            return;
        }

        BlockPos belowPos = worldPosition.below();
        Container belowContainer = HopperBlockEntity.getContainerAt(level, belowPos);

        if (belowContainer != null) {
            // Whatever the insertion returns replaces the slot, so the slot keeps any items the
            // container below could not accept.
            itemHandler.setStackInSlot(OUTPUT_SLOT, SuperGeneratorBlockEntity.insertFromAbove(belowContainer, outputStack));
            setChanged();
        }
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        pTag.put("inventory", itemHandler.serializeNBT(pRegistries));

        pTag.putInt("generation_timer", generationTimer);

        super.saveAdditional(pTag, pRegistries);
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries) {
        super.loadAdditional(pTag, pRegistries);

        itemHandler.deserializeNBT(pRegistries, pTag.getCompound("inventory"));

        generationTimer = pTag.getInt("generation_timer");
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Only the bottom face reports the output slot; every other face reports no slots.
        if (side == Direction.DOWN) {
            return new int[]{OUTPUT_SLOT};
        }
        return new int[]{};
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack itemStack, @Nullable Direction direction) {
        // No face accepts items, so hoppers and pipes cannot feed this block.
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        // Extraction is allowed only from the output slot, through the bottom face, and only for
        // the ore item.
        return index == OUTPUT_SLOT && direction == Direction.DOWN && stack.getItem() == ModBlocks.SUPER_TETHER_NETHER_ORE.asItem();
    }

    @Override
    public int getContainerSize() {
        return itemHandler.getSlots();
    }

    @Override
    public boolean isEmpty() {
        return itemHandler.getStackInSlot(OUTPUT_SLOT).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return itemHandler.getStackInSlot(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        // Returns up to amount items split from the stack in the slot.
        return stack.split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        itemHandler.setStackInSlot(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        itemHandler.setStackInSlot(slot, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        if (this.level.getBlockEntity(worldPosition) != this) {
            return false;
        }
        // A player stays valid within 8 blocks of the block centre, since 64 is 8 squared, and
        // only while this object is still the block entity at its position.
        return player.distanceToSqr(worldPosition.getX() + 0.5D, worldPosition.getY() + 0.5D, worldPosition.getZ() + 0.5D) <= 64.0D;
    }

    @Override
    public void clearContent() {
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            itemHandler.setStackInSlot(i, ItemStack.EMPTY);
        }
    }
}
