/*
 * Block entity of a machine that holds up to 48 single-item patterns in its input slots and, at
 * most once per cooldown, adds one copy of a pattern to the output slot paired with it, paying for
 * each copy from an internal energy store. A custom item handler exposes 96 slots: inputs 0–47
 * take one item each and refuse extraction, and outputs 48–95 refuse insertion but allow
 * extraction. tickServer drives each server tick in a fixed order: it resyncs the lockedInputs
 * array with the input slots, counts the cooldown down, picks the next slot that can produce
 * (round-robin from currentSlot), and then pushes output stacks into the item handler of the block
 * below. Inventory, patterns, energy, progress, cooldown and the round-robin cursor are written to
 * NBT for saving and for client update packets, and progress, cooldown and energy are also exposed
 * to the menu through ContainerData.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX48Menu;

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

/**
 * Super Duplicateur X48 - Block Entity
 * Tier supérieur avec 48 entrées pour générer des items automatiquement
 */
public class SuperDuplicatorX48BlockEntity extends BlockEntity implements MenuProvider {
    
    // Configuration
    private static final int ENERGY_CAPACITY = 48000000; // 48M FE
    /**
     * Caps the amount moved by a single receiveEnergy or extractEnergy call; each separate call in
     * the same tick gets the full cap again.
     */
    private static final int ENERGY_TRANSFER = 500000;  // 500K FE/t
    /**
     * Subtracted for every item produced. tickServer only produces when energy is at least this
     * much, so a full 48,000,000 FE store pays for 4,800,000 items.
     */
    private static final int ENERGY_PER_DUPLICATION = 10;
    /**
     * Set on cooldown after each produced item. The pass runs again in the tick where cooldown
     * reaches 0, so the machine makes one item per 200 ticks across all 48 slots together, not per
     * slot.
     */
    private static final int DUPLICATION_COOLDOWN = 200; // 10 secondes pour générer un item
    
    // Inventory layout - 96 slots total (INPUT + OUTPUT)
    public static final int INPUT_SLOTS = 48;
    /**
     * Also used as the offset between paired slots: input i feeds output i + 48.
     */
    public static final int OUTPUT_SLOTS = 48;
    /**
     * Must equal INPUT_SLOTS + OUTPUT_SLOTS; the handler size and every bounds check use it.
     */
    public static final int TOTAL_SLOTS = 96;
    public static final int SLOTS_PER_ROW = 24;
    
    // Slot ranges
    public static final int FIRST_INPUT_SLOT = 0;
    /**
     * Input slot i pairs with output slot i + OUTPUT_SLOTS, so input 0 maps to 48, input 5 to 53
     * and input 47 to 95.
     */
    public static final int LAST_INPUT_SLOT = 47;
    public static final int FIRST_OUTPUT_SLOT = 48;
    public static final int LAST_OUTPUT_SLOT = 95;
    
    // Data sync
    private int progress = 0;
    /**
     * Ticks left before the next generation pass; 0 means tickServer tries to produce this tick.
     * progress always copies this value, so the menu sees it count down from 200.
     */
    private int cooldown = 0;
    /**
     * Stored FE, kept between 0 and ENERGY_CAPACITY by the energy storage methods. It is saved and
     * sent to clients.
     */
    private int energy = 0;
    /**
     * Input slot where the next scan starts. It moves to one past the slot that last produced, so
     * slot 47 producing sets it back to 0.
     */
    private int currentSlot = 0; // Round-robin
    
    // Locked items pour duplication
    private final ItemStack[] lockedInputs = new ItemStack[INPUT_SLOTS];
    
