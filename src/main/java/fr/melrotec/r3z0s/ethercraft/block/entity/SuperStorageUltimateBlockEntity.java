/*
 * Stores up to 384,000 item kinds, each slot holding one template stack and a long count, and
 * exposes them as an IItemHandler plus a menu. Two parallel arrays hold the template and its count
 * for each slot. Inserts into an empty or matching slot are always fully accepted, extracts give
 * at most one stack, and searchItems finds slots by display name. Only non-empty slots are saved,
 * each with its slot index.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.IItemHandler;

// 1000 pages of 384 slots; each slot holds one kind of item and a long count of it.
public class SuperStorageUltimateBlockEntity extends BlockEntity implements IItemHandler, MenuProvider {
    public static final int PAGES = 1000;
    public static final int SLOTS_PER_PAGE = 384;
    /**
     * 1,000 x 384 = 384,000 slots.
     */
    public static final int SLOTS = PAGES * SLOTS_PER_PAGE;

    /**
     * items[i] is the template stack with count 1 and counts[i] its real amount; a slot is empty
     * exactly when items[i] is empty.
     */
    private final ItemStack[] items = new ItemStack[SLOTS];
    private final long[] counts = new long[SLOTS];

    public SuperStorageUltimateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_STORAGE_ULTIMATE_BE.get(), pos, state);
        // Java fills object arrays with null, so every slot starts as EMPTY instead.
        Arrays.fill(items, ItemStack.EMPTY);
    }

    // The slot's item as a stack of one; its count is getSlotCount.
    public ItemStack getSlotStack(int slot) {
        // Out-of-range slots read as empty rather than throwing.
        return slot >= 0 && slot < SLOTS ? items[slot] : ItemStack.EMPTY;
    }

    public long getSlotCount(int slot) {
        return slot >= 0 && slot < SLOTS ? counts[slot] : 0;
    }

    public List<Integer> searchItems(String term) {
        // Case-insensitive substring match under Locale.ROOT, over the display name including
        // custom names.
        String lower = term.toLowerCase(Locale.ROOT);
        List<Integer> found = new ArrayList<>();
        // Scans all 384,000 slots each call and returns matching indexes in ascending order.
        for (int slot = 0; slot < SLOTS; slot++) {
            if (!items[slot].isEmpty() && items[slot].getHoverName().getString().toLowerCase(Locale.ROOT).contains(lower)) {
                found.add(slot);
            }
        }
        return found;
    }

    @Override
    public int getSlots() {
        return SLOTS;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        ItemStack item = getSlotStack(slot);
        // The count is clamped to Integer.MAX_VALUE, since stacks hold an int.
        return item.isEmpty() ? ItemStack.EMPTY : item.copyWithCount((int) Math.min(counts[slot], Integer.MAX_VALUE));
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Empty stacks, out-of-range slots and mismatched items come back unchanged.
        if (stack.isEmpty() || !isItemValid(slot, stack)) return stack;
        if (!simulate) {
            // The first insert fixes the slot's item as a one-count template.
            if (items[slot].isEmpty()) items[slot] = stack.copyWithCount(1);
            counts[slot] += stack.getCount();
            setChanged();
        }
        // Every valid insert is taken whole, so callers never get a remainder.
        return ItemStack.EMPTY;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack item = getSlotStack(slot);
        if (item.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        // At most one stack and at most what is stored: with 100 stored and 64 asked for an item
        // that stacks to 64, 64 come out; with 10 stored, 10.
        int taken = (int) Math.min(Math.min(amount, item.getMaxStackSize()), counts[slot]);
        ItemStack extracted = item.copyWithCount(taken);
        if (!simulate) {
            counts[slot] -= taken;
            // A slot that reaches 0 is freed so it can take any item next.
            if (counts[slot] == 0) items[slot] = ItemStack.EMPTY;
            setChanged();
        }
        return extracted;
    }

    @Override
    public int getSlotLimit(int slot) {
        // Reported as the int maximum, since counts are longs.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // A slot accepts an item when it is empty or holds the same item with the same components.
        return slot >= 0 && slot < SLOTS && (items[slot].isEmpty() || ItemStack.isSameItemSameComponents(items[slot], stack));
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ListTag list = new ListTag();
        // Only occupied slots are written, each with its index, so empty slots cost nothing.
        for (int slot = 0; slot < SLOTS; slot++) {
            if (items[slot].isEmpty()) continue;
            CompoundTag entry = new CompoundTag();
            entry.putInt("slot", slot);
            entry.putLong("count", counts[slot]);
            entry.put("item", items[slot].save(registries));
            list.add(entry);
        }
        tag.put("items", list);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Both arrays are reset first so slots absent from the list load as empty.
        Arrays.fill(items, ItemStack.EMPTY);
        Arrays.fill(counts, 0);
        ListTag list = tag.getList("items", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            int slot = entry.getInt("slot");
            // parseOptional yields an empty stack for an empty or unreadable entry.
            items[slot] = ItemStack.parseOptional(registries, entry.getCompound("item"));
            counts[slot] = entry.getLong("count");
        }
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu also gets the block's position.
        return new SuperStorageUltimateMenu(id, inventory, worldPosition, this);
    }
}
