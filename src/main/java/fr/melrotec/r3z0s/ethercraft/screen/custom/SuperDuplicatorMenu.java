/*
 * Wires a duplicator's item handler into DuplicatorMenu's paired layout, with the handler's first
 * half of slots as inputs and the second half as outputs, and exposes the synced energy against a
 * fixed maximum.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

// Menu of the X1 to X64 duplicators: data 0 progress, 1 cooldown, 2 energy.
public abstract class SuperDuplicatorMenu<T extends BlockEntity> extends DuplicatorMenu<T> {
    private final ContainerData data;
    private final int maxEnergy;

    protected SuperDuplicatorMenu(MenuType<?> type, int id, Inventory inv, T blockEntity, IItemHandler items, int maxEnergy,
                                  ContainerData data, int x, int columns, int[] inputRowY, int[] outputRowY, int inventoryY) {
        super(type, id, blockEntity);
        this.data = data;
        this.maxEnergy = maxEnergy;
        // The factory index is the handler slot, so inputs are handler slots 0 to pairs - 1; an
        // odd count drops the last, 33 slots giving 16 pairs.
        addSlots(inv, items.getSlots() / 2, x, columns, inputRowY, outputRowY, inventoryY,
                (index, slotX, slotY) -> new SlotItemHandler(items, index, slotX, slotY));
        addDataSlots(data);
    }

    public int getEnergy() {
        return data.get(2);
    }

    public int getMaxEnergy() {
        return maxEnergy;
    }

    public int getEnergyProgress() {
        // Widened to long before multiplying so large values cannot overflow: 750000 of 1000000
        // gives 75.
        return (int) ((long) getEnergy() * 100 / maxEnergy);
    }
}
