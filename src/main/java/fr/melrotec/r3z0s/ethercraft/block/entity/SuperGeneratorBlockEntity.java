/*
 * Shared base for the generator entities. On the server, tick counts ticks, and on every 200th it
 * calls generate, which starts or grows the lone slot by one output item, and then syncs the
 * block's GENERATING property. ejectItems runs on every server tick and moves what it can into the
 * container below through insertFromAbove. The slot lives in an ItemStackHandler whose change hook
 * marks the entity dirty and sends a block update. The WorldlyContainer methods expose that slot
 * for extraction from the bottom face only, and the timer and inventory are saved with the entity.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGeneratorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

// Every 200 ticks one more output item in the single slot, pushed into the container below
public abstract class SuperGeneratorBlockEntity extends BlockEntity implements WorldlyContainer {

    /**
     * The change hook fires when the handler's contents change, for example through
     * setStackInSlot. It marks the entity dirty and, on the server only, sends a block update with
     * flag 3, which notifies neighbours and clients.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if (!level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }
    };

    private static final int OUTPUT_SLOT = 0;
    /**
     * At 20 ticks per second, 200 ticks is ten seconds. A stack of 64 therefore fills after 64
     * cycles, or 12,800 ticks, if nothing drains it.
     */
    private static final int GENERATION_INTERVAL = 200;

    /**
     * Any ItemLike, including a mod block, can serve as output. Comparisons go through asItem.
     */
    private final ItemLike output;
    /**
     * Ticks since the last generation. It is saved as generation_timer, so a reload resumes the
     * cycle instead of restarting it.
     */
    private int generationTimer = 0;

    protected SuperGeneratorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState, ItemLike output) {
        super(type, pos, blockState);
        this.output = output;
    }

    public void tick(Level level, BlockPos pos, BlockState state) {
        // Only the server counts and generates, so the client never produces items of its own.
        if (level.isClientSide()) return;

        generationTimer++;
        // The timer rises by one each tick. When it reaches 200, generate runs and the timer drops
        // back to 0, which gives exactly one attempt per 200 ticks.
        if (generationTimer >= GENERATION_INTERVAL) {
            generate();
            generationTimer = 0;

            ItemStack stack = itemHandler.getStackInSlot(OUTPUT_SLOT);
            // This is evaluated right after generate, so it turns false once the stack hits its
            // max size, for example 64 of 64, and stays true while the stack is still growing.
            boolean isGenerating = !stack.isEmpty() && stack.getCount() < stack.getMaxStackSize();
            // The state is written only when the value differs, which avoids a block update on
            // every cycle.
            if (state.getValue(SuperGeneratorBlock.GENERATING) != isGenerating) {
                level.setBlock(pos, state.setValue(SuperGeneratorBlock.GENERATING, isGenerating), 3);
            }
        }

        // Ejection runs every server tick, not only on generation ticks, so output leaves as soon
        // as a container appears below.
        ejectItems();
    }

    private void generate() {
        ItemStack currentStack = itemHandler.getStackInSlot(OUTPUT_SLOT);

        // An empty slot starts a stack of one, and a matching stack below its max grows by one. A
        // different item or a full stack is left alone, so production just pauses.
        if (currentStack.isEmpty()) {
            itemHandler.setStackInSlot(OUTPUT_SLOT, new ItemStack(output, 1));
        } else if (currentStack.getItem() == output.asItem() && currentStack.getCount() < currentStack.getMaxStackSize()) {
            // Replacing the stack through setStackInSlot, rather than growing it in place, sends
            // the change through the handler's hook, which marks the entity dirty and pushes the
            // update.
            itemHandler.setStackInSlot(OUTPUT_SLOT, currentStack.copyWithCount(currentStack.getCount() + 1));
        }
    }

    // Pushes the output stack into the container below, if any
    private void ejectItems() {
        ItemStack outputStack = itemHandler.getStackInSlot(OUTPUT_SLOT);
        if (outputStack.isEmpty()) {
            return;
        }

        // Without a container below, the output stays in the slot and keeps accumulating.
        Container belowContainer = HopperBlockEntity.getContainerAt(level, worldPosition.below());
        if (belowContainer == null) {
            return;
        }

        // The leftover is written back even when nothing moved. For example, 10 items into a
        // container with room for 4 leave 6 in the slot for later ticks.
        itemHandler.setStackInSlot(OUTPUT_SLOT, insertFromAbove(belowContainer, outputStack));
        setChanged();
    }

    // Puts the stack into the container below through its top face, as far as that face's slots, their rules and the
    // container's stack limit allow, and gives back what is left. The ore generators push their output this way too.
    static ItemStack insertFromAbove(Container belowContainer, ItemStack stack) {
        // The loop works on a copy, and the caller stores the returned remainder.
        ItemStack remaining = stack.copy();
        WorldlyContainer worldly = belowContainer instanceof WorldlyContainer w ? w : null;
        // A WorldlyContainer is filled only through its top-face slots, in the order it lists
        // them. A plain container is tried from slot 0 to its size minus one.
        int[] slots = worldly != null ? worldly.getSlotsForFace(Direction.UP) : null;
        int slotCount = slots != null ? slots.length : belowContainer.getContainerSize();
        for (int j = 0; j < slotCount && !remaining.isEmpty(); j++) {
            int i = slots != null ? slots[j] : j;
            if (!belowContainer.canPlaceItem(i, remaining) || (worldly != null && !worldly.canPlaceItemThroughFace(i, remaining, Direction.UP))) {
                continue;
            }
            ItemStack targetStack = belowContainer.getItem(i);
            if (targetStack.isEmpty()) {
                // An empty slot takes up to the container's limit for this stack. split removes
                // that many from remaining, so 10 items against a limit of 64 all move and the
                // loop ends.
                belowContainer.setItem(i, remaining.split(belowContainer.getMaxStackSize(remaining)));
                belowContainer.setChanged();
            } else if (ItemStack.isSameItemSameComponents(targetStack, remaining)) {
                // This is the room left in a matching slot. With a limit of 64, 60 present and 10
                // remaining, 4 move and 6 continue to later slots.
                int toTransfer = Math.min(remaining.getCount(), belowContainer.getMaxStackSize(targetStack) - targetStack.getCount());
                if (toTransfer > 0) {
                    targetStack.grow(toTransfer);
                    belowContainer.setItem(i, targetStack);
                    belowContainer.setChanged();
                    remaining.shrink(toTransfer);
                }
            }
        }
        return remaining;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // The keys inventory and generation_timer must match the ones read in loadAdditional.
        tag.put("inventory", itemHandler.serializeNBT(registries));
        tag.putInt("generation_timer", generationTimer);
        super.saveAdditional(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key yields an empty compound or 0, so data saved without these keys loads as
        // an empty slot and a fresh timer.
        itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        generationTimer = tag.getInt("generation_timer");
    }

    // Hoppers take the output from the bottom face only
    @Override
    public int[] getSlotsForFace(Direction side) {
        return side == Direction.DOWN ? new int[]{OUTPUT_SLOT} : new int[]{};
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, ItemStack stack, @Nullable Direction direction) {
        // No face accepts items, so hoppers cannot feed the generator.
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction) {
        // A take needs the bottom face, the only slot and the generator's own item, so a foreign
        // stack placed by setItem cannot be pulled out this way.
        return index == OUTPUT_SLOT && direction == Direction.DOWN && stack.getItem() == output.asItem();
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
        // This splits the held stack directly instead of going through setStackInSlot, so the
        // handler's change hook is not called here.
        return itemHandler.getStackInSlot(slot).split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = itemHandler.getStackInSlot(slot);
        // The old stack is returned and the slot is left empty.
        itemHandler.setStackInSlot(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        itemHandler.setStackInSlot(slot, stack);
    }

    @Override
    public boolean stillValid(Player player) {
        // The distance check is delegated to the standard block-entity helper.
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // OUTPUT_SLOT is the handler's only slot, so clearing it empties the whole container.
        itemHandler.setStackInSlot(OUTPUT_SLOT, ItemStack.EMPTY);
    }
}
