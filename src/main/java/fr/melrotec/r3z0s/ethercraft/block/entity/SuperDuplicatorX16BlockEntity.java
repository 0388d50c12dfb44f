/*
 * A 32-slot machine block entity that turns each of its 16 single-item input slots into a pattern
 * and, while energy lasts, adds one copy of a pattern to the paired output slot at most once per
 * cooldown. Each server tick, tickServer refreshes the locked pattern copies from the input slots,
 * counts the cooldown down, picks the next input slot that can produce in round-robin order, and
 * then pushes output stacks into the inventory below. The item handler, the energy buffer and the
 * ContainerData all read and write the same fields (energy, progress, cooldown), and
 * onContentsChanged, setChanged and sendBlockUpdated keep the saved data and the clients in step.
 * State is written to NBT and sent to clients through the same tag layout.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX16Menu;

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
 * Block Entity pour Super Duplicateur X16
 *
 * SLOTS: 0-15 = Entrées, 16-31 = Sorties
 *
 * Système de duplication:
 * - Input slot 0 → Output slot 16
 * - Input slot 1 → Output slot 17
 * - etc.
 *
 * FONCTIONNEMENT:
 * 1. Place un item dans un slot d'entrée (0-15)
 * 2. Le système lock cet item comme "pattern"
 * 3. Chaque tick, duplique si cooldown = 0 et assez d'énergie
 * 4. Cycle entre les slots (round-robin)
 * 5. Export automatique par le DOWN
 *
 * STATS:
 * - Capacité: 16M FE
 * - Transfert: 200K FE max par opération
 * - Conso: 10 FE/dup
 * - Cooldown: 200 ticks (10 sec)
 */