    /**
     * Makes input slots one-item pattern holders and output slots extract-only buffers. The public
     * capability getters and this class's own code both use this same handler.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(TOTAL_SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            // setChanged marks the entity for saving. Only the server then pushes a block update
            // (flag 3) so clients get the new contents.
            setChanged();
            if (level != null && !level.isClientSide()) {
                level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
            }
        }
        
        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Reports true only for input slots, so outputs never count as valid destinations.
            return slot >= FIRST_INPUT_SLOT && slot <= LAST_INPUT_SLOT;
        }
        
        @Override
        public void setStackInSlot(int slot, @NotNull ItemStack stack) {
            // Indexes outside 0–95 are ignored, so nothing is stored.
            if (slot < 0 || slot >= TOTAL_SLOTS) {
                return;
            }
            
            // INPUT slots: stocker une copie à quantité 1 pour le verrouillage
            if (slot <= LAST_INPUT_SLOT) {
                // A stack larger than 1 is cut down to a count-1 copy. Setting 64 of an item
                // stores 1, and the caller's stack itself is left unchanged here.
                if (stack.getCount() > 1) {
                    ItemStack singleStack = stack.copyWithCount(1);
                    super.setStackInSlot(slot, singleStack);
                    // ItemStack.matches compares item, components and count. The pattern and the
                    // extra change notification are only updated when the new single item differs
                    // from the recorded pattern.
                    if (!ItemStack.matches(lockedInputs[slot], singleStack)) {
                        lockedInputs[slot] = singleStack.copy();
                        onContentsChanged(slot);
                    }
                } else {
                    // A count of 0 or 1 is stored as is. Setting EMPTY here therefore also clears
                    // the recorded pattern.
                    super.setStackInSlot(slot, stack);
                    if (!ItemStack.matches(lockedInputs[slot], stack)) {
                        lockedInputs[slot] = stack.copy();
                        onContentsChanged(slot);
                    }
                }
            } else {
                // OUTPUT slots: comportement normal
                super.setStackInSlot(slot, stack);
            }
        }
        
        @Override
        @NotNull
        public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            // Out-of-range slots hand back the whole stack, which means nothing was inserted.
            if (slot < 0 || slot >= TOTAL_SLOTS) {
                return stack;
            }
            
            // INPUT slots: verrouiller automatiquement (quantité 1)
            if (slot <= LAST_INPUT_SLOT) {
                // Vérifier si le slot est déjà verrouillé
                ItemStack currentStack = getStackInSlot(slot);
                
                // Only an empty input slot accepts an item, so each slot holds one pattern. An
                // occupied slot must first be cleared through retrieveInputItem or setStackInSlot
                // before it can take a different one.
                if (currentStack.isEmpty()) {
                    // Premier item insertion - verrouiller et stocker quantité 1
                    if (!simulate) {
                        // Stocker seulement 1 item (le pattern)
                        ItemStack singleStack = stack.copyWithCount(1);
                        // Only done when not simulating; a simulated call skips the store but
                        // still computes the same leftover below. Inserting 10 of an item into an
                        // empty input stores 1 and returns 9.
                        super.insertItem(slot, singleStack, simulate);
                        lockedInputs[slot] = singleStack.copy();
                        onContentsChanged(slot);
                    }
                    // Retourner le surplus (count - 1)
                    if (stack.getCount() > 1) {
                        // The surplus is taken from the incoming stack, so simulated and real
                        // inserts report the same remainder.
                        return stack.copyWithCount(stack.getCount() - 1);
                    }
                    // A single item is fully consumed as the pattern.
                    return ItemStack.EMPTY;
                } else {
                    // Slot déjà occupé - refuser l'insertion
                    return stack;
                }
            }
            
            // OUTPUT slots: insertion refusée
            return stack;
        }
        
        @Override
        @NotNull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= TOTAL_SLOTS) {
                return ItemStack.EMPTY;
            }
            
            // INPUT slots: verrouiller l'extraction (pour maintenir le pattern)
            if (slot <= LAST_INPUT_SLOT) {
                // Input slots never give up their items through extraction, so automation cannot
                // pull patterns out.
                return ItemStack.EMPTY;
            }
            
            // OUTPUT slots: permettre l'extraction normale
            return super.extractItem(slot, amount, simulate);
        }
        
        @Override
        public int getSlotLimit(int slot) {
            if (slot < 0 || slot >= TOTAL_SLOTS) {
                return 0;
            }
            
            // INPUT slots: limite à 1
            if (slot <= LAST_INPUT_SLOT) {
                // Matches the one-item pattern rule that insertItem and setStackInSlot enforce.
                return 1;
            }
            
            // OUTPUT slots: limite normale (64)
            return 64;
        }
        
        @Override
        @NotNull
        public ItemStack getStackInSlot(int slot) {
            // Out-of-range indexes return EMPTY, so the loops here can read slots without a bounds
            // error.
            if (slot < 0 || slot >= TOTAL_SLOTS) {
                return ItemStack.EMPTY;
            }
            return super.getStackInSlot(slot);
        }
        
        @Override
        public int getSlots() {
            // Fixed at 96 regardless of the handler's internal list.
            return TOTAL_SLOTS;
        }
    };
    
    /**
     * Both receiving and extracting are enabled. Each real transfer marks the entity dirty and
     * syncs clients.
     */
    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            if (!canReceive()) return 0;
            // Limited by free space, the per-call cap and the offer. With 47,800,000 FE stored and
            // 1,000,000 offered, the result is min(200,000, min(500,000, 1,000,000)) = 200,000.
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
            // Limited by the stored amount, the per-call cap and the request, so it never takes
            // energy below 0.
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
     * Index 0 is progress, 1 is cooldown and 2 is energy. set writes straight into the fields, so
     * values received for the menu overwrite the entity's state.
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
            // Must match the number of indexes handled in get and set.
            return 3;
        }
    };

    public SuperDuplicatorX48BlockEntity(BlockPos pos, BlockState blockState) {
        // lockedInputs starts full of nulls, so it is filled with EMPTY right after. The rest of
        // the class calls isEmpty on its entries, which would throw on null.
        super(ModBlockEntities.SUPER_DUPLICATOR_X48_BE.get(), pos, blockState);
        // Initialiser lockedInputs
        Arrays.fill(lockedInputs, ItemStack.EMPTY);
    }

    /**
     * Meant to run once per server tick. The order matters: patterns resync first, so the
     * duplication pass reads current patterns; export runs last, so items made this tick can leave
     * at once.
     */
    public void tickServer(Level level, BlockPos pos, BlockState state) {
        // Clients only mirror the state from update packets and never run this logic.
        if (level.isClientSide) {
            return;
        }

        boolean dirty = false;

        // Détecter changements manuels dans slots INPUT
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            // Compares each input slot with its recorded pattern by item and components, ignoring
            // count. An emptied slot clears the pattern, and a different item replaces it with a
            // copy, catching changes that did not update lockedInputs.
            ItemStack currentInput = itemHandler.getStackInSlot(i);
            
            if (currentInput.isEmpty() && !lockedInputs[i].isEmpty()) {
                // Input retiré manuellement
                lockedInputs[i] = ItemStack.EMPTY;
                dirty = true;
            } else if (!currentInput.isEmpty() && !ItemStack.isSameItemSameComponents(currentInput, lockedInputs[i])) {
                // Input changé manuellement
                lockedInputs[i] = currentInput.copy();
                dirty = true;
            }
        }

        // Gérer le cooldown
        if (cooldown > 0) {
            // Counts down one tick at a time. When it hits 0, the pass below runs in the same
            // tick.
            cooldown--;
            progress = cooldown;
            dirty = true;
        }

        // Générer un item si cooldown = 0 (round-robin)
        if (cooldown <= 0) {
            // Runs whenever cooldown is 0, even if the previous tick produced nothing.
            boolean duplicated = false;
            
            // Round-robin : essayer chaque slot à partir de currentSlot
            for (int i = 0; i < INPUT_SLOTS; i++) {
                // Wraps around the 48 inputs. With currentSlot 46 the order is 46, 47, 0, 1 … 45,
                // so every slot gets a turn before one repeats.
                int slotToCheck = (currentSlot + i) % INPUT_SLOTS;
                
                // Energy is checked per slot. Below 10 FE nothing is produced and cooldown stays
                // 0, so the scan repeats every tick until energy arrives.
                if (canDuplicate(slotToCheck) && energy >= ENERGY_PER_DUPLICATION) {
                    // Consommer énergie
                    energy -= ENERGY_PER_DUPLICATION;
                    
                    // Ajouter l'item au slot OUTPUT correspondant
                    addToOutput(slotToCheck);
                    
                    duplicated = true;
                    currentSlot = (slotToCheck + 1) % INPUT_SLOTS; // Prochain slot
                    // Only one item is produced per pass, whichever slot comes first.
                    break; // Sortir après le premier item
                }
            }
            
            // Only a successful pass restarts the 200-tick cooldown. An idle machine keeps
            // scanning each tick.
            if (duplicated) {
                cooldown = DUPLICATION_COOLDOWN;
                progress = cooldown;
                dirty = true;
            }
        }

        // Auto-export EN BAS (y - 1)
        exportItems();

        // All changes from this tick are saved and synced with a single block update.
        if (dirty) {
            setChanged();
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    /**
     * A slot can produce only if it has a pattern and its paired output is empty or holds the same
     * item with room for one more.
     */
    private boolean canDuplicate(int inputSlot) {
        if (inputSlot < 0 || inputSlot > LAST_INPUT_SLOT) {
            return false;
        }
        
        // Vérifier qu'il y a un input verrouillé
        if (lockedInputs[inputSlot].isEmpty()) {
            return false;
        }
        
        // Calculer le slot OUTPUT correspondant
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        // With inputSlot already limited to 0–47, the computed slot is always within 48–95.
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) {
            return false;
        }
        
        // Vérifier si l'OUTPUT peut accepter 1 item
        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        
        // An empty output always accepts. Otherwise an output holding a different item blocks that
        // slot until it is emptied, and a same-item stack of 63 with max size 64 can take one more
        // but 64 cannot.
        if (outputStack.isEmpty()) {
            return true; // Slot vide, on peut générer
        }
        
        // Vérifier si le type matche le verrouillage
        if (!ItemStack.isSameItemSameComponents(outputStack, lockedInputs[inputSlot])) {
            return false;
        }
        
        // Vérifier si on peut ajouter 1 item sans dépasser la taille max
        return outputStack.getCount() + 1 <= outputStack.getMaxStackSize();
    }

    /**
     * Called only after canDuplicate succeeded, so it relies on that room check rather than
     * repeating it.
     */
    private void addToOutput(int inputSlot) {
        int outputSlot = inputSlot + OUTPUT_SLOTS;
        
        if (outputSlot < FIRST_OUTPUT_SLOT || outputSlot > LAST_OUTPUT_SLOT) {
            return;
        }
        
        ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
        // Copies from lockedInputs rather than taking from the input slot, so the pattern is never
        // used up.
        ItemStack newItem = lockedInputs[inputSlot].copyWithCount(1);
        
        if (outputStack.isEmpty()) {
            // Goes through the handler's setStackInSlot, which stores output stacks unchanged and
            // fires its change hook.
            itemHandler.setStackInSlot(outputSlot, newItem);
        } else {
            // Grows the stack the handler holds in place. tickServer's dirty flag then covers
            // saving and syncing this change.
            outputStack.grow(1); // Ajouter 1 item au stack existant
        }
    }

    /**
     * Runs every tick and pushes every non-empty output slot into the item handler directly below.
     */
    private void exportItems() {
        if (level == null || level.isClientSide) {
            return;
        }

        // Export vers le bas (y - 1)
        Direction exportDir = Direction.DOWN;
        BlockPos targetPos = worldPosition.relative(exportDir);

        // Skips the export when the block below is not loaded, so no chunk is loaded just to
        // export.
        if (!level.isLoaded(targetPos)) {
            return;
        }

        // Asks for the target's handler on its top face, the face touching this block.
        IItemHandler targetHandler = level.getCapability(
            Capabilities.ItemHandler.BLOCK,
            targetPos,
            exportDir.getOpposite()
        );

        // Without an item handler below, outputs simply stay and fill up.
        if (targetHandler == null) {
            return;
        }

        boolean exported = false;

        // Exporter depuis les slots OUTPUT (48-95)
        for (int outputSlot = FIRST_OUTPUT_SLOT; outputSlot <= LAST_OUTPUT_SLOT; outputSlot++) {
            ItemStack outputStack = itemHandler.getStackInSlot(outputSlot);
            
            if (outputStack.isEmpty()) {
                continue;
            }

            // Copier le stack (pas de limite, export bulk)
            ItemStack stackToExport = outputStack.copy();
            // Insertion works on a copy, so the source slot changes only by what the target
            // actually accepted.
            int originalCount = stackToExport.getCount();

            // Insérer dans le conteneur cible
            for (int targetSlot = 0; targetSlot < targetHandler.getSlots() && !stackToExport.isEmpty(); targetSlot++) {
                // insertItem returns what did not fit, and the loop feeds that remainder to the
                // next target slot until it is empty or the slots run out.
                stackToExport = targetHandler.insertItem(targetSlot, stackToExport, false);
            }

            // Retirer ce qui a été exporté
            if (stackToExport.getCount() < originalCount) {
                // The source loses exactly what left. With 40 items and 16 coming back, 24 are
                // extracted through the handler, which allows extraction from output slots.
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
    
    // Méthode pour retirer un input et le rendre au joueur
    public void retrieveInputItem(Player player, int inputSlot) {
        // Server only; the client learns the result from the block update sent below.
        if (level == null || level.isClientSide) {
            return;
        }
        
        if (inputSlot < 0 || inputSlot > LAST_INPUT_SLOT) {
            return;
        }
        
        // Reads the slot's own stack, which is then handed to the player.
        ItemStack inputStack = itemHandler.getStackInSlot(inputSlot);
        
        // The item goes to the player's inventory, or is dropped at the player when addItem fails.
        // The slot is then emptied through setStackInSlot.
        if (!inputStack.isEmpty()) {
            // Donner l'item au joueur
            if (!player.addItem(inputStack)) {
                // Si l'inventaire est plein, drop au sol
                player.drop(inputStack, false);
            }
            
            // Vider le slot et déverrouiller
            itemHandler.setStackInSlot(inputSlot, ItemStack.EMPTY);
            // Clears the pattern explicitly so the slot is free for a new pattern right away.
            lockedInputs[inputSlot] = ItemStack.EMPTY;
            
            setChanged();
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    /**
     * Copies all 96 slots, patterns and outputs alike, into a temporary container and spills them
     * at the block's position.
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
        // The handler writes the contents of all 96 slots.
        tag.put("inventory", itemHandler.serializeNBT(registries));

        // Sauvegarder lockedInputs
        ListTag lockedList = new ListTag();
        // Always writes 48 entries, with an empty compound for a missing pattern, so list position
        // i stays aligned with input slot i.
        for (int i = 0; i < INPUT_SLOTS; i++) {
            CompoundTag inputTag = new CompoundTag();
            if (!lockedInputs[i].isEmpty()) {
                lockedInputs[i].save(registries, inputTag);
            }
            lockedList.add(inputTag);
        }
        tag.put("locked_inputs", lockedList);

        // Energy, timers and the round-robin cursor are saved so production resumes at the same
        // point.
        tag.putInt("energy", energy);
        tag.putInt("progress", progress);
        tag.putInt("cooldown", cooldown);
        tag.putInt("current_slot", currentSlot);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // The inventory is read first, because the final pass below uses slot contents to repair
        // patterns.
        if (tag.contains("inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }

        // Charger lockedInputs
        if (tag.contains("locked_inputs")) {
            // Type 10 is the compound tag id, matching the entries saveAdditional writes.
            ListTag lockedList = tag.getList("locked_inputs", 10);
            // The min bound ignores extra entries in a list longer than 48.
            for (int i = 0; i < Math.min(lockedList.size(), INPUT_SLOTS); i++) {
                CompoundTag inputTag = lockedList.getCompound(i);
                // parseOptional yields EMPTY for an empty compound, which mirrors how empty
                // patterns are saved.
                lockedInputs[i] = ItemStack.parseOptional(registries, inputTag);
            }
        }

        // Energy and current_slot keep their current values when their keys are absent. progress
        // and cooldown fall back to 0 through getInt.
        if (tag.contains("energy")) {
            energy = tag.getInt("energy");
        }
        progress = tag.getInt("progress");
        cooldown = tag.getInt("cooldown");
        if (tag.contains("current_slot")) {
            currentSlot = tag.getInt("current_slot");
        }
        
        // Auto-verrouiller les items existants si lockedInputs est vide
        for (int i = 0; i <= LAST_INPUT_SLOT; i++) {
            // Takes a missing pattern from a stored input item and clears the pattern of any empty
            // slot. When both are present, the loaded pattern is kept.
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
        // Uses the same keys and layout as saveAdditional, so the client reads it with the same
        // parsing.
        tag.put("inventory", itemHandler.serializeNBT(registries));
        
        // Sauvegarder lockedInputs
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
        // The packet is built from getUpdateTag, so clients receive the full inventory, patterns
        // and counters.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        // Mirrors loadAdditional but skips its final repair pass, so the client takes patterns
        // exactly as sent.
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            if (tag.contains("inventory")) {
                itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
            }
            
            // Charger lockedInputs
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
        // Title shown on the menu, resolved from the language files.
        return Component.translatable("container.ethercraft.super_duplicator_x48");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // The menu gets this entity together with the shared data object, so it can read progress,
        // cooldown and energy.
        return new SuperDuplicatorX48Menu(containerId, playerInventory, this, this.data);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }
    
    /**
     * The direction is ignored, so every side exposes the same handler with the same input and
     * output rules.
     */
    public IItemHandler getItemHandler(@Nullable Direction direction) {
        return itemHandler;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }
    
    /**
     * The direction is ignored, so every side can both receive and extract energy.
     */
    public IEnergyStorage getEnergyStorage(@Nullable Direction direction) {
        return energyStorage;
    }
    
    // Getters pour ContainerData
    public int getProgress() {
        return progress;
    }
    
    public int getCooldown() {
        return cooldown;
    }
    
    /**
     * Returns the same value as energyStorage.getEnergyStored.
     */
    public int getEnergyStored() {
        return energy;
    }
    
    public int getMaxEnergyStored() {
        return ENERGY_CAPACITY;
    }
    
    // Getter pour l'affichage synchronisé
    public ItemStack getLockedInput(int slot) {
        // Out-of-range slots get EMPTY. For valid slots the stored instance itself is returned, so
        // changing it changes the pattern.
        if (slot < 0 || slot > LAST_INPUT_SLOT) {
            return ItemStack.EMPTY;
        }
        return lockedInputs[slot];
    }
    
    // Méthodes publiques de sauvegarde et chargement NBT
    public void saveToNbt(CompoundTag tag, HolderLookup.Provider registries) {
        // Public wrappers so other code can write and read the same NBT layout without the
        // protected overrides.
        this.saveAdditional(tag, registries);
    }
    
    public void loadFromNbt(CompoundTag tag, HolderLookup.Provider registries) {
        this.loadAdditional(tag, registries);
    }
}
