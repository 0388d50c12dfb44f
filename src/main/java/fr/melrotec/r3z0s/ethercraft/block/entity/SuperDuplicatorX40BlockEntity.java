package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX40Menu;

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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuperDuplicatorX40BlockEntity extends BlockEntity implements MenuProvider {

    // Configuration const

    private static final int ENERGY_CAPACITY = 40000000;// 40 M FE
    private static final int ENERGY_TRANSFER = 500000;// 500k FE/tick
    private static final int ENERGY_PER_DUPLICATION = 10;// 10 FE
    private static final int DUPLICATION_COOLDOWN = 200;// 10sec

    // 20 slots per row., so we have 40 input slots and 40 output slots.
    public static final int INPUT_SLOTS = 40;

    public static final int OUTPUT_SLOTS = 40;

    // Total slots
    public static final int TOTAL_SLOTS = INPUT_SLOTS + OUTPUT_SLOTS;// 80

    public static final int SLOTS_PER_ROW = 20;

    // Slot automation ranges
    public static final int FIRST_INPUT_SLOT = 0;// the 40 first slots
    public static final int LAST_INPUT_SLOT = INPUT_SLOTS - 1;//39

    public static final int FIRST_OUTPUT_SLOT = INPUT_SLOTS;//40
    public static final int LAST_OUTPUT_SLOT = TOTAL_SLOTS - 1;// 79

    // State
    private int progress = 0;// data for the client
    private int cooldown = 0;// 0-200, data for the client
    private int energy = 0;
    private int currentSlot = 0;// Rotation des 40 slots

    private final ItemStack[] lockedInputs = new ItemStack[INPUT_SLOTS];// which items are locked for duplication

    // Item Handler - 80 slots (40 input with 1 maxStackSize and 40 output with 64 maxStackSize)
    private final ItemStackHandler itemHandler = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // setChanged marks the block for saving. sendBlockUpdated pushes the new inventory to
            // clients through getUpdatePacket.
            setChanged();

            // Send update to client
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(
                        getBlockPos(),
                        getBlockState(),
                        getBlockState(),
                        Block.UPDATE_ALL
                );
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Only the input slots (0-39) are valid
            return slot>=0 && slot <= LAST_INPUT_SLOT;
        }

        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            if (slot < 0 || slot >= getSlots()) return;

            // Si on place un item dans les slots d'entrée (0-39), on le verrouille avec une seule unité
            if (slot >= 0 && slot <= LAST_INPUT_SLOT) {
                // Input slots hold a single unit, so a larger stack is cut to a count of 1 before
                // it is stored and locked.
                if (stack.getCount() > 1) {
                    ItemStack fixedStack = stack.copyWithCount(1);
                    super.setStackInSlot(slot, fixedStack);
                    // The lock and the change callback are updated only when the locked stack
                    // actually differs.
                    if (!ItemStack.matches(lockedInputs[slot], fixedStack)) {
                        lockedInputs[slot] = fixedStack.copy();
                        onContentsChanged(slot);
                    }
                    return;
                }

                super.setStackInSlot(slot, stack);
                if (!ItemStack.matches(lockedInputs[slot], stack)) {
                    lockedInputs[slot] = stack.copy();
                    onContentsChanged(slot);
                }
                return;
            }

            // Slots output: comportement par défaut
            super.setStackInSlot(slot, stack);
        }

        @Override
        public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (slot < 0 || slot >= getSlots()) return stack;

            // Insertion dans un slot d'entrée vide (0-39): une seule unité est acceptée
            if (slot >= 0 && slot <= LAST_INPUT_SLOT) {
                ItemStack current = getStackInSlot(slot);
                // An occupied input slot accepts nothing and returns the whole stack. An empty one
                // takes exactly one unit.
                if (!current.isEmpty()) return stack;

                if (!simulate) {
                    ItemStack toInsert = stack.copyWithCount(1);
                    super.insertItem(slot, toInsert, simulate);
                    lockedInputs[slot] = toInsert.copy();
                    onContentsChanged(slot);
                }
                // The caller gets everything except the one unit back, so inserting 64 returns 63.
                // Simulation reports the same remainder without changing the slot or the lock.
                if (stack.getCount() > 1) return stack.copyWithCount(stack.getCount() - 1);
                return ItemStack.EMPTY;
            }

            // Les slots output refusent toute insertion
            return stack;
        }

        @Override
        public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= getSlots()) return ItemStack.EMPTY;
            // Don't allow extracting from the input slots
            if (slot <= LAST_INPUT_SLOT) return ItemStack.EMPTY;
            return super.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            if (slot < 0 || slot >= getSlots()) return 0;
            // Input slot: max 1
            if (slot <= LAST_INPUT_SLOT) return 1;
            // Output slot : max 64
            return 64;
        }

        @Override
        public @NotNull ItemStack getStackInSlot(int slot) {
            if (slot < 0 || slot >= getSlots()) return ItemStack.EMPTY;
            return super.getStackInSlot(slot);
        }

        @Override
        public int getSlots() {
            return TOTAL_SLOTS;
        }
    };

    // Base de stockage d'énergie (ici correspond au block 40 M With autorisaton of all automation and no limit (but a transfer limit is applied after))
    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (!canReceive()) return 0;

            // Receiving is limited by the free room, the 500k per-call cap and the offered amount.
            // For example, at 39,800,000 stored with 1,000,000 offered, 200,000 is accepted.
            int energyReceived = Math.min(ENERGY_CAPACITY - energy, Math.min(ENERGY_TRANSFER, maxReceive));
            if (!simulate && energyReceived > 0) {
                energy += energyReceived;
                setChanged();
                // Send update to client
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
                }
            }
            return energyReceived;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            if (!canExtract()) return 0;

            // Extraction is limited by the stored energy and the same 500k per-call cap.
            int energyExtracted = Math.min(energy, Math.min(ENERGY_TRANSFER, maxExtract));
            if (!simulate && energyExtracted > 0) {
                energy -= energyExtracted;
                setChanged();
                // Send update to client
                if (level != null && !level.isClientSide()) {
                    level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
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

    // Data Synchronization Between Server and Client
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // Index order (0 progress, 1 cooldown, 2 energy) is shared with the menu, and getCount
            // must stay at 3 to match.
            return switch (index) {
                case 0 -> progress;
                case 1 -> cooldown;
                case 2 -> energy;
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
            return 3;
        }
    };

    public SuperDuplicatorX40BlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SUPER_DUPLICATOR_X40_BE.get(), pos, blockState);

        // Initialize lockedInputs with empty stacks
        Arrays.fill(lockedInputs, ItemStack.EMPTY);
    }

    // Server-side Ticker
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) return;

        boolean dirty = false;

        // Check if input items have been modified
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            ItemStack currentInput = itemHandler.getStackInSlot(i);
            if (currentInput.isEmpty() && !lockedInputs[i].isEmpty()) {
                // Item was removed, reset lock
                lockedInputs[i] = ItemStack.EMPTY;
                dirty = true;
            } else if (!currentInput.isEmpty() && !ItemStack.isSameItemSameComponents(currentInput, lockedInputs[i])) {
                // Item changed (different type or NBT), update lock
                lockedInputs[i] = currentInput.copy();
                dirty = true;
            }
        }

        // Gestion du cooldown
        if (cooldown > 0) {
            cooldown--;
            // progress mirrors the cooldown, so the client sees it count down from 200 to 0.
            progress = cooldown;
            dirty = true;
        }

        // Logique de duplication
        if (cooldown <= 0) {
            boolean duplicated = false;

            // Rotation automatique avec modulo
            for (int i = 0; i < INPUT_SLOTS; i++) {
                // The scan starts at currentSlot and wraps, so from slot 38 it checks 38, 39, 0, 1
                // and onward. At most one slot is duplicated per tick.
                int slotToCheck = (currentSlot + i) % INPUT_SLOTS;// we skip the empty slots

                // The energy check comes before the deduction, so energy never drops below zero
                // here.
                if (canDuplicate(slotToCheck) && energy >= ENERGY_PER_DUPLICATION) {
                    // we duplicate he item
                    energy -= ENERGY_PER_DUPLICATION;
                    addToOutput(slotToCheck);
                    duplicated = true;

                    // next slot
                    currentSlot = (slotToCheck + 1) % INPUT_SLOTS;
                    break;
                }
            }

            if (duplicated) {
                cooldown = DUPLICATION_COOLDOWN;
                progress = DUPLICATION_COOLDOWN;
                dirty = true;
            }
        }

        // Automatic export (only to the down face)
        exportItems();

        // Sync data to client if changed
        if (dirty) {
            setChanged();
            level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
        }
    }

    // Check if an item can be duplicated
    private boolean canDuplicate(int inputSlot) {
        // Check validity of input slot
        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) return false;

        // Use visual lock instead of actual slot content
        if (lockedInputs[inputSlot].isEmpty()) return false;

        // Input slot i pairs with output slot i + 40; this holds only while INPUT_SLOTS equals
        // OUTPUT_SLOTS. For example, input 7 fills output 47.
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return false;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);

        // if slot is free or the item is the same of out input
        if (outputStack.isEmpty()) {
            return true;
        }

        // Check if same item (same type, same components) and if there is space
        if (!ItemStack.isSameItemSameComponents(outputStack, lockedInputs[inputSlot])) {
            return false;
        }

        // Check max stack size limit
        return outputStack.getCount() + 1 <= outputStack.getMaxStackSize();
    }

    // Add one copy to the output
    private void addToOutput(int inputSlot) {
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        ItemStack newItem = lockedInputs[inputSlot].copyWithCount(1);// Use visual lock

        if (outputStack.isEmpty()) {
            itemHandler.setStackInSlot(outputSlot, newItem);
        } else {
            // grow changes the stack held in the slot directly, so no contents-changed callback
            // fires. The dirty flag set in tickServer is what saves and syncs it.
            outputStack.grow(1);
        }
    }

    // Automatic export to the DOWN face (under the machine)
    private void exportItems() {
        if (level == null || level.isClientSide) return;

        // Export automatique vers le face DOWN (sous la machine)
        Direction exportDir = Direction.DOWN;
        BlockPos targetPos = worldPosition.relative(exportDir);

        // Stops the export from reaching into an unloaded chunk.
        if (!level.isLoaded(targetPos)) return;

        // The capability is queried on the side of the block below that faces this machine, which
        // is its top face.
        IItemHandler targetHandler = level.getCapability(
                Capabilities.ItemHandler.BLOCK,
                targetPos,
                exportDir.getOpposite()
        );

        if (targetHandler == null) return;

        boolean exported = false;

        // Exporter les items des slots output (indices 40-79)
        for (int outputSlot = FIRST_OUTPUT_SLOT; outputSlot <= LAST_OUTPUT_SLOT; outputSlot++) {
            ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
            if (outputStack.isEmpty()) continue;

            // The insertion runs on a copy, so the original count stays known. Only the amount the
            // target accepted is extracted afterwards. For example, with 10 in the slot and 6
            // accepted, 6 are extracted and 4 remain.
            ItemStack stackToExport = outputStack.copy();
            int originalCount = stackToExport.getCount();

            // Try to insert into target
            for (int targetSlot = 0; targetSlot < targetHandler.getSlots() && !stackToExport.isEmpty(); targetSlot++) {
                stackToExport = targetHandler.insertItem(targetSlot, stackToExport, false);
            }

            // If at least one item was exported
            if (stackToExport.getCount() < originalCount) {
                int exportedCount = originalCount - stackToExport.getCount();
                itemHandler.extractItem(outputSlot, exportedCount, false);
                exported = true;
            }
        }

        if (exported) {
            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // Retrieve the original item from the input slot
    public void retrieveInputItem(Player player, int inputSlot) {
        if (level == null || level.isClientSide) return;

        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) return;

        // retrieve the item from the actual slot (not lockedInputs)
        ItemStack inputStack = itemHandler.getStackInSlot(inputSlot);
        // Whatever addItem could not place in the inventory is dropped at the player. Afterwards
        // the slot and its lock are both cleared.
        if (!inputStack.isEmpty()) {
            // Give the item to the player (it will give one item)
            if (!player.addItem(inputStack)) {
                player.drop(inputStack, false);
            }

            itemHandler.setStackInSlot(inputSlot, ItemStack.EMPTY);
            lockedInputs[inputSlot] = ItemStack.EMPTY;

            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // Drop all les items of the block when it is broken
    public void drops() {
        // All 80 slots are copied, inputs included, so breaking the block returns the locked items
        // as well as the outputs.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());// all slots
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    // Save data into NBT Compound Tag
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", itemHandler.serializeNBT(registries));

        // Save locked inputs
        ListTag lockedList = new ListTag();
        for (int i = 0; i < INPUT_SLOTS; i++) {
            // One compound is written per input slot, and an empty one is written for an empty
            // lock. This keeps list index i aligned with slot i, and an empty compound loads back
            // as an empty stack.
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
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains("inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }

        // Load locked inputs
        if (tag.contains("locked_inputs")) {
            ListTag lockedList = tag.getList("locked_inputs", 10); // 10 = CompoundTag
            // A list shorter than 40 leaves the remaining locks untouched. Any entries beyond 40
            // are ignored.
            for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                CompoundTag inputTag = lockedList.getCompound(i);
                lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
            }
        }

        if (tag.contains("energy")) {
            energy = tag.getInt("energy");
        }
        // With no saved value, getInt gives 0, so a machine without these keys starts ready to
        // duplicate.
        progress = tag.getInt("progress");
        cooldown = tag.getInt("cooldown");
        if (tag.contains("current_slot")) {
            currentSlot = tag.getInt("current_slot");
        }

        // Rebuild lockedInputs from inventory if not present, clear it for empty slots
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            ItemStack inputStack = itemHandler.getStackInSlot(i);
            if (!inputStack.isEmpty() && lockedInputs[i].isEmpty()) {
                lockedInputs[i] = inputStack.copy();
            } else if (inputStack.isEmpty()) {
                lockedInputs[i] = ItemStack.EMPTY;
            }
        }
    }

    // Setting data for the client and server communication
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Writes the same keys as saveAdditional. onDataPacket reads them back on the client.
        CompoundTag tag = super.getUpdateTag(registries);
        tag.put("inventory", itemHandler.serializeNBT(registries));

        // Save locked inputs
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

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // This mirrors loadAdditional but skips the rebuild from slot contents, so the client
        // takes the server's locks as they are.
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            if (tag.contains("inventory")) {
                itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
            }

            // Load locked inputs
            if (tag.contains("locked_inputs")) {
                ListTag lockedList = tag.getList("locked_inputs", 10); // 10 = CompoundTag
                for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                    CompoundTag inputTag = lockedList.getCompound(i);
                    lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
                }
            }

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

    // ===== MenuProvider =====

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ethercraft.super_duplicator_x40");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new SuperDuplicatorX40Menu(id, inventory, this, this.data);
    }

    // ===== Capabilities =====

    // Getter pour la Capability IItemHandler
    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    // Getter avec direction pour la Capability IItemHandler
    public IItemHandler getItemHandler(@Nullable Direction direction) {
        // The same handler is used on every side. The input/output rules live in its overrides,
        // not in the side.
        return itemHandler; // Accessible dans toutes les directions pour l'import/export
    }

    // Getter pour la Capability IEnergyStorage (pour l'énergie)
    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    // Getter avec direction pour la Capability IEnergyStorage
    public IEnergyStorage getEnergyStorage(@Nullable Direction direction) {
        // The same energy storage is used on every side.
        return energyStorage; // Accessible dans toutes les directions
    }

    // ===== Getters =====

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

    public ItemStack getLockedInput(int slot) {
        if (slot < 0 || slot > LAST_INPUT_SLOT) return ItemStack.EMPTY;
        // The stored stack is returned as is, with no copy.
        return lockedInputs[slot];// Use visual lock
    }

    // NBT save/load helpers
    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) {
        // Public access to the protected save method, using the same keys.
        saveAdditional(tag, registries);
    }

    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        // Public access to the protected load method, including the lock rebuild.
        loadAdditional(tag, registries);
    }
}
