/*
 * Drains fluid source blocks inside a box between two corners into a one-slot-plus-tank machine,
 * one block per tick, paying 100 energy per block. tick is the static server entry point: it pumps
 * only while active, while an area is set and while energy covers one block, then pushes energy,
 * active flag, corners, fluid amount and fluid key to clients. The same tank answers both the
 * pumping loop and outside IFluidHandler callers, and all state is saved under fixed NBT keys.
 * Energy arrives only through receiveEnergy or setEnergyStored.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import fr.melrotec.r3z0s.ethercraft.network.SyncPumpDataPacket;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperPumpFluidMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.templates.FluidTank;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

// Drains the fluid source blocks of the area of its card into its tank, one block a tick, on energy.
public class SuperPumpFluidBlockEntity extends BlockEntity implements MenuProvider, IFluidHandler {
    /**
     * Upper bound that receiveEnergy keeps energy under.
     */
    private static final int MAX_ENERGY = 10_000_000;
    private static final int ENERGY_PER_BLOCK = 100;
    /**
     * Holds 1,000 buckets, since one bucket is 1,000 units.
     */
    private static final int TANK_CAPACITY = 1_000_000;
    /**
     * Fluid taken from one source block, in fluid units.
     */
    private static final int BUCKET = 1000;

    /**
     * One slot that is saved and loaded with the rest of the state.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }
    };

    /**
     * Any fill or drain, from the pump or from outside callers, marks the entity dirty.
     */
    private final FluidTank tank = new FluidTank(TANK_CAPACITY) {
        @Override
        protected void onContentsChanged() {
            setChanged();
        }
    };

    private int energy = 0;
    private boolean active = false;
    /**
     * Both corners at the origin means no area; setArea keeps pointA at the minimum and pointB at
     * the maximum on every axis.
     */
    private BlockPos pointA = BlockPos.ZERO;
    private BlockPos pointB = BlockPos.ZERO;

    public SuperPumpFluidBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SUPER_PUMP_FLUID_BE.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SuperPumpFluidBlockEntity be) {
        if (level.isClientSide) return;

        BlockPos pumped = null;
        // All three conditions must hold before any scan is made, so an idle pump costs only this
        // check.
        if (be.active && be.hasArea() && be.energy >= ENERGY_PER_BLOCK) {
            pumped = be.pumpNextSource(level);
        }
        // Clients hear of each pumped block at once, and get a steady refresh every 20 game ticks
        // otherwise.
        if (pumped != null || level.getGameTime() % 20 == 0) {
            be.syncToClient(pumped);
        }
    }

    // The first source block of the area whose fluid the tank takes becomes air; its position, or null.
    @Nullable
    private BlockPos pumpNextSource(Level level) {
        // The scan restarts from the minimum corner each tick; drained blocks are air afterwards
        // and skipped, so progress comes from the world itself rather than a stored cursor.
        for (BlockPos target : BlockPos.betweenClosed(pointA, pointB)) {
            FluidState fluidState = level.getFluidState(target);
            // Flowing fluid is skipped, and so are fluids held by blocks that are not
            // LiquidBlocks, such as waterlogged ones.
            if (!fluidState.isSource() || !(level.getBlockState(target).getBlock() instanceof LiquidBlock)) continue;

            FluidStack fluid = new FluidStack(fluidState.getType(), BUCKET);
            // A block is taken only when a whole bucket fits: a different fluid in the tank, or
            // less than 1,000 free, skips it.
            if (tank.fill(fluid, FluidAction.SIMULATE) < BUCKET) continue;

            tank.fill(fluid, FluidAction.EXECUTE);
            // The source becomes air only after the fluid is in the tank.
            level.setBlock(target, Blocks.AIR.defaultBlockState(), 3);
            // Energy is spent only on success, so a full tank never drains energy.
            energy -= ENERGY_PER_BLOCK;
            return target;
        }
        return null;
    }

    /**
     * miningPos is null when nothing was pumped this tick.
     */
    private void syncToClient(@Nullable BlockPos miningPos) {
        FluidStack fluid = tank.getFluid();
        new SyncPumpDataPacket(worldPosition, energy, active,
                pointA.getX(), pointA.getY(), pointA.getZ(), pointB.getX(), pointB.getY(), pointB.getZ(),
                fluid.getAmount(), BuiltInRegistries.FLUID.getKey(fluid.getFluid()).toString(), miningPos).sendToClient(level);
    }

    private boolean hasArea() {
        // An area touching the origin still counts, as long as at least one corner lies elsewhere.
        return !pointA.equals(BlockPos.ZERO) || !pointB.equals(BlockPos.ZERO);
    }

    /**
     * Normalises the corners per axis: a (5,70,-3) and b (1,64,2) give pointA (1,64,-3) and pointB
     * (5,70,2).
     */
    public void setArea(BlockPos a, BlockPos b) {
        pointA = new BlockPos(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        pointB = new BlockPos(Math.max(a.getX(), b.getX()), Math.max(a.getY(), b.getY()), Math.max(a.getZ(), b.getZ()));
        setChanged();
    }

    public BlockPos getPointA() {
        return pointA;
    }

    public BlockPos getPointB() {
        return pointB;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        // Marks dirty so the flag survives a save; clients learn of it on the next sync.
        this.active = active;
        setChanged();
    }

    public int getEnergy() {
        return energy;
    }

    public int getMaxEnergy() {
        return MAX_ENERGY;
    }

    public void setEnergyStored(int energy) {
        // Energy is written directly.
        this.energy = energy;
    }

    public int receiveEnergy(int maxReceive, boolean simulate) {
        // No per-call cap, only free space: at 9,999,950 stored, an offer of 500 takes 50.
        int received = Math.min(maxReceive, MAX_ENERGY - energy);
        if (!simulate && received > 0) {
            energy += received;
            setChanged();
        }
        return received;
    }

    public FluidTank getTank() {
        return tank;
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    /**
     * The IFluidHandler methods below all delegate to the one internal tank, so outside callers
     * see and change what the pump fills.
     */
    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return this.tank.getFluidInTank(tank);
    }

    @Override
    public int getTankCapacity(int tank) {
        return this.tank.getTankCapacity(tank);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return this.tank.isFluidValid(tank, stack);
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        return tank.fill(resource, action);
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return tank.drain(resource, action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        return tank.drain(maxDrain, action);
    }

    @Override
    public Component getDisplayName() {
        // The menu title is the block's own name.
        return getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new SuperPumpFluidMenu(id, inv, this);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", inventory.serializeNBT(registries));
        // The tank is written into a fresh compound under its own key.
        tag.put("tank", tank.writeToNBT(registries, new CompoundTag()));
        tag.putInt("energy", energy);
        tag.putBoolean("active", active);
        // Corners are stored as packed longs and unpacked with BlockPos.of when loading.
        tag.putLong("point_a", pointA.asLong());
        tag.putLong("point_b", pointB.asLong());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Missing keys read back as empty or zero, which leaves the pump off with no area.
        inventory.deserializeNBT(registries, tag.getCompound("inventory"));
        tank.readFromNBT(registries, tag.getCompound("tank"));
        energy = tag.getInt("energy");
        active = tag.getBoolean("active");
        pointA = BlockPos.of(tag.getLong("point_a"));
        pointB = BlockPos.of(tag.getLong("point_b"));
    }
}
