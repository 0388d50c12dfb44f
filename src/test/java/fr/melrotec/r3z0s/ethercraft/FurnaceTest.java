/*
 * Tests the XP furnace through its screen. The helper places the furnace and, when powered, a
 * hyper generator joined to it by one cable. It then opens the menu and shift-clicks the input in.
 * Smelting must put results in slot 1 and bank experience that the Collect XP button hands to the
 * player. It must stall with no power, with no matching recipe or with a full output.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SimpleFurnaceXPMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SimpleFurnaceXPScreen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class FurnaceTest {
    private static final BlockPos FURNACE = new BlockPos(1, 0, 0);

    // The furnace at FURNACE, fed by a hyper generator through a cable when powered, its screen open
    // and the stack shift-clicked from the player's first hotbar slot (menu slot 29) into its input.
    private static SimpleFurnaceXPMenu furnace(TestWorld world, boolean powered, ItemStack input) {
        world.place(FURNACE, ModBlocks.SIMPLE_FURNACE_XP.get());
        if (powered) {
            // The generator at x = 3 reaches the furnace at x = 1 only through the cable at x = 2.
            world.place(new BlockPos(3, 0, 0), ModBlocks.HYPER_GENERATOR_ENERGY.get());
            world.place(new BlockPos(2, 0, 0), ModBlocks.ENERGY_CABLE.get());
        }
        world.use(FURNACE);
        SimpleFurnaceXPMenu menu = assertInstanceOf(SimpleFurnaceXPScreen.class, TestWorld.screen()).getMenu();
        world.player.getInventory().setItem(0, input);
        // A quick move from menu slot 29 lets the menu route the stack into the furnace's input
        // instead of a chosen slot.
        world.player.containerMenu.clicked(29, 0, ClickType.QUICK_MOVE, world.player);
        return menu;
    }

    @Test
    void cobblestoneSmeltsIntoStoneAndCollectXpGivesTheStoredExperience() {
        TestWorld world = new TestWorld();
        SimpleFurnaceXPMenu menu = furnace(world, true, new ItemStack(Items.COBBLESTONE, 10));
        // Ten items at 200 ticks each plus two ticks of margin.
        world.tick(10 * 200 + 2);

        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertTrue(ItemStack.matches(new ItemStack(Items.STONE, 10), menu.getSlot(1).getItem()), menu.getSlot(1).getItem().toString());
        // Ten smelted cobblestone leave one point of stored experience.
        assertEquals(1, menu.getXpStored());

        TestWorld.press("Collect XP");
        // One tick passes after the press before the player's experience is read.
        world.tick(1);
        assertEquals(1, world.player.totalExperience);
        assertEquals(0, menu.getXpStored());
    }

    @Test
    void nothingSmeltsWithoutEnergyOrRecipeOrRoomInTheOutput() {
        TestWorld world = new TestWorld();
        // Unpowered: the cobblestone stays in the input through 400 ticks.
        SimpleFurnaceXPMenu menu = furnace(world, false, new ItemStack(Items.COBBLESTONE));
        world.tick(400);
        assertEquals(Items.COBBLESTONE, menu.getSlot(0).getItem().getItem());
        assertTrue(menu.getSlot(1).getItem().isEmpty());

        world = new TestWorld();
        menu = furnace(world, true, new ItemStack(Items.DIRT));
        world.tick(400);
        assertEquals(Items.DIRT, menu.getSlot(0).getItem().getItem());
        assertTrue(menu.getSlot(1).getItem().isEmpty());

        world = new TestWorld();
        menu = furnace(world, true, new ItemStack(Items.COBBLESTONE, 2));
        // The output is pre-filled with a full stack of 64 stone, so the two cobblestone must
        // remain and no experience is banked.
        world.player.containerMenu.getSlot(1).set(new ItemStack(Items.STONE, 64));
        world.tick(400);
        assertEquals(2, menu.getSlot(0).getItem().getCount());
        assertEquals(64, menu.getSlot(1).getItem().getCount());
        assertEquals(0, menu.getXpStored());
    }
}
