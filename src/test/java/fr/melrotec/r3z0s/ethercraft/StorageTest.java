/*
 * Drives the storage block through TestWorld as a player would: it places the block, opens its
 * screen with an empty hand, and clicks pixel positions on the grid and buttons. It then reads
 * back what the menu shows for each grid slot. The grid shows 384 slots a page, 32 columns by 12
 * rows, and slot numbers count across pages, so slot 384 is the first slot of page 1. JUnit builds
 * a fresh instance for each test, so every test starts with its own world.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateScreen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.junit.jupiter.api.Test;

class StorageTest {
    private static final int HOTBAR_0 = 27; // the storage menu's slot of the selected hotbar slot
    private final TestWorld world = new TestWorld();
    private final BlockPos pos = new BlockPos(1, 0, 1);

    // Places the storage (once) and opens its screen.
    private SuperStorageUltimateMenu open() {
        // The automation test has already placed the block before it opens the screen, so a second
        // placement is skipped.
        if (world.level.getBlockEntity(pos) == null) world.place(pos, ModBlocks.SUPER_STORAGE_ULTIMATE.get());
        world.hold(ItemStack.EMPTY);
        world.use(pos);
        return screen().getMenu();
    }

    private static SuperStorageUltimateScreen screen() {
        return (SuperStorageUltimateScreen) TestWorld.screen();
    }

    // Left-clicks the grid slot of the shown page (32 columns of 18 pixels, from 7,30 in the 590x346 panel).
    private static void clickGrid(int slot) {
        // The +9 aims at the centre of an 18-pixel cell. For slot 35: local is 35, column 3, row
        // 1, so the click lands at left+70, top+57. Slot 384 maps to local 0, the top-left cell of
        // page 1.
        int local = slot % 384;
        // The panel is centred, so its corner is half the leftover screen width and height.
        int left = (screen().width - 590) / 2, top = (screen().height - 346) / 2;
        screen().mouseClicked(left + 7 + local % 32 * 18 + 9, top + 30 + local / 32 * 18 + 9, 0);
    }

    // Picks up the stack held in the hand onto the cursor, then clicks the grid slot with it.
    private void store(ItemStack stack, int slot) {
        world.hold(stack);
        // A pickup click on the hotbar slot's menu slot moves the held stack onto the cursor,
        // ready for the grid click to drop it.
        world.player.containerMenu.clicked(HOTBAR_0, 0, ClickType.PICKUP, world.player);
        clickGrid(slot);
    }

    private static void assertShown(SuperStorageUltimateMenu menu, int slot, Item item, long count) {
        assertEquals(item, menu.getStorageSlot(slot).getItem(), "item of slot " + slot);
        assertEquals(count, menu.getStorageCount(slot), "count of slot " + slot);
    }

    private void assertCarried(Item item, int count) {
        // The string forms are compared, because ItemStack does not compare by value.
        assertEquals(new ItemStack(item, count).toString(), world.player.containerMenu.getCarried().toString());
    }

    @Test
    void clickingAGridSlotStoresTheCarriedStackAndTakesItBack() {
        SuperStorageUltimateMenu menu = open();
        store(new ItemStack(Items.DIAMOND, 40), 3);
        assertShown(menu, 3, Items.DIAMOND, 40);
        assertCarried(Items.AIR, 0);

        // Clicking with an empty cursor takes the whole stored stack back.
        clickGrid(3);
        assertShown(menu, 3, Items.AIR, 0);
        assertCarried(Items.DIAMOND, 40);
    }

    @Test
    void pageButtonsShowTheNextAndPreviousPages() {
        SuperStorageUltimateMenu menu = open();
        store(new ItemStack(Items.DIAMOND, 5), 0);
        TestWorld.press(">>");
        assertEquals(1, menu.getCurrentPage());
        assertShown(menu, 384, Items.AIR, 0);
        store(new ItemStack(Items.DIRT, 7), 384);
        assertShown(menu, 384, Items.DIRT, 7);

        TestWorld.press("<<");
        assertShown(menu, 0, Items.DIAMOND, 5);
        // Pressing "<<" on page 0 stays on page 0 rather than wrapping round.
        TestWorld.press("<<");
        assertEquals(0, menu.getCurrentPage());
        assertShown(menu, 0, Items.DIAMOND, 5);
        TestWorld.press(">>");
        assertShown(menu, 384, Items.DIRT, 7);
    }

    @Test
    void theSearchBoxShowsTheSlotsHoldingAMatchingItem() {
        SuperStorageUltimateMenu menu = open();
        store(new ItemStack(Items.STONE, 5), 0);
        store(new ItemStack(Items.DIRT, 7), 1);
        store(new ItemStack(Items.STONE, 9), 2);
        // Typed as on a keyboard, key then character: the E of the inventory key is a letter here.
        for (char c : "stone".toCharArray()) {
            screen().keyPressed(Character.toUpperCase(c), 0, 0);
            screen().charTyped(c, 0);
        }

        // Matching slots are shown packed from position 0: stone counts 5 and 9 fill positions 0
        // and 1, dirt is left out, and position 2 is empty.
        assertTrue(menu.isSearchMode());
        assertShown(menu, 0, Items.STONE, 5);
        assertShown(menu, 1, Items.STONE, 9);
        assertShown(menu, 2, Items.AIR, 0);
    }

    // The screen sends a shift-click on a grid slot so: the stack goes to the main inventory only, or stays stored.
    @Test
    void aShiftClickWithAFullInventoryLeavesTheStackStoredAndTheArmourSlotsEmpty() {
        SuperStorageUltimateMenu menu = open();
        store(new ItemStack(Items.DIRT, 10), 0);
        // Fills the 36 main inventory slots, hotbar included, with full stacks, leaving only the
        // armour slots free.
        for (int i = 0; i < 36; i++) world.player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        menu.handleStorageClick(0, true, true);
        assertTrue(world.player.getInventory().armor.stream().allMatch(ItemStack::isEmpty));
        assertShown(menu, 0, Items.DIRT, 10);
    }

    @Test
    void automationInsertsAndExtractsThroughTheItemCapability() {
        world.place(pos, ModBlocks.SUPER_STORAGE_ULTIMATE.get());
        IItemHandler handler = world.level.getCapability(Capabilities.ItemHandler.BLOCK, pos, Direction.UP);
        // Both 64-stacks of dirt fit, going into one slot, since a slot counts past a stack, and
        // the diamonds take the next slot.
        assertTrue(ItemHandlerHelper.insertItemStacked(handler, new ItemStack(Items.DIRT, 64), false).isEmpty());
        assertTrue(ItemHandlerHelper.insertItemStacked(handler, new ItemStack(Items.DIRT, 64), false).isEmpty());
        assertTrue(ItemHandlerHelper.insertItemStacked(handler, new ItemStack(Items.DIAMOND, 3), false).isEmpty());

        // Asking for 100 returns only 64, so 64 dirt stays in slot 0, as the menu shows below. The
        // diamond slot is emptied entirely.
        assertEquals(new ItemStack(Items.DIRT, 64).toString(), handler.extractItem(0, 100, false).toString());
        assertEquals(new ItemStack(Items.DIAMOND, 3).toString(), handler.extractItem(1, 64, false).toString());
        SuperStorageUltimateMenu menu = open();
        assertShown(menu, 0, Items.DIRT, 64);
        assertShown(menu, 1, Items.AIR, 0);
    }

    @Test
    void aSlotHoldsOneKindOfItemCountedPastAStack() {
        SuperStorageUltimateMenu menu = open();
        store(new ItemStack(Items.DIAMOND, 64), 0);
        store(new ItemStack(Items.DIAMOND, 64), 0);
        assertShown(menu, 0, Items.DIAMOND, 128);
        // A different item on an occupied slot is refused and stays on the cursor.
        store(new ItemStack(Items.DIRT, 5), 0);
        assertShown(menu, 0, Items.DIAMOND, 128);
        assertCarried(Items.DIRT, 5);

        // Puts the dirt back into the now-empty hotbar slot, so the grid click below is made with
        // an empty cursor and takes a single stack of 64 out of the 128.
        world.player.containerMenu.clicked(HOTBAR_0, 0, ClickType.PICKUP, world.player);
        clickGrid(0);
        assertShown(menu, 0, Items.DIAMOND, 64);
        assertCarried(Items.DIAMOND, 64);
    }

    @Test
    void afterASearchIsClearedThePagesAndClicksWorkAgain() {
        SuperStorageUltimateMenu menu = open();
        store(new ItemStack(Items.DIAMOND, 5), 0);
        // Only characters are typed here, with no key presses. Key code 259 is the backspace key,
        // and three presses erase "dia", which leaves search mode.
        for (char c : "dia".toCharArray()) screen().charTyped(c, 0);
        for (int i = 0; i < 3; i++) screen().keyPressed(259, 0, 0);
        assertFalse(menu.isSearchMode());
        assertShown(menu, 0, Items.DIAMOND, 5);

        TestWorld.press(">>");
        // Storing on page 1 after the search shows that paging and clicks map to real slots again.
        store(new ItemStack(Items.DIRT, 7), 384);
        assertShown(menu, 384, Items.DIRT, 7);
    }
}
