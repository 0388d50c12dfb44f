/*
 * Builds the menu of a Hector entity's Container: three single-item equipment slots in a left
 * column, a storage grid beside them that takes and shows items only while hector.hasChest() is
 * true, and the player's inventory centred below. The static size constants are shared with
 * HectorScreen so the drawn panel matches the slots. Shift-clicks go through
 * ModContainerMenu.quickMove, and the menu stays valid only while the entity lives and stays
 * within reach.
 */
package fr.melrotec.r3z0s.ethercraft.screen.custom;

import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.HectorArmorItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;
import fr.melrotec.r3z0s.ethercraft.screen.ModMenuTypes;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WoolCarpetBlock;

public class HectorMenu extends ModContainerMenu {
    // 43 x 23 storage slots keep the whole screen within 960 x 540
    private static final int STORAGE_COLUMNS = 43;
    /**
     * Ceiling division of the storage slots, inventory size less the 3 equipment slots, by the
     * column count: 46 storage slots give (46 + 42) / 43 = 2 rows.
     */
    private static final int STORAGE_ROWS = (HectorEntity.INVENTORY_SIZE - 3 + STORAGE_COLUMNS - 1) / STORAGE_COLUMNS;
    /**
     * 32 pixels for the equipment column and gap, 18 per storage column and 8 of right margin: 32
     * + 774 + 8 = 814.
     */
    public static final int WIDTH = 32 + STORAGE_COLUMNS * 18 + 8;
    /**
     * Centres the 162-pixel, 9-column player grid in the panel: (814 - 162) / 2 = 326.
     */
    public static final int INVENTORY_X = (WIDTH - 9 * 18) / 2;
    /**
     * Storage starts at y 18, then its rows, then 14 pixels of room for the inventory label
     * HectorScreen draws 11 above the grid.
     */
    public static final int INVENTORY_Y = 18 + STORAGE_ROWS * 18 + 14;
    /**
     * 58 down to the hotbar, then 24 for the hotbar row and bottom margin.
     */
    public static final int HEIGHT = INVENTORY_Y + 58 + 24;

    private final Container container;
    private final HectorEntity hector;

    public static HectorMenu create(int id, Inventory inv, RegistryFriendlyByteBuf extraData) {
        UUID uuid = extraData.readUUID();
        // Searches only entities within 8 blocks of the player's bounding box and takes the first
        // with the UUID read from the buffer.
        HectorEntity hector = inv.player.level().getEntitiesOfClass(HectorEntity.class,
                inv.player.getBoundingBox().inflate(8.0), entity -> entity.getUUID().equals(uuid)).get(0);
        return new HectorMenu(id, inv, hector.getInventory(), hector, 4);
    }

    // The storage keeps its STORAGE_COLUMNS-wide layout, whatever columns asks, so that the screen fits
    public HectorMenu(int id, Inventory inv, Container container, HectorEntity hector, int columns) {
        super(ModMenuTypes.HECTOR_MENU.get(), id);
        this.container = container;
        this.hector = hector;

        // Body armour, carpet, Super Hector Upgrade
        this.addSlot(new EquipmentSlot(container, 0, 8, 18, stack -> stack.getItem() instanceof HectorArmorItem));
        // Block.byItem gives the block an item places, so only wool carpet items pass.
        this.addSlot(new EquipmentSlot(container, 1, 8, 36,
                stack -> Block.byItem(stack.getItem()) instanceof WoolCarpetBlock));
        this.addSlot(new EquipmentSlot(container, 2, 8, 54,
                stack -> stack.is(ModItems.SUPER_HECTOR_UPGRADE.get())));

        // Storage, usable while the upgrade is in
        for (int i = 3; i < container.getContainerSize(); i++) {
            // n counts storage slots from 0, so container slot 3 lands at the grid's top left,
            // (32, 18).
            int n = i - 3;
            // Container slot 50 is n = 47: column 4 at x 104, row 1 at y 36.
            this.addSlot(new Slot(container, i, 32 + (n % STORAGE_COLUMNS) * 18, 18 + (n / STORAGE_COLUMNS) * 18) {
                @Override public boolean mayPlace(ItemStack stack) {
                    // Checked on each placement, so new items stop going in as soon as the upgrade
                    // is removed.
                    return hector.hasChest();
                }

                @Override public boolean isActive() {
                    // HectorScreen frames only active slots, so the storage grid is drawn only
                    // while this is true.
                    return hector.hasChest();
                }
            });
        }

        // The hotbar lies 58 below the main grid: three 18-pixel rows and a 4-pixel gap.
        addPlayerInventory(inv, INVENTORY_X, INVENTORY_Y, INVENTORY_Y + 58);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // Container slots come first in the menu, so the first getContainerSize() slots are its
        // own, and player shift-clicks may fill any of them, equipment included, as each slot's
        // mayPlace allows.
        return quickMove(index, container.getContainerSize(), container.getContainerSize());
    }

    @Override
    public boolean stillValid(Player player) {
        // Closes the menu if hasInventoryChanged reports a change for this container, the entity
        // has died, or the player is beyond 4 blocks of it.
        return !hector.hasInventoryChanged(container) && hector.isAlive() && player.canInteractWithEntity(hector, 4.0);
    }

    /**
     * A container slot that takes only the stacks its predicate accepts.
     */
    private static class EquipmentSlot extends Slot {
        private final Predicate<ItemStack> accepts;

        EquipmentSlot(Container container, int index, int x, int y, Predicate<ItemStack> accepts) {
            super(container, index, x, y);
            this.accepts = accepts;
        }

        @Override public boolean mayPlace(ItemStack stack) {
            return accepts.test(stack);
        }

        /**
         * One item per slot whatever the stack's own limit.
         */
        @Override public int getMaxStackSize() {
            return 1;
        }
    }
}
