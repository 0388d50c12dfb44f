/*
 * Keeps a separate input and output array of item stacks for each mod id and presents them all as
 * one flat Container. Global slot numbers cover the input arrays first, then the output arrays,
 * both in map iteration order, and findSlot turns a global number into an array and local index.
 * Loaded server-side instances register in a static set, and tickAll walks it; once every 200 game
 * ticks, each non-empty input slot adds one copy of its item to the output slot at the same index.
 * Inputs are never consumed. Both maps are written to and rebuilt from NBT under one compound,
 * keyed by mod id plus a suffix.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.util.ModSlotCounts;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuperDuplicatorUltimateBlockEntity extends BlockEntity implements Container {
    /**
     * Filled in onLoad on the server, emptied in setRemoved, and read only by tickAll.
     */
    private static final Set<SuperDuplicatorUltimateBlockEntity> ACTIVE_INSTANCES = new HashSet<>();

    /**
     * Mod id to input arrays; modOutputInventories holds the matching output arrays for the same
     * ids.
     */
    private final Map<String, ItemStack[]> modInventories = new ConcurrentHashMap<>();
    private final Map<String, ItemStack[]> modOutputInventories = new ConcurrentHashMap<>();

    /**
     * -1 means the total is unknown and must be recomputed; it is reset whenever arrays are
     * created or reloaded.
     */
    private int totalSlotsCache = -1;

    public SuperDuplicatorUltimateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_DUPLICATOR_ULTIMATE_BE.get(), pos, state);
    }

    // Méthodes Container
    @Override
    public int getContainerSize() {
        // Sums the lengths of all input and output arrays lazily and keeps the result until the
        // cache is reset.
        if (totalSlotsCache == -1) {
            int total = 0;
            for (ItemStack[] inv : modInventories.values()) total += inv.length;
            for (ItemStack[] inv : modOutputInventories.values()) total += inv.length;
            totalSlotsCache = total;
        }
        return totalSlotsCache;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack[] inv : modInventories.values())
            for (ItemStack stack : inv)
                if (!stack.isEmpty()) return false;
        for (ItemStack[] inv : modOutputInventories.values())
            for (ItemStack stack : inv)
                if (!stack.isEmpty()) return false;
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        SlotInfo info = findSlot(slot);
        // Returns the stored stack itself, not a copy; a slot number past the last array gives
        // EMPTY.
        return info == null ? ItemStack.EMPTY : info.array[info.index];
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        SlotInfo info = findSlot(slot);
        if (info == null) return ItemStack.EMPTY;

        ItemStack stack = info.array[info.index];
        if (stack.isEmpty()) return ItemStack.EMPTY;

        // Example: a slot holding 10 with amount 4 returns a copy of 4 and shrinks the slot to 6;
        // amount 12 returns all 10 and empties the slot.
        int toRemove = Math.min(amount, stack.getCount());
        ItemStack result = stack.copy();
        result.setCount(toRemove);

        if (toRemove >= stack.getCount()) {
            info.array[info.index] = ItemStack.EMPTY;
        } else {
            stack.shrink(toRemove);
        }
        setChanged();
        return result;
    }

    /**
     * Unlike removeItem, this does not call setChanged.
     */
    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        SlotInfo info = findSlot(slot);
        if (info == null) return ItemStack.EMPTY;
        ItemStack stack = info.array[info.index];
        if (stack.isEmpty()) return ItemStack.EMPTY;
        info.array[info.index] = ItemStack.EMPTY;
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        SlotInfo info = findSlot(slot);
        if (info != null) {
            // A copy is stored, so later changes to the caller's stack don't reach the slot; an
            // out-of-range slot is ignored.
            info.array[info.index] = stack.copy();
            setChanged();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return !this.isRemoved() && player.distanceToSqr(
                worldPosition.getX() + 0.5,
                worldPosition.getY() + 0.5,
                worldPosition.getZ() + 0.5
        ) <= 64.0;
    }

    @Override
    public void clearContent() {
        for (ItemStack[] inv : modInventories.values()) Arrays.fill(inv, ItemStack.EMPTY);
        for (ItemStack[] inv : modOutputInventories.values()) Arrays.fill(inv, ItemStack.EMPTY);
        setChanged();
    }

    /**
     * Only slots that fall in an output array can be taken; out-of-range slots give false.
     */
    public boolean canTakeItem(Container target, int slot, ItemStack stack) {
        SlotInfo info = findSlot(slot);
        return info != null && info.isOutput;
    }

    /**
     * Only input-array slots accept items; out-of-range slots give false.
     */
    public boolean canPlaceItem(int slot, ItemStack stack) {
        SlotInfo info = findSlot(slot);
        return info != null && !info.isOutput;
    }

    /**
     * Result of findSlot: the array that holds the slot, the index inside it, and whether it is an
     * output array.
     */
    private static class SlotInfo {
        final ItemStack[] array;
        final int index;
        final boolean isOutput;
        SlotInfo(ItemStack[] array, int index, boolean isOutput) {
            this.array = array;
            this.index = index;
            this.isOutput = isOutput;
        }
    }

    @Nullable
    private SlotInfo findSlot(int globalSlot) {
        int offset = 0;
        for (ItemStack[] inv : modInventories.values()) {
            if (globalSlot < offset + inv.length) {
                return new SlotInfo(inv, globalSlot - offset, false);
            }
            offset += inv.length;
        }
        for (ItemStack[] inv : modOutputInventories.values()) {
            if (globalSlot < offset + inv.length) {
                return new SlotInfo(inv, globalSlot - offset, true);
            }
            offset += inv.length;
        }
        return null;
    }

    public ItemStack[] getOrCreateInventory(String modId) {
        // The array is created only on the first request for a mod id, sized by ModSlotCounts and
        // filled with EMPTY because a new Java array holds nulls, which the other methods would
        // call methods on.
        return modInventories.computeIfAbsent(modId, id -> {
            int size = ModSlotCounts.getSlotCount(id);
            ItemStack[] array = new ItemStack[size];
            Arrays.fill(array, ItemStack.EMPTY);
            totalSlotsCache = -1; // la taille totale a changé
            return array;
        });
    }

    public ItemStack[] getOrCreateOutputInventory(String modId) {
        return modOutputInventories.computeIfAbsent(modId, id -> {
            int size = ModSlotCounts.getSlotCount(id);
            ItemStack[] array = new ItemStack[size];
            Arrays.fill(array, ItemStack.EMPTY);
            totalSlotsCache = -1; // la taille totale a changé
            return array;
        });
    }

    /**
     * Only this method moves items from inputs to outputs; it runs on the server and does nothing
     * unless an output array exists for the same mod id.
     */
    public void tickServer() {
        if (level == null || level.isClientSide) return;
        // Tied to world game time rather than a per-entity counter, so every instance duplicates
        // on the same tick.
        if (level.getGameTime() % 200 != 0) return;

        for (Map.Entry<String, ItemStack[]> entry : modInventories.entrySet()) {
            String modId = entry.getKey();
            ItemStack[] inputs = entry.getValue();
            ItemStack[] outputs = modOutputInventories.get(modId);
            if (outputs == null) continue;

            // Both arrays are sized by ModSlotCounts for the same mod id, whether built by the
            // getOrCreate methods or by loadAdditional, so input index i pairs with output index
            // i.
            for (int i = 0; i < inputs.length; i++) {
                ItemStack input = inputs[i];
                if (!input.isEmpty()) {
                    // The input stack is only copied, never shrunk, so one item keeps producing
                    // copies indefinitely.
                    ItemStack toOutput = input.copy();
                    toOutput.setCount(1);
                    ItemStack existing = outputs[i];

                    if (existing.isEmpty()) {
                        outputs[i] = toOutput;
                        setChanged();
                    } else if (ItemStack.isSameItemSameComponents(existing, toOutput) && existing.getCount() < existing.getMaxStackSize()) {
                        existing.grow(1);
                        setChanged();
                    }
                }
            }
        }
    }

    public static void tickAll(ServerLevel level) {
        // Iterates over a snapshot so instances loaded or removed during the loop don't disturb
        // it.
        for (SuperDuplicatorUltimateBlockEntity be : Set.copyOf(ACTIVE_INSTANCES)) {
            // Skips removed instances and those in a different level than the one being ticked.
            if (be.isRemoved() || be.level != level) continue;
            be.tickServer();
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only server-side instances register, so tickAll never reaches client copies.
        if (level != null && !level.isClientSide) {
            ACTIVE_INSTANCES.add(this);
            totalSlotsCache = -1;
        }
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        ACTIVE_INSTANCES.remove(this);
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        CompoundTag modsTag = new CompoundTag();

        for (Map.Entry<String, ItemStack[]> entry : modInventories.entrySet()) {
            ListTag list = new ListTag();
            // One entry is written per slot, empty ones included, so list positions match slot
            // indexes on load.
            for (ItemStack stack : entry.getValue()) {
                list.add(stack.saveOptional(registries));
            }
            modsTag.put(entry.getKey() + "_input", list);
        }

        for (Map.Entry<String, ItemStack[]> entry : modOutputInventories.entrySet()) {
            ListTag list = new ListTag();
            for (ItemStack stack : entry.getValue()) {
                list.add(stack.saveOptional(registries));
            }
            modsTag.put(entry.getKey() + "_output", list);
        }

        tag.put("ModInventories", modsTag);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, @NotNull HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        modInventories.clear();
        modOutputInventories.clear();

        CompoundTag modsTag = tag.getCompound("ModInventories");
        for (String key : modsTag.getAllKeys()) {
            if (key.endsWith("_input")) {
                // 6 is the length of the suffix being stripped; the output branch strips 7.
                String modId = key.substring(0, key.length() - 6); // rm "_input"
                // 10 is the NBT compound tag type, so only compound entries are read from the
                // list.
                ListTag list = modsTag.getList(key, 10);
                // The size comes from the current slot count, not the saved list: with 5 saved
                // entries and a count of 3, only the first 3 are kept; with 2 saved and a count of
                // 4, slots 2 and 3 are set to EMPTY.
                int size = ModSlotCounts.getSlotCount(modId);
                ItemStack[] stacks = new ItemStack[size];
                for (int i = 0; i < list.size() && i < size; i++) {
                    stacks[i] = ItemStack.parseOptional(registries, list.getCompound(i));
                }
                for (int i = list.size(); i < size; i++) {
                    stacks[i] = ItemStack.EMPTY;
                }
                modInventories.put(modId, stacks);
            } else if (key.endsWith("_output")) {
                String modId = key.substring(0, key.length() - 7); // rm "_output"
                ListTag list = modsTag.getList(key, 10);
                int size = ModSlotCounts.getSlotCount(modId);
                ItemStack[] stacks = new ItemStack[size];
                for (int i = 0; i < list.size() && i < size; i++) {
                    stacks[i] = ItemStack.parseOptional(registries, list.getCompound(i));
                }
                for (int i = list.size(); i < size; i++) {
                    stacks[i] = ItemStack.EMPTY;
                }
                modOutputInventories.put(modId, stacks);
            }
        }
        // The arrays were all replaced, so the cached total must be recomputed.
        totalSlotsCache = -1;
    }

    // Accesseurs
    public Collection<ItemStack[]> getAllInputInventories() { return modInventories.values(); }
    public Collection<ItemStack[]> getAllOutputInventories() { return modOutputInventories.values(); }
    /**
     * Public wrappers that let other code run the protected save and load logic.
     */
    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) { this.saveAdditional(tag, registries); }
    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) { this.loadAdditional(tag, registries); }
}
