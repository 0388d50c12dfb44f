/*
 * Copies the one item held in its input slot into its output slot, one copy every 200 ticks for 10
 * energy each, and pushes finished copies into the item handler of the block directly below. The
 * stored energy is a plain int field shared by the energy capability, the menu's ContainerData and
 * the saved state. Each change to items or energy goes through changed(), which marks the entity
 * dirty and, on the server, sends a block update so that the client copy reloads the same fields
 * through getUpdateTag and onDataPacket. tickServer must be called every server tick for the
 * cooldown to count down and for copies and exports to happen.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorX1Menu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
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

public class SuperDuplicatorX1BlockEntity extends BlockEntity implements MenuProvider {
    private static final int ENERGY_CAPACITY = 1_000_000;
    /**
     * Caps each single receive or extract call in both directions, whatever amount the caller asks
     * for.
     */
    private static final int ENERGY_TRANSFER = 12_500;
    private static final int ENERGY_PER_DUPLICATION = 10;
    /**
     * Measured in calls to tickServer, which counts it down by one each time.
     */
    private static final int DUPLICATION_COOLDOWN = 200;

    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;

    /**
     * Mirrors cooldown so the menu can draw a progress bar from it.
     */
    private int progress = 0;
    private int cooldown = 0;
    private int energy = 0;

    // Slot 0: the item to copy (one, kept until retrieved); slot 1: the copies
    private final ItemStackHandler itemHandler = new ItemStackHandler(2) {
        // Each slot change marks the entity dirty and triggers a client update.
        @Override
        protected void onContentsChanged(int slot) {
            changed();
        }

        @Override
        public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            // Only the input slot accepts inserts through the handler, so pipes can never push
            // into the output; tickServer fills the output with setStackInSlot and grow, which
            // bypass this check.
            return slot == INPUT_SLOT;
        }

        @Override
        public int getSlotLimit(int slot) {
            // The input holds at most one item: the original being copied.
            return slot == INPUT_SLOT ? 1 : 64;
        }

        @Override
        @NotNull
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // The input slot cannot be emptied through the handler; it leaves only through
            // retrieveInputItem, which uses setStackInSlot, or through drops.
            return slot == INPUT_SLOT ? ItemStack.EMPTY : super.extractItem(slot, amount, simulate);
        }
    };

    private final IEnergyStorage energyStorage = new IEnergyStorage() {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Takes the smallest of free space, the per-call cap and the request: with 995,000
            // stored and 20,000 offered, min(5,000, min(12,500, 20,000)) gives 5,000.
            int received = Math.min(ENERGY_CAPACITY - energy, Math.min(ENERGY_TRANSFER, maxReceive));
            if (!simulate && received > 0) {
                energy += received;
                changed();
            }
            return received;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Same three-way minimum on the way out: with 3,000 stored and 20,000 asked, 3,000
            // leaves.
            int extracted = Math.min(energy, Math.min(ENERGY_TRANSFER, maxExtract));
            if (!simulate && extracted > 0) {
                energy -= extracted;
                changed();
            }
            return extracted;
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
     * Index 0 progress, 1 cooldown, 2 energy; the menu syncs these ints to the client.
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
            // Writes arrive when the client menu receives synced values; out-of-range indexes are
            // ignored.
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

    public SuperDuplicatorX1BlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_DUPLICATOR_X1_BE.get(), pos, state);
    }

    private void changed() {
        setChanged();
        // Only the server sends block updates; on the client this just marks the entity dirty.
        if (level != null && !level.isClientSide()) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), 3);
        }
    }

    public void tickServer(Level level, BlockPos pos, BlockState state) {
        // Guard in case this is called on the client; only the server changes state.
        if (level.isClientSide) return;

        boolean dirty = false;
        if (cooldown > 0) {
            cooldown--;
            // progress follows cooldown down to 0, so the bar empties as the next copy approaches.
            progress = cooldown;
            dirty = true;
        }

        // A copy is made in the same tick the cooldown reaches 0: set to 200, it counts 199 to 0
        // over the next 200 ticks, so copies come every 200 ticks while energy and room last.
        if (cooldown <= 0 && canDuplicate() && energy >= ENERGY_PER_DUPLICATION) {
            energy -= ENERGY_PER_DUPLICATION;
            ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
            if (output.isEmpty()) {
                // The first copy is a one-item clone of the input, with its components.
                itemHandler.setStackInSlot(OUTPUT_SLOT, itemHandler.getStackInSlot(INPUT_SLOT).copyWithCount(1));
            } else {
                // grow changes the stored stack in place without onContentsChanged, so the dirty
                // flag below is what saves and syncs it.
                output.grow(1);
            }
            cooldown = DUPLICATION_COOLDOWN;
            progress = DUPLICATION_COOLDOWN;
            dirty = true;
        }

        // Export runs every tick, even while cooling down, so copies keep draining as long as the
        // block below takes them.
        exportItems();

        if (dirty) {
            setChanged();
            level.sendBlockUpdated(pos, state, state, 3);
        }
    }

    private boolean canDuplicate() {
        ItemStack input = itemHandler.getStackInSlot(INPUT_SLOT);
        if (input.isEmpty()) return false;
        ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
        // A copy fits only into an empty output or a matching stack that is still below its
        // maximum size.
        return output.isEmpty()
                || (ItemStack.isSameItemSameComponents(output, input) && output.getCount() < output.getMaxStackSize());
    }

    private void exportItems() {
        ItemStack output = itemHandler.getStackInSlot(OUTPUT_SLOT);
        // Avoids loading the chunk below just to check for a neighbor.
        if (output.isEmpty() || !level.isLoaded(worldPosition.below())) return;

        // The handler of the block below is asked for from its top face, the side facing this
        // block.
        IItemHandler target = level.getCapability(Capabilities.ItemHandler.BLOCK, worldPosition.below(), Direction.UP);
        if (target == null) return;

        // A copy is offered so the target never gets the stack still held in the output slot.
        ItemStack rest = output.copy();
        // Each slot of the target takes what it can and returns the remainder for the next slot.
        for (int slot = 0; slot < target.getSlots() && !rest.isEmpty(); slot++) {
            rest = target.insertItem(slot, rest, false);
        }
        // Only what the target accepted is removed: with 64 in output and 20 left over, 44 are
        // extracted.
        if (rest.getCount() < output.getCount()) {
            itemHandler.extractItem(OUTPUT_SLOT, output.getCount() - rest.getCount(), false);
        }
    }

    /**
     * Hands the original back to the player; the output slot is left as it is.
     */
    public void retrieveInputItem(Player player) {
        if (level == null || level.isClientSide) return;

        ItemStack input = itemHandler.getStackInSlot(INPUT_SLOT);
        if (!input.isEmpty()) {
            // The stack goes into the player's inventory, or is dropped at the player when addItem
            // reports failure.
            if (!player.addItem(input)) {
                player.drop(input, false);
            }
            // setStackInSlot is used because extractItem never releases the input slot.
            itemHandler.setStackInSlot(INPUT_SLOT, ItemStack.EMPTY);
        }
    }

    public void drops() {
        // The handler's stacks are copied into a SimpleContainer so the vanilla helper can scatter
        // them at the block's position.
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.setItem(i, itemHandler.getStackInSlot(i));
        }
        Containers.dropContents(this.level, worldPosition, inventory);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Disk saves and client updates share writeState, so both carry the same keys.
        writeState(tag, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        readState(tag, registries);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients loading the chunk get items, energy, progress and cooldown in this tag.
        CompoundTag tag = super.getUpdateTag(registries);
        writeState(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so sendBlockUpdated delivers the full state.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider registries) {
        CompoundTag tag = pkt.getTag();
        // The client reloads the state from the packet's tag when one is present.
        if (tag != null) {
            readState(tag, registries);
        }
    }

    private void writeState(CompoundTag tag, HolderLookup.Provider registries) {
        tag.put("inventory", itemHandler.serializeNBT(registries));
        tag.putInt("energy", energy);
        tag.putInt("progress", progress);
        tag.putInt("cooldown", cooldown);
    }

    private void readState(CompoundTag tag, HolderLookup.Provider registries) {
        // Items are only replaced when the tag has them; a missing int key reads as 0.
        if (tag.contains("inventory")) {
            itemHandler.deserializeNBT(registries, tag.getCompound("inventory"));
        }
        energy = tag.getInt("energy");
        progress = tag.getInt("progress");
        cooldown = tag.getInt("cooldown");
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.ethercraft.super_duplicator_x1");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        // Passing data lets the menu sync progress, cooldown and energy to the client.
        return new SuperDuplicatorX1Menu(id, inventory, this, this.data);
    }

    public IItemHandler getItemHandler() {
        return itemHandler;
    }

    /**
     * Every side, and a null side, gets the same handler with the same slot rules.
     */
    public IItemHandler getItemHandler(@Nullable Direction direction) {
        return itemHandler;
    }

    /**
     * One storage object serves every side.
     */
    public IEnergyStorage getEnergyStorage(@Nullable Direction direction) {
        return energyStorage;
    }

    public int getMaxEnergyStored() {
        return ENERGY_CAPACITY;
    }
}
