/*
 * The static tick walks a box between two corner positions in a fixed order, using a saved cursor.
 * It hands each position to the subclass: needsWork decides whether to stop there, work does the
 * job, and sync pushes state to clients. Corners come from setArea, either directly or via
 * loadAreaFromCard. The sweep runs only while active is set, and it switches itself off once the
 * cursor passes the last position. Energy can only be filled from outside through
 * getEnergyStorage, and 100 is spent per worked block. Inventory, energy, corners, cursor and the
 * active flag are saved and also sent whole as the client update tag.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.item.custom.AreaCardItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

// A machine working an area read from the card in its slot 0, one block at a time, on energy.
public abstract class AreaMachineBlockEntity extends BlockEntity implements MenuProvider {
    public static final int SLOTS = 253; // 0 the card, 1-252 the blocks
    /**
     * The store holds up to 10,000,000 and takes at most 100,000 per receive call, so a full store
     * pays for 100,000 worked blocks.
     */
    private static final int ENERGY_CAPACITY = 10_000_000;
    private static final int ENERGY_TRANSFER = 100_000;
    private static final int ENERGY_PER_BLOCK = 100;

    /**
     * Only items of this class may go in slot 0, as checked by isItemValid; every other slot takes
     * any item.
     */
    private final Class<? extends AreaCardItem> cardType;
    /**
     * When true, the sweep starts on the areaMax Y layer and moves down; otherwise it starts at
     * areaMin Y and moves up.
     */
    private final boolean topDown;

    protected final ItemStackHandler inventory = new ItemStackHandler(SLOTS) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot != 0 || cardType.isInstance(stack.getItem());
        }
    };

    private final MachineEnergy energyStorage = new MachineEnergy();

    private boolean active = false;
    /**
     * Both corners at BlockPos.ZERO mean no area; hasArea reads that pair as unset.
     */
    private BlockPos areaMin = BlockPos.ZERO;
    private BlockPos areaMax = BlockPos.ZERO;
    /**
     * The cursor is an index into sweep order, from 0 to volume minus 1. It goes back to 0 when a
     * new area is set or a sweep ends.
     */
    private int cursor = 0;

    protected AreaMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state,
                                     Class<? extends AreaCardItem> cardType, boolean topDown) {
        super(type, pos, state);
        this.cardType = cardType;
        this.topDown = topDown;
    }

    // Whether the block at pos is still to be worked (mined, filled...).
    protected abstract boolean needsWork(Level level, BlockPos pos);

    // Works the block at pos; false when it cannot yet (no room, no block to place).
    protected abstract boolean work(Level level, BlockPos pos);

    /**
     * Called after a tick that worked or finished, and otherwise every 20 game ticks.
     */
    protected abstract void sync();

    public static void tick(Level level, BlockPos pos, BlockState state, AreaMachineBlockEntity be) {
        boolean worked = false;
        // Energy is checked once, before the scan, so a store below 100 skips the whole tick.
        if (be.active && be.hasArea() && be.energyStorage.getEnergyStored() >= ENERGY_PER_BLOCK) {
            int volume = be.volume();
            // The cursor skips blocks that need no work, possibly many in one tick. It stops at
            // the first block that does need work. If work fails, the cursor stays put, so the
            // same block is retried next tick; at most one block is worked per call.
            while (be.cursor < volume) {
                BlockPos target = be.positionAt(be.cursor);
                if (be.needsWork(level, target)) {
                    if (be.work(level, target)) {
                        be.energyStorage.consume(ENERGY_PER_BLOCK);
                        be.cursor++;
                        worked = true;
                    }
                    break;
                }
                be.cursor++;
            }
            // Finishing turns the machine off and rewinds, so a later setActive(true) sweeps again
            // from the first position; worked forces an immediate sync.
            if (be.cursor >= volume) {
                be.active = false;
                be.cursor = 0;
                worked = true;
            }
            // Marked dirty on every active tick because the cursor may have moved even when
            // nothing was worked.
            be.setChanged();
        }
        if (worked || level.getGameTime() % 20 == 0) {
            be.sync();
        }
    }

    private int volume() {
        // Bounds are inclusive: corners (0,0,0) and (2,1,3) give 3 * 2 * 4 = 24 blocks.
        return (areaMax.getX() - areaMin.getX() + 1) * (areaMax.getY() - areaMin.getY() + 1) * (areaMax.getZ() - areaMin.getZ() + 1);
    }

    /**
     * X varies fastest, then Z, then Y. With corners (0,0,0) and (2,1,3), sizeX is 3 and a layer
     * holds 12. Index 14 falls in layer 1, at inLayer 2, which gives (2, 1, 0) going up or (2, 0,
     * 0) top down.
     */
    private BlockPos positionAt(int index) {
        int sizeX = areaMax.getX() - areaMin.getX() + 1;
        int layer = sizeX * (areaMax.getZ() - areaMin.getZ() + 1);
        int y = topDown ? areaMax.getY() - index / layer : areaMin.getY() + index / layer;
        int inLayer = index % layer;
        return new BlockPos(areaMin.getX() + inLayer % sizeX, y, areaMin.getZ() + inLayer / sizeX);
    }

    private boolean hasArea() {
        return !areaMin.equals(BlockPos.ZERO) || !areaMax.equals(BlockPos.ZERO);
    }

    public void setArea(BlockPos a, BlockPos b) {
        // Corners are sorted per axis, so the two points may be given in either order.
        BlockPos min = new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        BlockPos max = new BlockPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
        // Setting the same area again changes nothing and keeps the cursor; a new area restarts
        // the sweep at 0.
        if (min.equals(areaMin) && max.equals(areaMax)) return;
        areaMin = min;
        areaMax = max;
        cursor = 0;
        setChanged();
        if (level != null && !level.isClientSide) {
            // On the server, this makes the entity be resent to clients through getUpdatePacket,
            // so they see the new corners.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    // Takes the area of the card in slot 0; false when the card has not both points.
    protected boolean loadAreaFromCard() {
        BlockPos a = AreaCardItem.getPointA(getCard());
        BlockPos b = AreaCardItem.getPointB(getCard());
        if (a == null || b == null) return false;
        setArea(a, b);
        return true;
    }

    public BlockPos getAreaMin() { return areaMin; }
    public BlockPos getAreaMax() { return areaMax; }

    public ItemStack getCard() {
        return inventory.getStackInSlot(0);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    public int getEnergy() { return energyStorage.getEnergyStored(); }
    public int getMaxEnergy() { return energyStorage.getMaxEnergyStored(); }

    public void setEnergy(int value) {
        // The value is clamped to 0 through the capacity by MachineEnergy.set.
        energyStorage.set(value);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * No area or energy check happens here; tick applies those conditions each time it runs.
     */
    public void setActive(boolean active) {
        this.active = active;
        setChanged();
    }

    /**
     * Every slot, the card included, is spilled as item entities at the machine's position.
     */
    public void drops() {
        SimpleContainer container = new SimpleContainer(inventory.getSlots());
        for (int i = 0; i < inventory.getSlots(); i++) {
            container.setItem(i, inventory.getStackInSlot(i));
        }
        Containers.dropContents(level, worldPosition, container);
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", inventory.serializeNBT(registries));
        tag.putInt("energy", energyStorage.getEnergyStored());
        tag.putBoolean("active", active);
        // Corners are stored as packed longs via asLong.
        tag.putLong("area_min", areaMin.asLong());
        tag.putLong("area_max", areaMax.asLong());
        tag.putInt("cursor", cursor);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("inventory"));
        // Missing keys read as 0 or false. A missing corner unpacks to BlockPos.ZERO, which means
        // no area.
        energyStorage.set(tag.getInt("energy"));
        active = tag.getBoolean("active");
        areaMin = BlockPos.of(tag.getLong("area_min"));
        areaMax = BlockPos.of(tag.getLong("area_max"));
        cursor = tag.getInt("cursor");
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The full save data, inventory included, goes to clients.
        return saveWithoutMetadata(registries);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    private class MachineEnergy extends EnergyStorage {
        MachineEnergy() {
            // The extract limit of 0 means outside callers can never draw energy; only consume
            // lowers it.
            super(ENERGY_CAPACITY, ENERGY_TRANSFER, 0);
        }

        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            int received = super.receiveEnergy(toReceive, simulate);
            // Only a real, non-simulated receive marks the entity dirty.
            if (received > 0 && !simulate) setChanged();
            return received;
        }

        /**
         * This does no bounds check; tick calls it at most once per tick and only after confirming
         * at least 100 is stored, so energy stays non-negative.
         */
        void consume(int amount) {
            energy -= amount;
        }

        void set(int value) {
            // Clamps into range: -5 becomes 0, and 20,000,000 becomes 10,000,000.
            energy = Math.max(0, Math.min(capacity, value));
        }
    }
}