public class SuperDuplicatorX16BlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Most energy the internal buffer holds; receiveEnergy clamps against it so energy never goes
     * above this value.
     */
    private static final int ENERGY_CAPACITY = 16_000_000;
    /**
     * Per-call cap for both receiveEnergy and extractEnergy; it does not limit what tickServer
     * spends, since that subtracts from the field directly.
     */
    private static final int ENERGY_TRANSFER = 200_000;
    /**
     * Energy taken from the buffer for each single item copy.
     */
    private static final int ENERGY_PER_DUPLICATION = 10;
    /**
     * Ticks between copies; at the standard 20 ticks per second this is the ten seconds noted.
     */
    private static final int DUPLICATION_COOLDOWN = 200; // 10 secondes

    // Slots adaptés pour X16
    public static final int INPUT_SLOTS = 16;  // 0-15
    public static final int OUTPUT_SLOTS = 16; // 16-31
    public static final int TOTAL_SLOTS = 32;

    // Limites des slots
    public static final int FIRST_INPUT_SLOT = 0;
    public static final int LAST_INPUT_SLOT = 15;
    public static final int FIRST_OUTPUT_SLOT = 16;
    public static final int LAST_OUTPUT_SLOT = 31;

    /**
     * Mirrors cooldown on every change, so the menu reads the same countdown through index 0 as
     * through index 1.
     */
    private int progress = 0;
    /**
     * Counts down once per server tick; while it is above zero, tickServer makes no copy.
     */
    private int cooldown = 0;
    /**
     * Stored energy, changed by the energy capability, by tickServer, by ContainerData.set and by
     * loading NBT.
     */
    private int energy = 0;
    /**
     * Input slot the next round-robin scan starts from; always kept in 0..15 by the modulo in
     * tickServer.
     */
    private int currentSlot = 0; // Pour le round-robin

    // Tableau des items lockés pour chaque slot d'entrée (slots 0-15)
    private final ItemStack[] lockedInputs = new ItemStack[16];

    /**
     * Slots 0-15 hold one pattern item each and slots 16-31 hold produced copies; each change
     * marks the block dirty and, on the server, pushes a block update so clients see the new
     * contents.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Seuls les slots d'entrée (0-15) acceptent des items depuis l'extérieur
            return slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT;
        }

        // For input slots the stack is cut to one item, and the locked pattern is replaced only
        // when it differs from what was stored (ItemStack.matches compares item, components and
        // count); output slots are stored as given, and out-of-range slots are ignored without
        // effect.
        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            if (slot >= 0 && slot < TOTAL_SLOTS) {
                if (slot <= LAST_INPUT_SLOT) {
                    if (stack.getCount() > 1) {
                        ItemStack singleStack = stack.copyWithCount(1);
                        super.setStackInSlot(slot, singleStack);

                        if (!ItemStack.matches(lockedInputs[slot], singleStack)) {
                            lockedInputs[slot] = singleStack.copy();
                            onContentsChanged(slot);
                        }
                    } else {
                        super.setStackInSlot(slot, stack);

                        if (!ItemStack.matches(lockedInputs[slot], stack)) {
                            lockedInputs[slot] = stack.copy();
                            onContentsChanged(slot);
                        }
                    }
                } else {
                    super.setStackInSlot(slot, stack);
                }
            }
        }

        // Only an empty input slot takes anything, and it takes exactly one item; for example,
        // offering a stack of 5 to an empty input slot leaves 4 returned. Simulate mode returns
        // the same remainder without storing. Output slots and occupied input slots hand the whole
        // stack back.
        @Override
        @NotNull
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return stack;

            if (slot <= LAST_INPUT_SLOT) {
                ItemStack currentStack = getStackInSlot(slot);
                if (currentStack.isEmpty()) {
                    if (!simulate) {
                        ItemStack toInsert = stack.copyWithCount(1);
                        super.insertItem(slot, toInsert, simulate);
                        lockedInputs[slot] = toInsert.copy();
                        onContentsChanged(slot);
                    }

                    if (stack.getCount() > 1) {
                        return stack.copyWithCount(stack.getCount() - 1);
                    } else {
                        return ItemStack.EMPTY;
                    }
                }
                return stack;
            }

            return stack;
        }

        // Input slots always answer with an empty stack, so patterns cannot be pulled out through
        // the capability; retrieveInputItem is the path that removes them.
        @Override
        @NotNull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return ItemStack.EMPTY;

            // Permet seulement l'extraction depuis les slots de sortie
            if (slot <= LAST_INPUT_SLOT) {
                return ItemStack.EMPTY;
            }

            return super.extractItem(slot, amount, simulate);
        }

        // Input slots report a limit of 1 to match the one-item rule; output slots report 64.
        @Override
        public int getSlotLimit(int slot) {
            if (slot < 0 || slot >= TOTAL_SLOTS) return 0;
            return slot <= LAST_INPUT_SLOT ? 1 : 64;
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

    // Gestion de l'énergie
    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        // Accepts the smallest of free space, the per-call cap and the offer; for example, with
        // 15,950,000 stored and 300,000 offered, min(50,000, min(200,000, 300,000)) gives 50,000.
        // The stored value and the block update change only when not simulating and something was
        // actually taken.
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (!canReceive()) {
                return 0;
            }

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

        // Gives the smallest of stored energy, the per-call cap and the request, and changes state
        // only when not simulating and the amount is above zero.
        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            if (!canExtract()) {
                return 0;
            }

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
     * Exposes progress (0), cooldown (1) and energy (2) to the menu; other indices read 0 and are
     * ignored on write.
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

    public SuperDuplicatorX16BlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.SUPER_DUPLICATOR_X16_BE.get(), pPos, pBlockState);
        // Fills every entry with the empty stack so the isEmpty and compare calls elsewhere never
        // meet a null entry.
        Arrays.fill(lockedInputs, ItemStack.EMPTY);
    }

    /**
     * Runs in a fixed order: pattern sync, cooldown countdown, at most one copy, then export. The
     * copy step runs in the same tick the cooldown reaches zero, so a new copy comes once every
     * 200 ticks across all 16 slots together, not per slot.
     */
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        if (level.isClientSide) return;

        boolean dirty = false;

        // Update lockedInputs from physical slots (0-15)
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            // An emptied input slot clears its pattern; a slot whose item or components differ
            // from the pattern gets a fresh copy. A count change alone does not count as a
            // difference, since this compare ignores counts.
            ItemStack currentInput = itemHandler.getStackInSlot(i);
            if (currentInput.isEmpty() && !lockedInputs[i].isEmpty()) {
                lockedInputs[i] = ItemStack.EMPTY;
                dirty = true;
            } else if (!currentInput.isEmpty() && !ItemStack.isSameItemSameComponents(currentInput, lockedInputs[i])) {
                lockedInputs[i] = currentInput.copy();
                dirty = true;
            }
        }

        // Decrement cooldown
        if (cooldown > 0) {
            // Example: cooldown 1 becomes 0 here, and the check just below then tries a copy in
            // this same tick.
            cooldown--;
            progress = cooldown;
            dirty = true;
        }

        // Try to duplicate if cooldown is ready
        if (cooldown <= 0) {
            boolean duplicated = false;

            // Round-robin: essaie de dupliquer depuis différents slots
            for (int i = 0; i < INPUT_SLOTS; i++) {
                // Starts at currentSlot and wraps; for example, with currentSlot 5 and only slot 0
                // able to produce, i = 11 gives (5 + 11) % 16 = 0.
                int slotToCheck = (currentSlot + i) % INPUT_SLOTS;

                // Energy is checked per slot, so with less than 10 stored no slot produces and the
                // cooldown stays at zero, retrying on every tick.
                if (canDuplicate(slotToCheck) && energy >= ENERGY_PER_DUPLICATION) {
                    // Consommer l'énergie
                    energy -= ENERGY_PER_DUPLICATION;

                    // Ajouter au slot de sortie correspondant
                    addToOutput(slotToCheck);

                    duplicated = true;
                    // The next scan starts just after the slot that produced, so slots take turns;
                    // in the example above currentSlot becomes 1.
                    currentSlot = (slotToCheck + 1) % INPUT_SLOTS;
                    break;
                }
            }

            if (duplicated) {
                // The cooldown restarts only after a successful copy; a tick where nothing could
                // be made leaves it at zero.
                cooldown = DUPLICATION_COOLDOWN;
                progress = DUPLICATION_COOLDOWN;
                dirty = true;
            }
        }

        // Export items to bottom
        exportItems();

        // The block update also sends the update tag, so clients receive the new energy, cooldown
        // and patterns.
        if (dirty) {
            setChanged();
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * Vérifie si un slot peut dupliquer
     * @param inputSlot Le slot d'entrée (0-15)
     */
    private boolean canDuplicate(int inputSlot) {
        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) return false;

        // Vérifie qu'il y a un item verrouillé dans ce slot
        if (lockedInputs[inputSlot].isEmpty()) return false;

        // Slot de sortie correspondant (input 0 → output 16, input 1 → output 17, etc.)
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        // Output slot is input + 16, so input 3 pairs with output 19; a valid input always gives a
        // slot in 16..31.
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return false;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        // An empty output slot can always take the first copy.
        if (outputStack.isEmpty()) return true;

        // An output slot holding a different item or components blocks its input, even if space
        // remains.
        if (!ItemStack.isSameItemSameComponents(outputStack, lockedInputs[inputSlot])) return false;

        // Bounded by the item's own maximum stack size, not by the handler's slot limit of 64; for
        // a 16-stack item holding 16, 17 exceeds 16 and the slot stops producing.
        return outputStack.getCount() + 1 <= outputStack.getMaxStackSize();
    }

    /**
     * Ajoute un item au slot de sortie correspondant à l'entrée
     * @param inputSlot Le slot d'entrée (0-15)
     */
    private void addToOutput(int inputSlot) {
        // Callers check canDuplicate first, so this method assumes the output slot is empty or
        // holds the same item with room for one more.
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) return;

        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        ItemStack newItem = lockedInputs[inputSlot].copyWithCount(1);

        // An empty slot is set through the handler, which runs its change callback.
        if (outputStack.isEmpty()) {
            itemHandler.setStackInSlot(outputSlot, newItem);
        } else {
            // Growing the existing stack in place does not go through the handler, so tickServer's
            // dirty flag is what marks the block changed after this step.
            outputStack.grow(1);
        }
    }

    /**
     * Export automatique des items vers le DOWN
     */
    private void exportItems() {
        // The target is the block below, queried on its top face.
        if (level == null || level.isClientSide) return;

        Direction exportDir = Direction.DOWN;
        BlockPos targetPos = worldPosition.relative(exportDir);

        // Skips unloaded chunks so the capability lookup does not load or touch them.
        if (!level.isLoaded(targetPos)) return;

        IItemHandler targetHandler = level.getCapability(Capabilities.ItemHandler.BLOCK, targetPos, exportDir.getOpposite());
        if (targetHandler == null) return;

        boolean exported = false;

        // Export items from output slots to target
        for (int outputSlot = FIRST_OUTPUT_SLOT; outputSlot <= LAST_OUTPUT_SLOT; outputSlot++) {
            ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
            if (outputStack.isEmpty()) continue;

            // Works on a copy so the output slot changes only by the count the target actually
            // took.
            ItemStack stackToExport = outputStack.copy();
            int originalCount = stackToExport.getCount();

            // Try to insert into target inventory
            for (int targetSlot = 0; targetSlot < targetHandler.getSlots() && !stackToExport.isEmpty(); targetSlot++) {
                // Inserts for real (not simulated) into each target slot in turn, carrying the
                // remainder on until nothing is left or the slots run out.
                stackToExport = targetHandler.insertItem(targetSlot, stackToExport, false);
            }

            // Extract the items that were successfully inserted
            if (stackToExport.getCount() < originalCount) {
                // Example: 40 items offered and 10 left over gives 30, which is then taken from
                // the output slot through the handler, since output slots allow extraction.
                int exportedCount = originalCount - stackToExport.getCount();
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
     * Permet au joueur de récupérer l'item d'entrée verrouillé (slot d'entrée 0-15)
     */
    public void retrieveInputItem(Player player, int inputSlot) {
        // Runs only on the server and only for slots 0-15.
        if (level == null || level.isClientSide) return;
        if (inputSlot < FIRST_INPUT_SLOT || inputSlot > LAST_INPUT_SLOT) return;

        ItemStack inputStack = itemHandler.getStackInSlot(inputSlot);
        if (!inputStack.isEmpty()) {
            // Whatever the player's inventory does not take is dropped at the player.
            if (!player.addItem(inputStack)) {
                player.drop(inputStack, false);
            }

            // Emptying the slot through the handler also clears the pattern, and the next line
            // clears it again directly.
            itemHandler.setStackInSlot(inputSlot, ItemStack.EMPTY);
            lockedInputs[inputSlot] = ItemStack.EMPTY;

            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Copies all 32 slots, patterns and outputs alike, into a temporary container and scatters
     * them at the block's position.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }

        Containers.dropContents(this.level, this.worldPosition, inventory);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Always writes 16 pattern entries, using an empty compound for an empty pattern, so entry
        // positions line up with input slot numbers when read back.
        tag.put("inventory", itemHandler.serializeNBT(registries));
        ListTag lockedList = new ListTag();
        for (int i = 0; i < 16; i++) {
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
        // Progress and cooldown are read without a presence check, so a tag missing them sets both
        // to 0; energy and current_slot keep their present values when absent.
        super.loadAdditional(tag, registries);
        if (tag.contains("inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }
        if (tag.contains("locked_inputs")) {
            ListTag lockedList = tag.getList("locked_inputs", Tag.TAG_COMPOUND);
            // Reads at most 16 entries; an empty compound parses as the empty stack.
            for (int i = 0; i < Math.min(lockedList.size(), 16); i++) {
                CompoundTag inputTag = lockedList.getCompound(i);
                lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
            }
        }
        if (tag.contains("energy")) {
            this.energy = tag.getInt("energy");
        }
        this.progress = tag.getInt("progress");
        this.cooldown = tag.getInt("cooldown");
        if (tag.contains("current_slot")) {
            this.currentSlot = tag.getInt("current_slot");
        }

        // Reconstruct lockedInputs from items in slots 0-15
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            // After loading, a non-empty input with no pattern gets a copy of its item, and an
            // empty input always has its pattern cleared, so patterns follow the slot contents.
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
        // Carries the same fields as saveAdditional, so the client gets inventory, patterns,
        // energy and timers in one tag.
        CompoundTag tag = super.getUpdateTag(registries);
        tag.put("inventory", itemHandler.serializeNBT(registries));
        ListTag lockedList = new ListTag();
        for (int i = 0; i < 16; i++) {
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
        // Applies the same tag layout on the client, but without the input-slot reconstruction
        // step that loadAdditional ends with.
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            if (tag.contains("inventory")) {
                itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
            }
            if (tag.contains("locked_inputs")) {
                ListTag lockedList = tag.getList("locked_inputs", Tag.TAG_COMPOUND);
                for (int i = 0; i < Math.min(lockedList.size(), 16); i++) {
                    CompoundTag inputTag = lockedList.getCompound(i);
                    lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
                }
            }
            if (tag.contains("energy")) {
                this.energy = tag.getInt("energy");
            }
            this.progress = tag.getInt("progress");
            this.cooldown = tag.getInt("cooldown");
            if (tag.contains("current_slot")) {
                this.currentSlot = tag.getInt("current_slot");
            }
        }
    }

    @Override
    public net.minecraft.network.chat.Component getDisplayName() {
        return net.minecraft.network.chat.Component.translatable("container.ethercraft.super_duplicator_x16");
    }

    /**
     * Retourne le menu du conteneur (BlockEntity)
     */
    @Override
    @Nullable
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new SuperDuplicatorX16Menu(id, inventory, this, this.data);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * The direction is ignored; every side sees the same handler and its slot rules.
     */
    public IItemHandler getItemHandler(@Nullable Direction direction) {
        return itemHandler;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    /**
     * The direction is ignored; every side sees the same energy buffer.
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

    public ItemStack getLockedInput(int slot) {
        // Indices outside 0-15 yield the empty stack; otherwise the array element itself is
        // returned.
        if (slot < 0 || slot > LAST_INPUT_SLOT) return ItemStack.EMPTY;
        return lockedInputs[slot];
    }

    /**
     * Sauvegarde les données dans un CompoundTag
     */
    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) {
        // Public entry point to the protected save method, writing the same keys as a normal save.
        saveAdditional(tag, registries);
    }

    /**
     * Charge les données depuis un CompoundTag
     */
    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        // Public entry point to the protected load method, including the rebuild of patterns from
        // the input slots.
        loadAdditional(tag, registries);
    }
}
