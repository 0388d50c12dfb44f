package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// The player's inventory under the menu's own slots, and shift-click between the two.
public abstract class ModContainerMenu extends AbstractContainerMenu {

    protected ModContainerMenu(MenuType<?> menuType, int id) {
        super(menuType, id);
    }

    protected void addPlayerInventory(Inventory inv, int x, int y, int hotbarY) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(inv, col + row * 9 + 9, x + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(inv, col, x + col * 18, hotbarY));
        }
    }

    // Slots 0 to ownSlots - 1 are the menu's own: they go to the player, the player's go to 0 to targetEnd - 1
    protected ItemStack quickMove(int index, int ownSlots, int targetEnd) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        if (index < ownSlots) {
            if (!this.moveItemStackTo(stack, ownSlots, this.slots.size(), true)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(stack, 0, targetEnd, false)) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.set(ItemStack.EMPTY);
        else slot.setChanged();
        return copy;
    }
}
