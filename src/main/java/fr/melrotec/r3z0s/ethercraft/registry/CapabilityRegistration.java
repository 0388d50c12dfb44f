/*
 * Registers NeoForge block capabilities for the mod's block entities when the mod-bus
 * RegisterCapabilitiesEvent fires. It also defines four item-handler wrappers that limit what each
 * side of a block may do. Each registration pairs a capability with a block entity type and a
 * provider lambda; the lambda receives the block entity and the queried side (null when no side is
 * given) and returns a handler or null. The furnace inventory and the ultimate duplicator's slots
 * are split by side through the wrappers. Pump and quarry energy goes through anonymous
 * EnergyStorage objects that forward to the block entity. The wrappers read and write the block
 * entity's own inventories and call setChanged after real changes.
 */
package fr.melrotec.r3z0s.ethercraft.registry;

import fr.melrotec.r3z0s.ethercraft.block.entity.ModBlockEntities;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorUltimateBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.EnergyStorage;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Subscribing on the MOD bus lets the event system find the static registerCapabilities method and
 * call it with the capability event; the modid must match the mod's id or the subscriber is not
 * attached.
 */
@EventBusSubscriber(modid = "ethercraft", bus = EventBusSubscriber.Bus.MOD)
public class CapabilityRegistration {

    /**
     * Called once by the event; each registerBlockEntity call only stores a provider, and the
     * lambdas run later, each time some code asks a block of that type for the capability. The
     * ModBlockEntities holders are resolved here with get(), so their types must already be
     * registered when this event fires.
     */
    @SubscribeEvent
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SIMPLE_FURNACE_XP_BE.get(),
                (be, direction) -> {
                    // The side decides the view: a null side gets the raw handler with full access
                    // to every slot, UP gets a wrapper that only inserts into slot 0, and every
                    // other side gets a wrapper that only extracts from slot 1. For example, a
                    // hopper above feeds slot 0 and a hopper below pulls from slot 1. A new
                    // wrapper is built on each query, but all of them share the same underlying
                    // handler.
                    ItemStackHandler handler = be.getInventory();
                    if (direction == null) {
                        return handler;
                    } else if (direction == Direction.UP) {
                        return new InputOnlyItemHandler(handler, 0);
                    } else {
                        return new OutputOnlyItemHandler(handler, 1);
                    }
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.HYPER_GENERATOR_ENERGY_BE.get(),
                (be, direction) -> {
                    // The same storage field is returned for every side, including null, so all
                    // neighbours share one energy buffer.
                    return be.energyStorage;
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SIMPLE_FURNACE_XP_BE.get(),
                (be, direction) -> {
                    // Registering a second capability type for the furnace does not clash with its
                    // item registration, since each pair of capability and block entity type is
                    // stored separately.
                    return be.getEnergyStorage();
                }
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.SUPER_TANK_FLUID_BE.get(),
                (be, direction) -> {
                    // The block entity is returned as its own fluid handler, so it must implement
                    // IFluidHandler, and every side reaches the same tank.
                    return be;
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_PUMP_FLUID_BE.get(),
                (be, direction) -> {
                    // The superclass is built with capacity and maxReceive equal to the entity's
                    // maximum and maxExtract 0, so the inherited canExtract reports false and
                    // canReceive reports true while the maximum is above zero. The four overrides
                    // forward to the block entity, so the wrapper's own inherited energy count is
                    // never used by them and the real charge stays in the entity. A fresh wrapper
                    // is created per query.
                    return new net.neoforged.neoforge.energy.EnergyStorage(be.getMaxEnergy(), be.getMaxEnergy(), 0) {
                        @Override
                        public int receiveEnergy(int maxReceive, boolean simulate) {
                            // Accepted energy and the simulate flag go straight to the pump, which
                            // alone decides how much it takes.
                            return be.receiveEnergy(maxReceive, simulate);
                        }
                        @Override
                        public int extractEnergy(int maxExtract, boolean simulate) {
                            return 0; // Ne peut pas extraire
                        }
                        @Override
                        public int getEnergyStored() {
                            // Stored and maximum values come live from the entity, so a cached
                            // wrapper still reports current charge.
                            return be.getEnergy();
                        }
                        @Override
                        public int getMaxEnergyStored() {
                            return be.getMaxEnergy();
                        }
                    };
                }
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.SUPER_PUMP_FLUID_BE.get(),
                (be, direction) -> {
                    // The pump exposes itself as its fluid handler on every side, alongside the
                    // energy and item capabilities registered for the same type.
                    return be;
                }
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_PUMP_FLUID_BE.get(),
                (be, direction) -> {
                    // One inventory is shared by all sides; no side filtering applies to the
                    // pump's items.
                    return be.getInventory();
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_QUARRY_CHUNK_BE.get(),
                (be, direction) -> {
                    // Same receive-only pattern as the pump: capacity and receive limit equal the
                    // entity's maximum, extraction is fixed at 0, and all reads and inserts
                    // forward to the quarry entity.
                    return new net.neoforged.neoforge.energy.EnergyStorage(be.getMaxEnergy(), be.getMaxEnergy(), 0) {
                        @Override
                        public int receiveEnergy(int maxReceive, boolean simulate) {
                            return be.receiveEnergy(maxReceive, simulate);
                        }
                        @Override
                        public int extractEnergy(int maxExtract, boolean simulate) {
                            return 0; // Ne peut pas extraire
                        }
                        @Override
                        public int getEnergyStored() {
                            return be.getEnergy();
                        }
                        @Override
                        public int getMaxEnergyStored() {
                            return be.getMaxEnergy();
                        }
                    };
                }
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_QUARRY_CHUNK_BE.get(),
                (be, direction) -> {
                    // Quarry items are reachable from every side through a single inventory.
                    return be.getInventory();
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_BUILDER_CHUNK_BE.get(),
                (be, direction) -> {
                    // The builder supplies its own storage object rather than a forwarding
                    // wrapper, for every side.
                    return be.getEnergyStorage();
                }
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_BUILDER_CHUNK_BE.get(),
                (be, direction) -> {
                    // The builder inventory is likewise exposed unfiltered on all sides.
                    return be.getInventory();
                }
        );

        event.registerBlockEntity(
                Capabilities.FluidHandler.BLOCK,
                ModBlockEntities.FLUID_CABLE_BE.get(),
                (be, direction) -> {
                    // Each fluid cable acts as its own handler, so pipes and machines talk to it
                    // directly regardless of side.
                    return be;
                }
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.ITEM_CABLE_BE.get(),
                (be, direction) -> {
                    // Item cables expose their internal buffer, so inserting into a cable fills
                    // that buffer from any side.
                    return be.getBuffer();
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.ENERGY_CABLE_BE.get(),
                (be, direction) -> {
                    // The energy cable chooses its handler per side itself; the side may be null
                    // here and is passed through unchanged.
                    return be.getCapability(direction);
                }
        );

        // Energy Storage for Super Duplicators (disabled on UP/DOWN)
        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X1_BE.get(),
                (be, direction) -> {
                    // The Y axis covers both UP and DOWN, so only those two sides get no energy; a
                    // null side skips the check. For example, NORTH lies on the Z axis, so the
                    // query continues to getEnergyStorage(NORTH).
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    // The duplicator receives the side too, so it can return a different storage
                    // per side if it needs to.
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X1_BE.get(),
                (be, direction) -> {
                    // Item access is not filtered here; the duplicator decides per side, and null
                    // is passed through.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X8_BE.get(),
                (be, direction) -> {
                    // Same vertical-side exclusion as the X1 duplicator, repeated for each size
                    // from X8 to X64.
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X8_BE.get(),
                (be, direction) -> {
                    // Each duplicator size picks its own item handler per side, as X1 does.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X16_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X16_BE.get(),
                (be, direction) -> {
                    // The X16 variant forwards the side unchanged, like the smaller sizes.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X24_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X24_BE.get(),
                (be, direction) -> {
                    // The X24 variant leaves side handling to its entity, like the others.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X32_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X32_BE.get(),
                (be, direction) -> {
                    // The X32 variant forwards the side unchanged.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X40_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X40_BE.get(),
                (be, direction) -> {
                    // The X40 variant forwards the side unchanged.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X48_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X48_BE.get(),
                (be, direction) -> {
                    // The X48 variant forwards the side unchanged.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X56_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X56_BE.get(),
                (be, direction) -> {
                    // The X56 variant forwards the side unchanged.
                    return be.getItemHandler(direction);
                }
        );

        event.registerBlockEntity(
                Capabilities.EnergyStorage.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X64_BE.get(),
                (be, direction) -> {
                    if (direction != null && direction.getAxis() == Direction.Axis.Y) {
                        return null;
                    }
                    return be.getEnergyStorage(direction);
                }
        );
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_X64_BE.get(),
                (be, direction) -> {
                    // The X64 variant forwards the side unchanged.
                    return be.getItemHandler(direction);
                }
        );

        // Each query builds a new wrapper, which copies the entity's current list of input or
        // output arrays, so the slot layout matches the inventories at query time.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_DUPLICATOR_ULTIMATE_BE.get(),
                (be, direction) -> {
                    // All faces are input-only except DOWN which is output-only
                    if (direction == Direction.DOWN) {
                        // Output-only for DOWN face
                        return new UltimateOutputOnlyHandler(be);
                    } else {
                        // Input-only for all other faces (including null)
                        return new UltimateInputOnlyHandler(be);
                    }
                }
        );

        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.SUPER_STORAGE_ULTIMATE_BE.get(),
                (be, direction) -> {
                    // The storage block entity is returned as its own item handler, so it must
                    // implement IItemHandler, and every side sees the same slots.
                    return be;
                }
        );
    }

    /**
     * Handler input-only for the Ultimate Duplicator
     * All input slots accept insertions, no extraction allowed
     */
    private static class UltimateInputOnlyHandler implements IItemHandler {
        /**
         * Kept only to call setChanged after a real insertion, so the change is saved.
         */
        private final SuperDuplicatorUltimateBlockEntity be;
        /**
         * The list is copied, but it holds the same arrays as the entity, so writes through this
         * handler change the duplicator's inventory.
         */
        private final List<ItemStack[]> inputInventories;
        /**
         * Computed once in the constructor, so getSlots stays fixed for the life of this wrapper.
         */
        private final int totalInputSlots;

        /**
         * The arrays are laid end to end as one slot range; arrays of length 9 and 3 give 12
         * slots, numbered 0 to 11.
         */
        public UltimateInputOnlyHandler(SuperDuplicatorUltimateBlockEntity be) {
            this.be = be;
            this.inputInventories = new ArrayList<>(be.getAllInputInventories());
            int total = 0;
            for (ItemStack[] inv : inputInventories) {
                total += inv.length;
            }
            this.totalInputSlots = total;
        }

        @Override
        public int getSlots() {
            return totalInputSlots;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Walks the arrays with a running offset to turn a flat slot into an array index. For
            // slot 10 with lengths 9 and 3, the first test fails (10 < 9), the offset becomes 9,
            // then 10 < 12 returns element 1 of the second array. A slot past the end gives EMPTY.
            // The live stack is returned, not a copy.
            int offset = 0;
            for (ItemStack[] inv : inputInventories) {
                if (slot < offset + inv.length) {
                    return inv[slot - offset];
                }
                offset += inv.length;
            }
            return ItemStack.EMPTY;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // An empty offer stores nothing and leaves an empty remainder.
            if (stack.isEmpty()) return ItemStack.EMPTY;

            ItemStack current = getStackInSlot(slot);
            // The cap is the lower of 64 and the item's own stack size; an item that stacks to 16
            // is capped at 16.
            int maxStack = Math.min(getSlotLimit(slot), stack.getMaxStackSize());

            if (!current.isEmpty()) {
                // A different item or different components means the whole stack is sent back.
                if (!ItemStack.isSameItemSameComponents(current, stack)) {
                    return stack;
                }
                int available = maxStack - current.getCount();
                if (available <= 0) return stack;

                // Example: 40 in the slot, cap 64, offer 30 gives available 24, inserts 24 and
                // returns a remainder of 6.
                int toInsert = Math.min(stack.getCount(), available);
                if (!simulate) {
                    // Growing works in place because getStackInSlot returned the array's own stack
                    // object.
                    current.grow(toInsert);
                    be.setChanged();
                }

                // The remainder is built on a copy, so the caller's stack is never changed.
                ItemStack remainder = stack.copy();
                remainder.shrink(toInsert);
                return remainder;
            } else {
                // An empty slot takes up to the cap; offering 20 stores 20 and returns an empty
                // remainder.
                int toInsert = Math.min(stack.getCount(), maxStack);
                if (!simulate) {
                    // The empty slot holds the shared EMPTY stack, which cannot be grown, so the
                    // array element is located again and replaced with a new stack.
                    int offset = 0;
                    for (ItemStack[] inv : inputInventories) {
                        if (slot < offset + inv.length) {
                            inv[slot - offset] = stack.copyWithCount(toInsert);
                            break;
                        }
                        offset += inv.length;
                    }
                    be.setChanged();
                }

                ItemStack remainder = stack.copy();
                remainder.shrink(toInsert);
                return remainder;
            }
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Extraction always yields nothing, so the input side cannot be drained.
            return ItemStack.EMPTY; // Input-only, no extraction
        }

        @Override
        public int getSlotLimit(int slot) {
            // Every slot reports 64 no matter the array; insertItem still lowers this to the
            // item's own stack size.
            return 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return true; // Ultimate duplicator accepts anything as input
        }
    }

    /**
     * Handler output-only for the Ultimate Duplicator
     * All output slots can be extracted from, no insertion allowed
     */
    private static class UltimateOutputOnlyHandler implements IItemHandler {
        /**
         * Used only to mark the entity changed after a real extraction.
         */
        private final SuperDuplicatorUltimateBlockEntity be;
        private final List<ItemStack[]> outputInventories;
        private final int totalOutputSlots;

        public UltimateOutputOnlyHandler(SuperDuplicatorUltimateBlockEntity be) {
            this.be = be;
            // The copied list still holds the entity's own output arrays, so extractions empty the
            // real slots.
            this.outputInventories = new ArrayList<>(be.getAllOutputInventories());
            int total = 0;
            for (ItemStack[] inv : outputInventories) {
                total += inv.length;
            }
            // Fixed at construction, like the input handler's slot count.
            this.totalOutputSlots = total;
        }

        @Override
        public int getSlots() {
            return totalOutputSlots;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Same offset walk as the input handler; the live stack is returned, and slots past
            // the end read as EMPTY.
            int offset = 0;
            for (ItemStack[] inv : outputInventories) {
                if (slot < offset + inv.length) {
                    return inv[slot - offset];
                }
                offset += inv.length;
            }
            return ItemStack.EMPTY;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            return stack; // Output-only, no insertion
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Reading the live stack lets a real extraction shrink it in place.
            ItemStack stack = getStackInSlot(slot);
            if (stack.isEmpty()) return ItemStack.EMPTY;

            int toExtract = Math.min(amount, stack.getCount());
            // Example: 10 in the slot and a request for 64 gives toExtract 10 and a result copy of
            // 10; a request for 4 leaves 6 behind.
            ItemStack result = stack.copyWithCount(toExtract);

            if (!simulate) {
                // Simulation skips this branch, so a simulated call reports the same result
                // without touching the slot.
                stack.shrink(toExtract);
                // A stack shrunk to zero is swapped for the shared EMPTY constant by finding its
                // array element again through the offset walk.
                if (stack.isEmpty()) {
                    // Reset slot to empty
                    int offset = 0;
                    for (ItemStack[] inv : outputInventories) {
                        if (slot < offset + inv.length) {
                            inv[slot - offset] = ItemStack.EMPTY;
                            break;
                        }
                        offset += inv.length;
                    }
                }
                // Marked changed after any real extraction, partial or full.
                be.setChanged();
            }

            return result;
        }

        @Override
        public int getSlotLimit(int slot) {
            // Reports 64 for every output slot; extraction does not use this limit.
            return 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return false; // Output-only slots don't accept items
        }
    }

    /**
     * Shows every slot of the wrapped handler, but only the one input slot accepts items and no
     * slot can be extracted from.
     */
    private static class InputOnlyItemHandler implements IItemHandler {
        private final ItemStackHandler handler;
        private final int inputSlot;

        public InputOnlyItemHandler(ItemStackHandler handler, int inputSlot) {
            this.handler = handler;
            this.inputSlot = inputSlot;
        }

        @Override
        public int getSlots() {
            return handler.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Reads pass straight through, so outputs stay visible from this side even though they
            // cannot be taken.
            return handler.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // N'autoriser l'insertion que dans le slot input
            if (slot == inputSlot) {
                // Delegating keeps the wrapped handler's own validity checks and stack limits for
                // the input slot.
                return handler.insertItem(slot, stack, simulate);
            }
            return stack; // Refuser l'insertion dans les autres slots
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Ne pas autoriser l'extraction depuis le dessus
            // Ce handler sert uniquement à l'insertion
            return ItemStack.EMPTY;
        }

        @Override
        public int getSlotLimit(int slot) {
            // Limits come from the wrapped handler for every slot, including those that refuse
            // insertion.
            return handler.getSlotLimit(slot);
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Both conditions must hold: the slot must be the input slot and the wrapped handler
            // must accept the item there.
            return slot == inputSlot && handler.isItemValid(slot, stack);
        }
    }

    /**
     * Shows every slot of the wrapped handler, but refuses all insertion and allows extraction
     * only from the one output slot.
     */
    private static class OutputOnlyItemHandler implements IItemHandler {
        private final ItemStackHandler handler;
        private final int outputSlot;

        public OutputOnlyItemHandler(ItemStackHandler handler, int outputSlot) {
            this.handler = handler;
            this.outputSlot = outputSlot;
        }

        @Override
        public int getSlots() {
            return handler.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Reads pass through unchanged, so the input slot's contents are visible from these
            // sides.
            return handler.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Ne pas autoriser l'insertion depuis les côtés et le dessous
            return stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // N'autoriser l'extraction que depuis le slot output
            if (slot == outputSlot) {
                // Delegating keeps the wrapped handler's own extraction and simulate behaviour for
                // the output slot.
                return handler.extractItem(slot, amount, simulate);
            }
            // Any other slot gives an empty stack, so inputs cannot be pulled out from these
            // sides.
            return ItemStack.EMPTY;
        }

        @Override
        public int getSlotLimit(int slot) {
            // A limit of 0 marks every other slot as having no room; the output slot reports a
            // fixed 64 instead of the wrapped handler's limit.
            return slot == outputSlot ? 64 : 0;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return false; // Aucun item valide à insérer depuis ces faces
        }
    }

}
