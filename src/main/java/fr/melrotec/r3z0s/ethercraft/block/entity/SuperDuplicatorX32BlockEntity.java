/*
 * Runs a duplicator machine with 32 single-item input slots, each paired with an output slot 32
 * positions higher, plus an internal energy buffer. Each server tick, tickServer re-syncs
 * lockedInputs with the input slots and counts down the cooldown. When the cooldown is zero, it
 * scans the inputs round-robin from currentSlot, copies one locked item into its paired output for
 * a fixed energy cost, and restarts the cooldown. It then pushes output stacks into any item
 * handler directly below. State is persisted by saveAdditional/loadAdditional, sent to clients
 * through getUpdateTag/onDataPacket, and exposed to the menu through the three-value
 * ContainerData.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX32Menu;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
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

public class SuperDuplicatorX32BlockEntity extends BlockEntity implements MenuProvider {

    // Energy config
    private static final int ENERGY_CAPACITY = 32_000_000;
    /**
     * Upper bound per receiveEnergy or extractEnergy call, applied on top of the caller's own
     * limit and the remaining room or stored amount.
     */
    private static final int ENERGY_TRANSFER = 400_000;
    /**
     * Cost of one duplicated item. A full 32,000,000 buffer pays for 3,200,000 duplications with
     * no further input.
     */
    private static final int ENERGY_PER_DUPLICATION = 10;

    // Timing
    private static final int DUPLICATION_COOLDOWN = 200;

    // Slots configuration
    public static final int INPUT_SLOTS = 32;
    public static final int OUTPUT_SLOTS = 32;
    /**
     * Must equal INPUT_SLOTS + OUTPUT_SLOTS, because every range check below treats indices 0 to
     * TOTAL_SLOTS-1 as valid.
     */
    public static final int TOTAL_SLOTS = 64;
    public static final int SLOTS_PER_ROW = 16;

    // Index ranges
    public static final int FIRST_INPUT_SLOT = 0;
    public static final int LAST_INPUT_SLOT = 31;
    /**
     * Input slot i always pairs with output slot i + OUTPUT_SLOTS, so input 5 feeds output 37 and
     * input 31 feeds output 63.
     */
    public static final int FIRST_OUTPUT_SLOT = 32;
    public static final int LAST_OUTPUT_SLOT = 63;

    // States
    private int progress = 0;
    /**
     * Counts down from DUPLICATION_COOLDOWN to 0, one step per tick. progress is kept equal to it
     * and exposed to the menu for display.
     */
    private int cooldown = 0;
    private int energy = 0;

    // Start duplication at the first input slot
    private int currentSlot = FIRST_INPUT_SLOT;

    // Store the locked item in each input slot
    private final ItemStack[] lockedInputs = new ItemStack[INPUT_SLOTS];

    /**
     * Slots 0-31 hold at most one item each and cannot be extracted. Slots 32-63 refuse external
     * insertion and are filled by addToOutput or setStackInSlot. Every input write also refreshes
     * lockedInputs.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if (level != null && !level.isClientSide()) {
                // Flag 3 notifies neighbours and sends the block update to clients, which makes
                // the client request the update packet built from getUpdateTag.
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Only allow modifications in the input slots
            return slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT;
        }

        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            // Indices outside 0-63 are ignored without throwing.
            if (slot < FIRST_INPUT_SLOT || slot >= TOTAL_SLOTS) {
                return;
            }

            if (slot <= LAST_INPUT_SLOT) {
                // For input slots
                if (stack.getCount() > 1) {
                    // Input slots hold a single item, so a stack of 10 is stored as a copy of
                    // count 1. The other 9 are not kept.
                    ItemStack singleStack = stack.copyWithCount(1);
                    super.setStackInSlot(slot, singleStack);

                    // Only update lock if different
                    if (!ItemStack.matches(lockedInputs[slot], singleStack)) {
                        // The lock keeps its own copy, so later mutation of the slot stack cannot
                        // change what gets duplicated.
                        lockedInputs[slot] = singleStack.copy();
                        onContentsChanged(slot);
                    }
                } else {
                    super.setStackInSlot(slot, stack);

                    // Only update lock if different
                    if (!ItemStack.matches(lockedInputs[slot], stack)) {
                        lockedInputs[slot] = stack.copy();
                        onContentsChanged(slot);
                    }
                }
            } else {
                // For output slots (internal use only)
                super.setStackInSlot(slot, stack);
            }
        }

        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            // Returning the whole stack tells the caller that nothing was accepted.
            if (slot < FIRST_INPUT_SLOT || slot >= TOTAL_SLOTS) {
                return stack;
            }

            if (slot <= LAST_INPUT_SLOT) {
                ItemStack currentStack = getStackInSlot(slot);
                // An occupied input slot accepts nothing, even the same item, because its limit is
                // 1.
                if (currentStack.isEmpty()) {
                    // The stack with a count of 1 to insert
                    ItemStack toInsert = stack.copyWithCount(1);

                    // A simulated call skips the write but still returns the same remainder as a
                    // real one, so callers can predict the result.
                    if (!simulate) {
                        super.insertItem(slot, toInsert, simulate);
                        // Verrouiller l'item
                        lockedInputs[slot] = toInsert.copy();
                        // Notifier des changements
                        onContentsChanged(slot);
                    }

                    // Return the rest of the stack
                    if (stack.getCount() > 1) {
                        // For an incoming stack of 5, one item goes into the slot and a stack of 4
                        // is handed back.
                        return stack.copyWithCount(stack.getCount() - 1);
                    }
                    return ItemStack.EMPTY;
                } else {
                    // If the slot is not empty, return the original stack
                    return stack;
                }
            } else {
                // Output slots do not accept insertion
                return stack;
            }
        }

        @Override
        public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < FIRST_INPUT_SLOT || slot >= TOTAL_SLOTS) {
                return ItemStack.EMPTY;
            }

            // Allow only extraction from output slots
            if (slot <= LAST_INPUT_SLOT) {
                // Locked inputs can only leave through retrieveInputItem or drops, not through
                // automation.
                return ItemStack.EMPTY; // Do not allow extraction from input slots
            } else {
                return super.extractItem(slot, amount, simulate);
            }
        }

        @Override
        public int getSlotLimit(int slot) {
            if (slot < FIRST_INPUT_SLOT || slot >= TOTAL_SLOTS) {
                return 0;
            }
            // The output limit of 64 is a cap only. canDuplicate also stops at the item's own
            // maximum stack size.
            return (slot <= LAST_INPUT_SLOT) ? 1 : 64;
        }

        @Override
        public @NotNull ItemStack getStackInSlot(int slot) {
            if (slot < FIRST_INPUT_SLOT || slot >= TOTAL_SLOTS) {
                return ItemStack.EMPTY;
            }
            return super.getStackInSlot(slot);
        }

        @Override
        public int getSlots() {
            return TOTAL_SLOTS;
        }
    };

    /**
     * Shares the outer energy field. Both directions are always enabled, and each accepted change
     * marks the entity dirty and syncs it to clients.
     */
    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (!canReceive()) return 0;

            // With 31,900,000 stored and an offer of 500,000, the result is min(100,000,
            // min(400,000, 500,000)) = 100,000, which fills the buffer exactly.
            int energyReceived = Math.min(ENERGY_CAPACITY - energy, Math.min(ENERGY_TRANSFER, maxReceive));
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

            // Limited by the stored amount, so the stored value never goes below zero.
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
            return true;
        }

        @Override
        public boolean canReceive() {
            return true;
        }
    };

    /**
     * Index 0 is progress, 1 is cooldown and 2 is energy. Any other index reads 0 and ignores
     * writes. The menu relies on this order.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> SuperDuplicatorX32BlockEntity.this.progress;
                case 1 -> SuperDuplicatorX32BlockEntity.this.cooldown;
                case 2 -> SuperDuplicatorX32BlockEntity.this.energy;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                case 0 -> SuperDuplicatorX32BlockEntity.this.progress = value;
                case 1 -> SuperDuplicatorX32BlockEntity.this.cooldown = value;
                case 2 -> SuperDuplicatorX32BlockEntity.this.energy = value;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    /**
     * lockedInputs is filled with EMPTY here, so later code can call isEmpty on any entry without
     * a null check.
     */
    public SuperDuplicatorX32BlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SUPER_DUPLICATOR_X32_BE.get(), pos, blockState);

        // Initialize the locked items
        Arrays.fill(lockedInputs, ItemStack.EMPTY);
    }

    /**
     * The order matters: the lock re-sync runs first, so a duplication in the same tick copies the
     * current slot contents.
     */
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) return;

        // Collects every state change, so that only one setChanged and one client update happen
        // per tick.
        boolean dirty = false;

        // Periodic check of input slots - Synchronize them with memory
        for (int i = FIRST_INPUT_SLOT; i <= LAST_INPUT_SLOT; i++) {
            ItemStack currentInput = itemHandler.getStackInSlot(i);
            // If the slot is empty but lockedInputs is not
            if (currentInput.isEmpty() && !lockedInputs[i].isEmpty()) {
                // A slot emptied by any path releases its lock, so the slot stops duplicating.
                lockedInputs[i] = ItemStack.EMPTY;
                dirty = true;
            }
            // If the slot contains something different from what is locked
            else if (!currentInput.isEmpty() && !ItemStack.isSameItemSameComponents(currentInput, lockedInputs[i])) {
                // This comparison ignores count, so a lock that differs only in count is left as
                // is.
                lockedInputs[i] = currentInput.copy();
                dirty = true;
            }
        }

        // Cooldown management
        if (cooldown > 0) {
            cooldown--;
            // Starting from 200, this reaches 0 on the 200th tick after a duplication. The check
            // below then runs in that same tick, so duplications happen every 200 ticks.
            progress = cooldown;
            dirty = true;
        }

        // Duplication logic
        if (cooldown <= 0) {
            boolean duplicated = false;

            // We try to duplicate starting from the current position and move on to the next
            // We test all the slots to find the next one that can be duplicated
            for (int i = 0; i < INPUT_SLOTS; i++) {
                // With currentSlot 30, the scan order is 30, 31, 0, 1 … 29, so each input slot is
                // checked once per pass.
                int slotToCheck = (currentSlot + i) % INPUT_SLOTS;

                // With less than 10 energy, no slot qualifies. The cooldown stays 0, so the scan
                // repeats every tick until power arrives.
                if (canDuplicate(slotToCheck) && energy >= ENERGY_PER_DUPLICATION) {
                    energy -= ENERGY_PER_DUPLICATION;
                    addToOutput(slotToCheck);

                    // We position ourselves on the next slot for the next duplication
                    currentSlot = (slotToCheck + 1) % INPUT_SLOTS;

                    // Marking the actual action
                    duplicated = true;
                    // A single duplicated item ends the scan. Even with 32 inputs filled, one item
                    // is produced per cooldown.
                    break; // Only one duplication per cycle
                }
            }

            if (duplicated) {
                // The cooldown only restarts after a real duplication. When every output is full,
                // the machine keeps retrying each tick at no energy cost.
                cooldown = DUPLICATION_COOLDOWN;
                progress = DUPLICATION_COOLDOWN;
                dirty = true;
            }
        }

        // Export items if possible
        exportItems();

        // Standard update
        if (dirty) {
            setChanged();
            // Export runs every tick regardless of cooldown. Its own changes are synced inside
            // exportItems.
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * True only when the slot has a non-empty lock and its paired output is empty, or holds the
     * same item and components with room for one more.
     */
    private boolean canDuplicate(int inputSlot) {
        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) {
            return false;
        }

        // Uses the locked item instead of the slot content
        if (lockedInputs[inputSlot].isEmpty()) {
            return false;
        }

        // For valid inputs 0-31, this gives 32-63, so the following range check only guards
        // against bad callers.
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) {
            return false;
        }

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);

        // If the output slot is empty
        if (outputStack.isEmpty()) {
            return true;
        }

        // The output must hold the same item as the locked input
        if (!ItemStack.isSameItemSameComponents(outputStack, lockedInputs[inputSlot])) {
            // An output still holding a different item blocks its input until that output is
            // emptied, for example by export.
            return false;
        }

        // Check if there is enough space in the output slot
        return (outputStack.getCount() + 1) <= outputStack.getMaxStackSize();
    }

    /**
     * Expects canDuplicate to have passed. It copies the locked item, not the slot stack, into the
     * paired output.
     */
    private void addToOutput(int inputSlot) {
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) {
            return;
        }

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        ItemStack newItem = lockedInputs[inputSlot].copyWithCount(1);

        if (outputStack.isEmpty()) {
            itemHandler.setStackInSlot(outputSlot, newItem);
        } else {
            // grow changes the stored stack in place and does not call onContentsChanged. The
            // tick's dirty flag, set after every duplication, handles saving and syncing.
            outputStack.grow(1);
        }
    }

    /**
     * Targets only the block below, accessed from its top face. It stops silently if that position
     * is unloaded or exposes no item handler.
     */
    private void exportItems() {
        if (level == null || level.isClientSide) return;

        Direction exportDir = Direction.DOWN; // Export under by default

        BlockPos targetPos = worldPosition.relative(exportDir);
        if (!level.isLoaded(targetPos)) return;

        IItemHandler targetHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, targetPos, exportDir.getOpposite());
        if (targetHandler == null) return;

        boolean exported = false;

        // Export from the output slots
        for (int i = FIRST_OUTPUT_SLOT; i <= LAST_OUTPUT_SLOT; i++) {
            ItemStack outputStack = itemHandler.getStackInSlot(i);
            if (outputStack.isEmpty()) continue;

            // Works on a copy, so the stored output changes only through the extractItem call
            // below, after the real count is known.
            ItemStack stackToExport = outputStack.copy();
            int originalCount = stackToExport.getCount();

            // Trying to insert into the target
            for (int j = 0; j < targetHandler.getSlots(); j++) {
                if (stackToExport.isEmpty()) break;
                // Target slots are filled in order. Each call returns what did not fit, and that
                // remainder is passed on to the next slot.
                stackToExport = targetHandler.insertItem(j, stackToExport, false);
            }

            // If the stack has been modified, we remove the output item
            if (stackToExport.getCount() < originalCount) {
                // If 20 items were offered and 8 came back, 12 were accepted, and 12 are taken
                // from the output slot.
                int exportedCount = originalCount - stackToExport.getCount();
                // Goes through the handler's extraction path, which allows output slots and
                // triggers onContentsChanged.
                itemHandler.extractItem(i, exportedCount, false);
                exported = true;
            }
        }

        if (exported) {
            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Recovers an item from an input slot and unlocks it
     */
    public void retrieveInputItem(Player player, int inputSlot) {
        // Server-side only. Gives the single input item back to the player, then clears both the
        // slot and its lock, so that input stops duplicating.
        if (level == null || level.isClientSide) return;

        // Verify that it is an input slot
        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) return;

        // Retrieve the item from the slot
        ItemStack inputStack = itemHandler.getStackInSlot(inputSlot);
        if (inputStack.isEmpty()) return;

        // If the item could not be given to the player, it is dropped on the ground
        if (!player.addItem(inputStack)) {
            // If the player's inventory is full, the item is dropped at the player rather than
            // lost.
            player.drop(inputStack, false);
        }

        // Clean the slot and unlock the item
        itemHandler.setStackInSlot(inputSlot, ItemStack.EMPTY);
        // setStackInSlot with EMPTY has already replaced a non-empty lock. This assignment makes
        // the cleared state explicit either way.
        lockedInputs[inputSlot] = ItemStack.EMPTY;

        setChanged();
        level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
    }

    /**
     * Drops the contents of all 64 slots, inputs and outputs, at the block's position. The handler
     * itself is not cleared here.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        // The SimpleContainer only exists to pass the stacks to the vanilla item-drop helper.
        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        // Serialization of the inventory
        tag.put("inventory", itemHandler.serializeNBT(registries));

        // Serialization of locked items
        ListTag lockedList = new ListTag();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            CompoundTag itemTag = new CompoundTag();
            // An empty lock is written as an empty compound rather than skipped, so list position
            // i always matches input slot i.
            if (!lockedInputs[i].isEmpty()) {
                lockedInputs[i].save(registries, itemTag);
            }
            lockedList.add(itemTag);
        }
        tag.put("locked_inputs", lockedList);

        // Serialization of energy and other states
        tag.putInt("energy", energy);
        tag.putInt("progress", progress);
        tag.putInt("cooldown", cooldown);
        tag.putInt("current_slot", currentSlot);
    }

    /**
     * Missing energy or current_slot keys leave the current values in place, while missing
     * progress or cooldown read as 0.
     */
    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        // Deserialization of inventory
        if (tag.contains("inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }

        // Deserialization of locked items
        if (tag.contains("locked_inputs")) {
            // 10 is the NBT compound tag type, so the list yields compounds. parseOptional turns
            // an empty compound back into EMPTY.
            ListTag lockedList = tag.getList("locked_inputs", 10);
            // Reads at most 32 entries, so a longer list cannot index past lockedInputs.
            for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                CompoundTag itemTag = lockedList.getCompound(i);
                // Reintegration of itemstack
                lockedInputs[i] = ItemStack.parseOptional(registries, itemTag);
            }
        }

        // Deserialization of energy and other states
        if (tag.contains("energy")) {
            energy = tag.getInt("energy");
        }
        progress = tag.getInt("progress");
        cooldown = tag.getInt("cooldown");
        if (tag.contains("current_slot")) {
            currentSlot = tag.getInt("current_slot");
        }

        // Resynchronize the locks after deserialization
        for (int i = FIRST_INPUT_SLOT; i <= LAST_INPUT_SLOT; i++) {
            ItemStack inputStack = itemHandler.getStackInSlot(i);
            if (!inputStack.isEmpty() && lockedInputs[i].isEmpty()) {
                lockedInputs[i] = inputStack.copy();
            } else if (inputStack.isEmpty()) {
                lockedInputs[i] = ItemStack.EMPTY;
            }
        }
    }

    /**
     * Carries the same fields as saveAdditional. It is sent on chunk load and, through
     * getUpdatePacket, after each sendBlockUpdated.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);

        tag.put("inventory", itemHandler.serializeNBT(registries));

        ListTag lockedList = new ListTag();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            CompoundTag itemTag = new CompoundTag();
            if (!lockedInputs[i].isEmpty()) {
                lockedInputs[i].save(registries, itemTag);
            }
            lockedList.add(itemTag);
        }
        tag.put("locked_inputs", lockedList);

        tag.putInt("energy", energy);
        tag.putInt("progress", progress);
        tag.putInt("cooldown", cooldown);
        tag.putInt("current_slot", currentSlot);

        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // create(this) builds the packet from getUpdateTag.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Client side: applies the same fields as loadAdditional but skips the lock re-sync pass, so
     * the client shows the server's locks as sent.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            if (tag.contains("inventory")) {
                itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
            }

            // Deserialization of locked items
            if (tag.contains("locked_inputs")) {
                ListTag lockedList = tag.getList("locked_inputs", 10);
                for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                    CompoundTag itemTag = lockedList.getCompound(i);
                    lockedInputs[i] = ItemStack.parseOptional(registries, itemTag);
                }
            }

            // Synchronization of energy and other server states
            if (tag.contains("energy")) {
                energy = tag.getInt("energy");
            }
            progress = tag.getInt("progress");
            cooldown = tag.getInt("cooldown");
            if (tag.contains("current_slot")) {
                currentSlot = tag.getInt("current_slot");
            }
        }
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ethercraft.super_duplicator_x32");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu receives this entity and the shared ContainerData, which drive the progress,
        // cooldown and energy display.
        return new SuperDuplicatorX32Menu(containerId, playerInventory, this, this.data);
    }

    public IItemHandler getItemHandler() {
        return this.itemHandler;
    }

    /**
     * The side is ignored. Every face exposes the same handler, and the slot rules above apply
     * regardless of direction.
     */
    public IItemHandler getItemHandler(@Nullable Direction side) {
        return this.itemHandler;
    }

    public IEnergyStorage getEnergyStorage() {
        return this.energyStorage;
    }

    /**
     * Every face exposes the same buffer, which accepts and gives energy on any side.
     */
    public IEnergyStorage getEnergyStorage(@Nullable Direction side) {
        return this.energyStorage;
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

    // Getter for locked items
    public ItemStack getLockedInput(int slot) {
        // Returns EMPTY for any index outside 0-31 instead of throwing.
        return (slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT) ? lockedInputs[slot] : ItemStack.EMPTY;
    }

    /**
     * Public wrappers around the protected save and load methods, so outside code can write or
     * read this entity's state.
     */
    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) {
        saveAdditional(tag, registries);
    }

    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }
}
