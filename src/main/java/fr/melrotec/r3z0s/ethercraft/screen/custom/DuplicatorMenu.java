/*
 * Lays out pairs of slots made by a subclass factory, inputs first and outputs second, then the
 * player's inventory. Shift-clicks go through ModContainerMenu.quickMove using the pair count
 * saved by addSlots.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

// Input slots, each with its output slot in the row below, then the player's inventory.
public abstract class DuplicatorMenu<T extends BlockEntity> extends ModContainerMenu {
    protected final T blockEntity;
    /**
     * Set by addSlots and read by quickMoveStack, so addSlots must run in the subclass constructor
     * before any click.
     */
    private int pairs;

    protected DuplicatorMenu(MenuType<?> type, int id, T blockEntity) {
        super(type, id);
        this.blockEntity = blockEntity;
    }

    @FunctionalInterface
    protected interface SlotFactory {
        // index: 0 to pairs - 1 for the inputs, pairs to 2 * pairs - 1 for the outputs
        Slot create(int index, int x, int y);
    }

    protected void addSlots(Inventory inv, int pairs, int x, int columns, int[] inputRowY, int[] outputRowY,
                            int inventoryY, SlotFactory factory) {
        this.pairs = pairs;
        for (int i = 0; i < 2 * pairs; i++) {
            // Both halves reuse grid position n: with pairs 16 and columns 16, i = 20 gives n = 4,
            // x + 72 and the output row's first y.
            int n = i % pairs;
            int[] rowY = i < pairs ? inputRowY : outputRowY;
            addSlot(factory.create(i, x + (n % columns) * 18, rowY[n / columns]));
        }

        addPlayerInventory(inv, 8, inventoryY, inventoryY + 58);
    }

    public T getBlockEntity() {
        return blockEntity;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Slots 0 to 2 * pairs - 1 belong to the machine; items shift-clicked from the player go
        // only to the inputs, 0 to pairs - 1.
        return quickMove(index, 2 * pairs, pairs);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(blockEntity, player);
    }
}
