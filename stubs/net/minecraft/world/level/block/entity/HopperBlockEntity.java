// Stand-in for Minecraft's HopperBlockEntity: only what EtherCraft calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HopperBlockEntity extends BaseContainerBlockEntity {
    public HopperBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.HOPPER, pos, state, 5);
    }

    @Nullable
    public static Container getContainerAt(Level level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof Container c ? c : null;
    }

    public static ItemStack addItem(@Nullable Container source, Container destination, ItemStack stack, @Nullable Direction direction) {
        if (destination instanceof WorldlyContainer wc && direction != null) {
            for (int slot : wc.getSlotsForFace(direction)) {
                if (stack.isEmpty()) break;
                stack = tryMoveInItem(source, destination, stack, slot, direction);
            }
        } else {
            for (int slot = 0; slot < destination.getContainerSize() && !stack.isEmpty(); slot++) {
                stack = tryMoveInItem(source, destination, stack, slot, direction);
            }
        }
        return stack;
    }

    private static ItemStack tryMoveInItem(@Nullable Container source, Container destination, ItemStack stack, int slot, @Nullable Direction direction) {
        if (!destination.canPlaceItem(slot, stack)) return stack;
        if (destination instanceof WorldlyContainer wc && !wc.canPlaceItemThroughFace(slot, stack, direction)) return stack;
        ItemStack target = destination.getItem(slot);
        if (target.isEmpty()) {
            destination.setItem(slot, stack.split(Math.min(stack.getCount(), destination.getMaxStackSize(stack))));
        } else if (ItemStack.isSameItemSameComponents(target, stack)) {
            int move = Math.min(stack.getCount(), destination.getMaxStackSize(target) - target.getCount());
            if (move <= 0) return stack;
            stack.shrink(move);
            target.grow(move);
        } else {
            return stack;
        }
        // Minecraft's also sets a cooldown on a hopper that was empty before; this stub has none.
        destination.setChanged();
        return stack;
    }
}
