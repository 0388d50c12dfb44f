/*
 * Runs a block that copies items: each of eight input slots holds one template item, and on server
 * ticks the block spends stored energy to add one copy of a template to the output slot paired
 * with it, then pushes outputs into the block below. The item handler, the energy storage and the
 * lockedInputs array share the block's state, and lockedInputs, kept in step with the input slots,
 * is what duplication actually copies. tickServer resyncs the locks, counts down the cooldown,
 * picks the next slot round-robin and then exports. The same state is written to NBT both for
 * saving and for client sync, and exposed to the menu through three ContainerData values.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX8Menu;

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

public class SuperDuplicatorX8BlockEntity extends BlockEntity implements MenuProvider {
    // Constantes pour l'énergie
    private static final int ENERGY_CAPACITY = 8_000_000;
    /**
     * Upper bound on energy moved by a single receiveEnergy or extractEnergy call, whatever the
     * caller asks for.
     */
    private static final int ENERGY_TRANSFER = 100_000;
    /**
     * Energy taken per copied item; a duplication is skipped entirely when less than this is
     * stored.
     */
    private static final int ENERGY_PER_DUPLICATION = 10;
    /**
     * Ticks between two duplications; the counter is also shown as progress.
     */
    private static final int DUPLICATION_COOLDOWN = 200;

    // Constantes pour les slots
    public static final int INPUT_SLOTS = 8;
    /**
     * Input slots are 0 to 7 and output slots are 8 to 15, so input slot i pairs with output slot
     * i + 8.
     */
    public static final int OUTPUT_SLOTS = 8;
    public static final int TOTAL_SLOTS = INPUT_SLOTS + OUTPUT_SLOTS;
    public static final int FIRST_INPUT_SLOT = 0;
    public static final int LAST_INPUT_SLOT = FIRST_INPUT_SLOT + INPUT_SLOTS - 1;
    public static final int FIRST_OUTPUT_SLOT = LAST_INPUT_SLOT + 1;
    public static final int LAST_OUTPUT_SLOT = FIRST_OUTPUT_SLOT + OUTPUT_SLOTS - 1;

    /**
     * Mirrors cooldown while counting down, and is set to the full cooldown right after a copy.
     */
    private int progress = 0;
    private int cooldown = 0;
    private int energy = 0;
    /**
     * Input slot where the next round-robin search starts, so slots take turns instead of slot 0
     * always winning.
     */
    private int currentSlot = 0;

    // Tableau pour stocker les items "verrouillés" de chaque slot d'entrée
    private final ItemStack[] lockedInputs = new ItemStack[INPUT_SLOTS];

    /**
     * Input slots hold at most one item and can't be emptied through this handler, while output
     * slots take no insertions but allow extraction, which lets pipes pull only finished copies.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // Every content change marks the block for saving and, on the server, pushes a block
            // update so clients get the new tag.
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            return slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT;
        }

        // Input slots are clamped to a single item and the lock for that slot is refreshed when
        // the new stack differs from it; output slots are set unchanged, and out-of-range slots
        // are ignored silently.
        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return;

            if (slot <= LAST_INPUT_SLOT) {
                if (stack.getCount() > 1) {
                    ItemStack singleStack = stack.copyWithCount(1);
                    super.setStackInSlot(slot, singleStack);
                    // ItemStack.matches also compares counts, so a lock is only rewritten when
                    // item, components or count differ.
                    if (!ItemStack.matches(lockedInputs[slot], singleStack)) {
                        lockedInputs[slot] = singleStack.copy();
                        this.onContentsChanged(slot);
                    }
                } else {
                    super.setStackInSlot(slot, stack);
                    if (!ItemStack.matches(lockedInputs[slot], stack)) {
                        lockedInputs[slot] = stack.copy();
                        this.onContentsChanged(slot);
                    }
                }
            } else {
                super.setStackInSlot(slot, stack);
            }
        }

        // An input slot takes exactly one item and only while empty; for a stack of 5 the
        // remainder returned is 4, and the same remainder is reported when simulating, so callers
        // see a consistent answer.
        @Override
        @NotNull
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return stack;

            // Les slots d'entrée n'acceptent qu'un seul item, et seulement s'ils sont vides
            if (slot <= LAST_INPUT_SLOT) {
                ItemStack currentStack = this.getStackInSlot(slot);
                if (currentStack.isEmpty()) {
                    if (!simulate) {
                        ItemStack toInsert = stack.copyWithCount(1);
                        // The parent handler receives a one-item copy, so the caller's stack
                        // itself is never shrunk here.
                        super.insertItem(slot, toInsert, simulate);
                        lockedInputs[slot] = toInsert.copy();
                        this.onContentsChanged(slot);
                    }
                    if (stack.getCount() > 1) {
                        return stack.copyWithCount(stack.getCount() - 1);
                    } else {
                        return ItemStack.EMPTY;
                    }
                } else {
                    return stack;
                }
            } else {
                // Output slots refuse all insertion; the whole stack comes back as the remainder.
                return stack;
            }
        }

        @Override
        @NotNull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;

            // Input templates can't be pulled out through the handler; retrieveInputItem is the
            // way to empty them.
            if (slot <= LAST_INPUT_SLOT) {
                return ItemStack.EMPTY;
            }

            return super.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(int slot) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return 0;

            if (slot <= LAST_INPUT_SLOT) {
                return 1;
            }

            return 64;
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
     * Stores energy in the shared energy field, capped at ENERGY_CAPACITY, and accepts both
     * insertion and extraction from any caller.
     */
    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (!canReceive()) {
                return 0;
            }

            // Takes the smallest of free space, transfer cap and request: with 7,950,000 stored
            // and 200,000 offered, min(50,000, 100,000) gives 50,000.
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
            if (!canExtract()) {
                return 0;
            }

            // Never returns more than is stored, so energy can't go below zero.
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
     * Index 0 is progress, 1 is cooldown and 2 is energy; the menu reads these, and unknown
     * indices read as 0 and are ignored on write.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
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

    public SuperDuplicatorX8BlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_DUPLICATOR_X8_BE.get(), pos, state);
        // Initialiser le tableau des entrées verrouillées
        Arrays.fill(lockedInputs, ItemStack.EMPTY);
    }

    /**
     * Order matters: locks are synced first so the duplication step copies what the slots
     * currently hold, and export runs last so a copy made this tick can leave at once.
     */
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) return;

        boolean dirty = false;

        for (int i = FIRST_INPUT_SLOT; i <= LAST_INPUT_SLOT; i++) {
            ItemStack currentInput = itemHandler.getStackInSlot(i);
            // A slot emptied from outside clears its lock, and a slot holding something else takes
            // that item as its new lock; components are compared but counts are not.
            if (currentInput.isEmpty() && !lockedInputs[i].isEmpty()) {
                lockedInputs[i] = ItemStack.EMPTY;
                dirty = true;
            } else if (!currentInput.isEmpty() && !ItemStack.isSameItemSameComponents(currentInput, lockedInputs[i])) {
                lockedInputs[i] = currentInput.copy();
                dirty = true;
            }
        }

        // When cooldown goes from 1 to 0 here, the duplication branch below runs in the same tick,
        // so copies come every 200 ticks.
        if (cooldown > 0) {
            cooldown--;
            progress = cooldown;
            dirty = true;
        }

        if (cooldown <= 0) {
            boolean duplicated = false;

            for (int i = 0; i < INPUT_SLOTS; i++) {
                // Searches all eight slots once, starting at currentSlot: with currentSlot 6 the
                // order is 6, 7, 0, 1 and so on, and a copy from slot 7 makes the next search
                // start at 0.
                int slotToCheck = (currentSlot + i) % INPUT_SLOTS;

                if (canDuplicate(slotToCheck) && energy >= ENERGY_PER_DUPLICATION) {
                    energy -= ENERGY_PER_DUPLICATION;
                    addToOutput(slotToCheck);
                    duplicated = true;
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

        // Runs on every tick, not only when a copy was made, so a blocked output keeps retrying.
        exportItems();

        if (dirty) {
            setChanged();
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * True when the slot has a lock and its paired output is empty or holds the same item and
     * components with room for one more.
     */
    private boolean canDuplicate(int inputSlot) {
        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) return false;

        ItemStack lockedInput = lockedInputs[inputSlot];
        if (lockedInput.isEmpty()) {
            return false;
        }

        // Input slot 3 maps to output slot 11; the range check keeps the pairing inside 8 to 15.
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return false;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);

        if (outputStack.isEmpty()) {
            return true;
        }

        if (!ItemStack.isSameItemSameComponents(outputStack, lockedInput)) {
            return false;
        }

        return outputStack.getCount() + 1 <= outputStack.getMaxStackSize();
    }

    private void addToOutput(int inputSlot) {
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        // The copy comes from the lock, not the input slot, with a count of one.
        ItemStack newItem = lockedInputs[inputSlot].copyWithCount(1);

        if (outputStack.isEmpty()) {
            itemHandler.setStackInSlot(outputSlot, newItem);
        } else {
            // Grows the stack held by the handler directly, without onContentsChanged; the tick's
            // dirty flag then saves and syncs the change.
            outputStack.grow(1);
        }
    }

    /**
     * Pushes each output stack into the item handler of the block directly below, seen from its
     * upper face, and removes from the output only as many items as the target took.
     */
    private void exportItems() {
        if (level == null || level.isClientSide) return;

        Direction exportDir = Direction.DOWN;
        BlockPos targetPos = worldPosition.relative(exportDir);

        // An unloaded neighbour is skipped so the export doesn't load chunks.
        if (!level.isLoaded(targetPos)) return;

        IItemHandler targetHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, targetPos, exportDir.getOpposite());
        if (targetHandler == null) return;

        boolean exported = false;

        for (int outputSlot = FIRST_OUTPUT_SLOT; outputSlot <= LAST_OUTPUT_SLOT; outputSlot++) {
            ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
            if (outputStack.isEmpty()) continue;

            ItemStack stackToExport = outputStack.copy();
            int originalCount = stackToExport.getCount();

            // A copy is offered slot by slot, each call returning what is left, so one output
            // stack can spread across several target slots.
            for (int targetSlot = 0; targetSlot < targetHandler.getSlots() && !stackToExport.isEmpty(); targetSlot++) {
                stackToExport = targetHandler.insertItem(targetSlot, stackToExport, false);
            }

            if (stackToExport.getCount() < originalCount) {
                int exportedCount = originalCount - stackToExport.getCount();
                // With 10 items offered and 3 left over, 7 are extracted from the output slot.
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
     * Gives the template in an input slot to the player or drops it at the player when it doesn't
     * fit, then empties the slot and its lock and syncs; this is the only way out for input items,
     * since extractItem refuses them.
     */
    public void retrieveInputItem(Player player, int inputSlot) {
        if (level == null || level.isClientSide) return;

        if (inputSlot >= FIRST_INPUT_SLOT && inputSlot <= LAST_INPUT_SLOT) {
            ItemStack inputStack = itemHandler.getStackInSlot(inputSlot);
            if (!inputStack.isEmpty()) {
                if (!player.addItem(inputStack)) {
                    player.drop(inputStack, false);
                }

                itemHandler.setStackInSlot(inputSlot, ItemStack.EMPTY);
                lockedInputs[inputSlot] = ItemStack.EMPTY;

                setChanged();
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }
    }

    /**
     * Spills every slot, templates and copies alike, at the block position through a temporary
     * container.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());

        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }

        Containers.dropContents(this.level, worldPosition, inventory);
    }

    /**
     * locked_inputs always has eight entries, with an empty compound for an empty lock, so list
     * positions line up with slot numbers on load.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", itemHandler.serializeNBT(registries));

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
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        if (tag.contains("inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }

        if (tag.contains("locked_inputs")) {
            // 10 is the NBT compound tag type id; at most eight entries are read, and an empty
            // compound parses to the empty stack.
            ListTag lockedList = tag.getList("locked_inputs", 10);
            for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                CompoundTag inputTag = lockedList.getCompound(i);
                lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
            }
        }

        if (tag.contains("energy")) {
            energy = tag.getInt("energy");
        }

        // getInt gives 0 when a key is missing, so old data starts with no cooldown.
        progress = tag.getInt("progress");
        cooldown = tag.getInt("cooldown");
        if (tag.contains("current_slot")) {
            currentSlot = tag.getInt("current_slot");
        }

        // Slot contents override the stored locks: a filled slot with no lock is locked to its own
        // item, and an empty slot drops any stored lock.
        for (int i = FIRST_INPUT_SLOT; i <= LAST_INPUT_SLOT; i++) {
            ItemStack inputStack = itemHandler.getStackInSlot(i);
            if (!inputStack.isEmpty() && lockedInputs[i].isEmpty()) {
                lockedInputs[i] = inputStack.copy();
            } else if (inputStack.isEmpty()) {
                lockedInputs[i] = ItemStack.EMPTY;
            }
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        tag.put("inventory", itemHandler.serializeNBT(registries));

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

    /**
     * Reads the client copy of the state from the update tag; unlike loadAdditional, locks are
     * taken as sent with no reconciliation against slots.
     */
    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            if (tag.contains("inventory")) {
                itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
            }

            if (tag.contains("locked_inputs")) {
                ListTag lockedList = tag.getList("locked_inputs", 10);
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

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ethercraft.super_duplicator_x8");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // The menu gets this block entity and the shared ContainerData so the screen can track
        // progress, cooldown and energy.
        return new SuperDuplicatorX8Menu(id, inventory, this, this.data);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * Every side, and a null side, gets the same handler, so side has no effect on which slots are
     * reachable.
     */
    public IItemHandler getItemHandler(@Nullable Direction direction) {
        return itemHandler;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    public IEnergyStorage getEnergyStorage(@Nullable Direction direction) {
        return energyStorage;
    }

    public int getProgress() { return progress; }
    public int getCooldown() { return cooldown; }
    public int getEnergyStored() { return energy; }
    public int getMaxEnergyStored() { return ENERGY_CAPACITY; }

    /**
     * Slots outside 0 to 7 give the empty stack instead of throwing.
     */
    public ItemStack getLockedInput(int slot) {
        if (slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT) {
            return lockedInputs[slot];
        }
        return ItemStack.EMPTY;
    }

    // Méthodes utilitaires
    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) {
        saveAdditional(tag, registries);
    }

    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        loadAdditional(tag, registries);
    }
}
