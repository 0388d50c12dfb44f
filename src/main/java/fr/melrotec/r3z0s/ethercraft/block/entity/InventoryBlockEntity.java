/*
 * Base for block entities whose items live in one ItemStackHandler sized by the subclass. Every
 * content change marks the entity dirty, and the handler is saved under the inventory key.
 * canOutput and convertOne form the check-then-move pair that subclasses call from their ticks.
 * drops spills everything into the world.
 */
package fr.melrotec.r3z0s.ethercraft.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

// A block entity keeping its items in one handler: slot 0 takes items in, slot 1 (if any) only gives out
// what the machine makes from them.
public abstract class InventoryBlockEntity extends BlockEntity {
    protected final ItemStackHandler inventory;

    protected InventoryBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int slots) {
        super(type, pos, state);
        this.inventory = new ItemStackHandler(slots) {
            @Override
            protected void onContentsChanged(int slot) {
                setChanged();
            }

            @Override
            public boolean isItemValid(int slot, ItemStack stack) {
                // Insertion through the handler is refused for every slot but 0, so slot 1 fills
                // only through setStackInSlot in convertOne.
                return slot == 0;
            }
        };
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    /**
     * True when slot 1 is empty, or holds the same item and components with room for the whole
     * result; && binds before ||. With 60 held, a result of 5 fails against a max of 64. A second
     * slot must exist.
     */
    protected boolean canOutput(ItemStack result) {
        ItemStack output = inventory.getStackInSlot(1);
        return output.isEmpty() || ItemStack.isSameItemSameComponents(output, result)
                && output.getCount() + result.getCount() <= output.getMaxStackSize();
    }

    // One item of the input becomes the result, added to the output.
    protected void convertOne(ItemStack result) {
        // Must follow a true canOutput. The new output takes the result's item and components with
        // the summed count: 3 held plus a result of 2 gives 5, and an empty slot just becomes the
        // result.
        inventory.extractItem(0, 1, false);
        inventory.setStackInSlot(1, result.copyWithCount(inventory.getStackInSlot(1).getCount() + result.getCount()));
    }

    public void drops() {
        SimpleContainer container = new SimpleContainer(inventory.getSlots());
        for (int i = 0; i < inventory.getSlots(); i++) {
            container.setItem(i, inventory.getStackInSlot(i));
        }
        // Each slot is copied into a container and dropped as item entities at the entity's
        // position.
        Containers.dropContents(this.level, worldPosition, container);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("inventory", inventory.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("inventory"));
    }
}
