/*
 * Runs a machine that copies items without using them up, one item per cycle. Up to 64 single-item
 * input slots are mirrored each tick into lockedInputs, which serves as the template for copies.
 * Every 200 ticks the tick loop picks the next filled input in round-robin order, pays energy and
 * adds one copy to the output slot paired with that input. Every tick it also pushes output stacks
 * into an item handler directly below. The counters and lockedInputs are written under the same
 * NBT keys by saveAdditional and getUpdateTag and read back by loadAdditional and onDataPacket.
 * The energy counter is shared by the energy capability, the menu's ContainerData and the tick.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX64Menu;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * As a MenuProvider it opens SuperDuplicatorX64Menu, passing this entity and the three-value data
 * view.
 */
public class SuperDuplicatorX64BlockEntity extends BlockEntity implements MenuProvider {

    // Configuration for X64 version
    private static final int ENERGY_CAPACITY = 64000000; // 64M FE
    /**
     * Caps each receiveEnergy and extractEnergy call, so filling an empty 64,000,000 FE buffer
     * takes at least 64 full calls.
     */
    private static final int ENERGY_TRANSFER = 1000000;  // 1M FE per transfer
    /**
     * Charged once per copied item, and at most one copy is made per DUPLICATION_COOLDOWN, so the
     * machine uses at most 10 FE every 200 ticks.
     */
    private static final int ENERGY_PER_DUPLICATION = 10; // 10 FE per item

    // Cooldown between each duplication cycle (in ticks)
    private static final int DUPLICATION_COOLDOWN = 200;

    // Slot configuration (rows of 32)
    public static final int INPUT_SLOTS = 64; // 64 inputs (slots 0-63)
    /**
     * Each input slot pairs with the output slot at index + INPUT_SLOTS, so input 5 feeds output
     * 69.
     */
    public static final int OUTPUT_SLOTS = 64; // 64 outputs (slots 64-127)
    /**
     * Must equal INPUT_SLOTS + OUTPUT_SLOTS, because the handler and every range check use these
     * bounds.
     */
    public static final int TOTAL_SLOTS = 128; // 128 total
    public static final int SLOTS_PER_ROW = 32;

    /**
     * All four bounds are inclusive, and the code compares against them with <= and >=.
     */
    public static final int FIRST_INPUT_SLOT = 0;
    public static final int LAST_INPUT_SLOT = 63;
    public static final int FIRST_OUTPUT_SLOT = 64;
    public static final int LAST_OUTPUT_SLOT = 127;

    // Progress fields
    private int progress = 0;
    /**
     * Counts down from DUPLICATION_COOLDOWN to 0. No copy is attempted while it is above 0.
     */
    private int cooldown = 0;
    /**
     * Kept between 0 and ENERGY_CAPACITY by the clamps in receiveEnergy and extractEnergy, and
     * lowered directly by the tick.
     */
    private int energy = 0;

    // Current slot being processed
    private int currentSlot = 0;

    // Locked inputs (one copy per input slot)
    private final ItemStack[] lockedInputs = new ItemStack[INPUT_SLOTS];

    /**
     * Enforces the slot rules: each input slot holds one item and cannot be extracted, and output
     * slots refuse outside insertion but allow extraction.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // Marks the entity for saving. On the server it also sends a block update with flag 3,
            // which leads the client to receive the getUpdateTag data.
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Accepts only input indices. Outputs are filled through setStackInSlot, which does
            // not consult this check.
            return slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT;
        }

        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            // An out-of-range index is ignored instead of throwing.
            if (slot < 0 || slot >= TOTAL_SLOTS) return;

            // For inputs: handle the limit of 1 item
            if (slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT) {
                // If multiple items are placed in an INPUT slot, keep only 1
                if (stack.getCount() > 1) {
                    // A stack of 16 placed here is stored as one item. This method keeps nothing
                    // of the other 15.
                    ItemStack singleStack = stack.copyWithCount(1);
                    super.setStackInSlot(slot, singleStack);
                    // The template is refreshed, and a change reported, only when the stored
                    // single item differs from it.
                    if (!ItemStack.matches(lockedInputs[slot], singleStack)) {
                        lockedInputs[slot] = singleStack.copy();
                        onContentsChanged(slot);
                    }
                } else {
                    // Place the stack normally if count <= 1
                    super.setStackInSlot(slot, stack);
                    if (!ItemStack.matches(lockedInputs[slot], stack)) {
                        lockedInputs[slot] = stack.copy();
                        onContentsChanged(slot);
                    }
                }
            } else {
                // For outputs: set the stack normally
                super.setStackInSlot(slot, stack);
            }
        }

        @Override
        @NotNull
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            // Returning the whole stack means nothing was accepted.
            if (slot < 0 || slot >= TOTAL_SLOTS) return stack;

            // For inputs: only insert if the slot is empty AND accept only 1 item at a time
            if (slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT) {
                ItemStack currentStack = getStackInSlot(slot);
                if (currentStack.isEmpty()) {
                    // Insert only 1 item maximum
                    if (!simulate) {
                        // Offered 10 items into an empty input, it stores 1 and the code below
                        // returns the other 9.
                        ItemStack toInsert = stack.copyWithCount(1);
                        // The superclass insert also respects getSlotLimit, which is 1 for inputs.
                        super.insertItem(slot, toInsert, simulate);
                        // Save immediately the inserted item
                        lockedInputs[slot] = toInsert.copy();
                        onContentsChanged(slot);
                    }
                    // Return the remainder (stack - 1 item)
                    if (stack.getCount() > 1) {
                        // Computed the same way whether or not simulate is set, so a simulated
                        // call reports the remainder a real insert would leave.
                        return stack.copyWithCount(stack.getCount() - 1);
                    }
                    return ItemStack.EMPTY;
                }
                // Slot occupied: refuse insertion
                return stack;
            }
            // Output slots reject all outside insertion; they are filled only by addToOutput.
            return stack;
        }

        @Override
        @NotNull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;

            // For inputs: refuse EXTRACTION
            if (slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT) {
                // Inputs cannot be pulled out through the handler. retrieveInputItem removes them
                // with setStackInSlot instead.
                return ItemStack.EMPTY;
            }
            // For outputs: allow EXTRACTION
            return super.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return 0;

            if (slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT) {
                return 1; // 1 item maximum per input slot
            }
            // This is only the slot cap. canDuplicate also stops each output at the item's own max
            // stack size.
            return 64; // Standard limit for outputs
        }

        @Override
        @NotNull
        public ItemStack getStackInSlot(int slot) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;
            return super.getStackInSlot(slot);
        }

        @Override
        public int getSlots() {
            return TOTAL_SLOTS;
        }
    };

    /**
     * Reads and writes the same energy field that the tick spends and the ContainerData reports.
     */
    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (!canReceive()) return 0;
            // With 63,500,000 stored and 2,000,000 offered, this gives min(500,000, min(1,000,000,
            // 2,000,000)) = 500,000.
            int energyReceived = Math.min(ENERGY_CAPACITY - energy, Math.min(ENERGY_TRANSFER, maxReceive));
            // A simulated call returns the amount without changing energy.
            if (!simulate && energyReceived > 0) {
                energy += energyReceived;
                setChanged();
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
                }
            }
            return energyReceived;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            if (!canExtract()) return 0;
            // With 300 stored and 1,000 requested, 300 is extracted.
            int energyExtracted = Math.min(energy, Math.min(ENERGY_TRANSFER, maxExtract));
            if (!simulate && energyExtracted > 0) {
                energy -= energyExtracted;
                setChanged();
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
                }
            }
            return energyExtracted;
        }

        @Override
        public int getEnergyStored() {
            return energy;
        }

        @Override
        public int getMaxEnergyStored() {
            return ENERGY_CAPACITY;
        }

        @Override
        public boolean canExtract() {
            // Both flags are fixed at true, so the early returns in receive and extract never
            // apply.
            return true;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    /**
     * Index 0 is progress, 1 is cooldown and 2 is energy. The menu uses this view to show these
     * values to the client.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> cooldown;
                case 2 -> energy;
                // An unknown index reads as 0, and set ignores it.
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> cooldown = value;
                case 2 -> energy = value;
            }
        }

        @Override
        public int getCount() {
            // Must match the number of cases handled by get and set.
            return 3;
        }
    };

    public SuperDuplicatorX64BlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SUPER_DUPLICATOR_X64_BE.get(), pos, blockState);
        // A new array holds nulls, and the tick and canDuplicate call isEmpty on every element, so
        // each entry starts as EMPTY.
        Arrays.fill(lockedInputs, ItemStack.EMPTY);
    }

    /**
     * Each call reconciles the templates with the inputs, counts the cooldown down, tries at most
     * one copy, exports outputs below, and then sends a single block update if anything changed.
     */
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) return;

        boolean dirty = false;

        // SAVE INPUTS: Detect inserted items and save them immediately
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            ItemStack currentInput = itemHandler.getStackInSlot(i);

            if (currentInput.isEmpty()) {
                // If the slot is empty, clear the saved copy if it exists
                if (!lockedInputs[i].isEmpty()) {
                    // An emptied input clears its template, so that slot stops producing copies.
                    lockedInputs[i] = ItemStack.EMPTY;
                    dirty = true;
                }
            } else {
                // If an item is present but not saved yet (or differs), save it now
                if (!ItemStack.isSameItemSameComponents(currentInput, lockedInputs[i])) {
                    lockedInputs[i] = currentInput.copy();
                    dirty = true;
                }
            }
        }

        // Update cooldown/progress
        if (cooldown > 0) {
            cooldown--;
            // Progress mirrors the remaining ticks, falling from 200 to 0.
            progress = cooldown;
            dirty = true;
        }

        // Try to duplicate an item
        if (cooldown <= 0) {
            boolean duplicated = false;
            for (int i = 0; i < INPUT_SLOTS; i++) {
                // The search starts at currentSlot and wraps. From 62 it checks 62, 63, 0, 1 and
                // so on.
                int slotToCheck = (currentSlot + i) % INPUT_SLOTS;

                // With less than 10 FE nothing is copied and cooldown stays 0, so the search
                // repeats every tick until energy arrives.
                if (canDuplicate(slotToCheck) && energy >= ENERGY_PER_DUPLICATION) {
                    energy -= ENERGY_PER_DUPLICATION;
                    addToOutput(slotToCheck);
                    duplicated = true;
                    // The next search starts just after the slot that was served, so filled inputs
                    // take turns.
                    currentSlot = (slotToCheck + 1) % INPUT_SLOTS;
                    break;
                }
            }

            if (duplicated) {
                // A single copy per cycle across all 64 inputs starts the full cooldown.
                cooldown = DUPLICATION_COOLDOWN;
                progress = DUPLICATION_COOLDOWN;
                dirty = true;
            }
        }

        // Export items to block below
        exportItems();

        if (dirty) {
            setChanged();
            // Saves the entity and syncs clients once per tick for all the changes above.
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * Check if an input can be duplicated
     */
    private boolean canDuplicate(int inputSlot) {
        // Rejects any slot outside the input range.
        if (inputSlot < 0 || inputSlot > LAST_INPUT_SLOT) return false;

        // Check if an item is locked in this input
        if (lockedInputs[inputSlot].isEmpty()) return false;

        int outputSlot = inputSlot + INPUT_SLOTS; // Opposite output slot (0->64, 1->65, ...)
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return false;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);

        // Output empty: OK
        if (outputStack.isEmpty()) return true;

        // Check if same item
        if (!ItemStack.isSameItemSameComponents(outputStack, lockedInputs[inputSlot])) {
            return false;
        }

        // Check output capacity (CRITICAL: do not exceed max stack size)
        return outputStack.getCount() + 1 <= outputStack.getMaxStackSize();
    }

    /**
     * Add 1 item to the corresponding output
     * NOTE: Do not extract items from the inputs
     */
    private void addToOutput(int inputSlot) {
        // Uses the same pairing as canDuplicate. It is only called after canDuplicate returned
        // true for this slot.
        int outputSlot = inputSlot + INPUT_SLOTS; // Check opposite output
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);

        // Create a copy with 1 item from the LOCKED input (not the inserted item!)
        ItemStack newItem = lockedInputs[inputSlot].copyWithCount(1);

        // Update output (the input remains unchanged)
        if (outputStack.isEmpty()) {
            // Goes through the overridden setStackInSlot, which falls to the output branch.
            itemHandler.setStackInSlot(outputSlot, newItem);
        } else {
            // The max stack size is already checked by canDuplicate
            outputStack.grow(1);
        }
        // The input (INPUT) is never extracted or modified
    }

    /**
     * Export items from outputs to the bottom
     * Export ALL outputs (from 64 to 127)
     */
    private void exportItems() {
        if (level == null || level.isClientSide) return;

        Direction exportDir = Direction.DOWN;
        // The neighbour is asked for its handler on its UP side, the face touching this block.
        BlockPos targetPos = worldPosition.relative(exportDir);

        // Skips unloaded positions so exporting never forces a chunk to load.
        if (!level.isLoaded(targetPos)) return;

        IItemHandler targetHandler = level.getCapability(
                Capabilities.ItemHandler.BLOCK,
                targetPos,
                exportDir.getOpposite()
        );

        // With no item handler below, nothing is exported.
        if (targetHandler == null) return;

        boolean exported = false;

        // Export ALL the outputs
        for (int outputSlot = FIRST_OUTPUT_SLOT; outputSlot <= LAST_OUTPUT_SLOT; outputSlot++) {
            ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
            if (outputStack.isEmpty()) continue;

            // The copy is what gets offered, so the target cannot alter the output stack directly.
            ItemStack stackToExport = outputStack.copy();
            int originalCount = stackToExport.getCount();

            // Try to insert into each slot of the target
            for (int targetSlot = 0; targetSlot < targetHandler.getSlots(); targetSlot++) {
                if (stackToExport.isEmpty()) break;

                // This is a real insert, not a simulation. The source is reduced afterwards by
                // whatever the target accepted.
                ItemStack remaining = targetHandler.insertItem(targetSlot, stackToExport, false);
                stackToExport = remaining;
            }

            // If some items were inserted, extract from source
            if (stackToExport.getCount() < originalCount) {
                int exportedCount = originalCount - stackToExport.getCount();
                // Allowed because extractItem blocks only input slots.
                itemHandler.extractItem(outputSlot, exportedCount, false);
                exported = true;
            }
        }

        if (exported) {
            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Remove the item from an input and give it back to the player
     */
    public void retrieveInputItem(Player player, int inputSlot) {
        if (level == null || level.isClientSide) return;
        // Out-of-range slots are ignored.
        if (inputSlot < 0 || inputSlot > LAST_INPUT_SLOT) return;

        ItemStack inputStack = itemHandler.getStackInSlot(inputSlot);

        if (!inputStack.isEmpty()) {
            // Give back the item to the player
            if (!player.addItem(inputStack)) {
                // If the player's inventory cannot take the item, it is dropped at the player.
                player.drop(inputStack, false);
            }

            // Clear the slot and locked item
            itemHandler.setStackInSlot(inputSlot, ItemStack.EMPTY);
            // Clears the template so the next tick does not copy from the removed item.
            lockedInputs[inputSlot] = ItemStack.EMPTY;

            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    public void drops() {
        // Copies all 128 slots, so the held input items drop along with the outputs. The templates
        // themselves are not dropped.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    @Override
    protected void saveAdditional(CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(nbt, registries);
        nbt.put("inventory", itemHandler.serializeNBT(registries));

        // Save locked inputs
        ListTag lockedList = new ListTag();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            CompoundTag inputTag = new CompoundTag();
            if (!lockedInputs[i].isEmpty()) {
                lockedInputs[i].save(registries, inputTag);
            }
            lockedList.add(inputTag);
        }
        nbt.put("locked_inputs", lockedList);

        nbt.putInt("energy", energy);
        nbt.putInt("progress", progress);
        nbt.putInt("cooldown", cooldown);
        nbt.putInt("current_slot", currentSlot);
    }

    @Override
    protected void loadAdditional(CompoundTag nbt, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(nbt, registries);

        // If the key is missing, the current inventory is kept.
        if (nbt.contains("inventory")) {
            itemHandler.deserializeNBT(registries, nbt.getCompound("inventory"));
        }

        // Load locked inputs
        if (nbt.contains("locked_inputs")) {
            ListTag lockedList = nbt.getList("locked_inputs", Tag.TAG_COMPOUND);
            // Reads no more than INPUT_SLOTS entries; a shorter list leaves the later templates as
            // they were.
            for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                CompoundTag inputTag = lockedList.getCompound(i);
                // parseOptional turns an empty compound into EMPTY.
                lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
            }
        }

        if (nbt.contains("energy")) energy = nbt.getInt("energy");
        // getInt yields 0 for a missing key, so these two reset to 0 when absent.
        progress = nbt.getInt("progress");
        cooldown = nbt.getInt("cooldown");
        if (nbt.contains("current_slot")) {
            currentSlot = nbt.getInt("current_slot");
        }

        // Keep locked inputs consistent with the loaded inventory
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            ItemStack inputStack = itemHandler.getStackInSlot(i);
            if (!inputStack.isEmpty() && lockedInputs[i].isEmpty()) {
                lockedInputs[i] = inputStack.copy();
            } else if (inputStack.isEmpty()) {
                lockedInputs[i] = ItemStack.EMPTY;
            }
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Writes the same keys as saveAdditional, so the client reads the same layout the world
        // save uses.
        tag.put("inventory", itemHandler.serializeNBT(registries));

        // Add locked inputs
        ListTag lockedList = new ListTag();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            CompoundTag inputTag = new CompoundTag();
            if (!lockedInputs[i].isEmpty()) {
                lockedInputs[i].save(registries, inputTag);
            }
            lockedList.add(inputTag);
        }
        tag.put("locked_inputs", lockedList);

        tag.putInt("energy", energy);
        tag.putInt("progress", progress);
        tag.putInt("cooldown", cooldown);
        tag.putInt("current_slot", currentSlot);
        return tag;
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries the tag built by getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(@NotNull Connection net, @NotNull ClientboundBlockEntityDataPacket pkt, HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            if (tag.contains("inventory")) {
                itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
            }

            // Load locked inputs
            if (tag.contains("locked_inputs")) {
                ListTag lockedList = tag.getList("locked_inputs", Tag.TAG_COMPOUND);
                for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                    CompoundTag inputTag = lockedList.getCompound(i);
                    lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
                }
            }

            if (tag.contains("energy")) energy = tag.getInt("energy");
            progress = tag.getInt("progress");
            cooldown = tag.getInt("cooldown");
            if (tag.contains("current_slot")) {
                currentSlot = tag.getInt("current_slot");
            }
        }
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.translatable("container.ethercraft.super_duplicator_x64");
    }

    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // The menu receives this entity and the shared data view.
        return new SuperDuplicatorX64Menu(containerId, playerInventory, this, this.data);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * The direction is ignored, so every side gets the same handler and the same slot rules.
     */
    public IItemHandler getItemHandler(@Nullable Direction direction) {
        return itemHandler;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    /**
     * Every side gets the same storage.
     */
    public IEnergyStorage getEnergyStorage(@Nullable Direction direction) {
        return energyStorage;
    }

    public int getProgress() {
        return progress;
    }

    public int getCooldown() {
        return cooldown;
    }

    public int getEnergyStored() {
        return energy;
    }

    public int getMaxEnergyStored() {
        return ENERGY_CAPACITY;
    }

    /**
     * Get the item locked in an input
     */
    public ItemStack getLockedInput(int inputSlot) {
        // Returns the stored template itself, not a copy, so callers must not modify it.
        // Out-of-range slots give EMPTY.
        if (inputSlot >= 0 && inputSlot <= LAST_INPUT_SLOT) {
            return lockedInputs[inputSlot];
        }
        return ItemStack.EMPTY;
    }

    /**
     * A public entry to saveAdditional, writing the same keys.
     */
    public void saveToNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        saveAdditional(nbt, registries);
    }

    /**
     * A public entry to loadAdditional, including its reconcile pass.
     */
    public void loadFromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        loadAdditional(nbt, registries);
    }
}
