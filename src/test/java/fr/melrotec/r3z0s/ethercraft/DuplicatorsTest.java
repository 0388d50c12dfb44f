/*
 * Checks the duplicator blocks through their opened menus. Each tier is placed and used, given
 * diamonds in one input slot, and ticked first with no energy and then with energy received
 * through its north face. A copy must then appear in the paired output slot, and the input must
 * come back to the player. Output slots start right after the inputs, so input slot s pairs with
 * menu slot inputs + s. The X1 test covers a full output and how its input is handed back. The
 * ultimate tier is checked per mod page, where outputs follow the page's inputs.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ModDuplicatorMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ModDuplicatorScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperDuplicatorUltimateScreen;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.junit.jupiter.api.Test;

class DuplicatorsTest {
    /**
     * Every test here places its block at this position and reads its energy storage through the
     * north face of it.
     */
    private static final BlockPos POS = new BlockPos(1, 0, 1);

    @Test
    void eachTierCopiesTheItemOfAnInputSlotIntoItsOutputSlotWithEnergy() {
        // The list is ordered so that index t is the tier with 8 * (t + 1) inputs.
        List<Supplier<? extends Block>> tiers = List.of(ModBlocks.SUPER_DUPLICATOR_X8, ModBlocks.SUPER_DUPLICATOR_X16,
                ModBlocks.SUPER_DUPLICATOR_X24, ModBlocks.SUPER_DUPLICATOR_X32, ModBlocks.SUPER_DUPLICATOR_X40,
                ModBlocks.SUPER_DUPLICATOR_X48, ModBlocks.SUPER_DUPLICATOR_X56, ModBlocks.SUPER_DUPLICATOR_X64);
        for (int t = 0; t < tiers.size(); t++) {
            // Worked: t = 0 gives 8 inputs and tests slot 7 with its output at menu slot 15. t = 7
            // gives 64 inputs and tests slot 63 with its output at 127. So the last input of each
            // tier is exercised.
            int inputs = 8 * (t + 1);
            duplicates(tiers.get(t), inputs, inputs - 1, "X" + inputs);
        }
    }

    @Test
    void theX1CopiesItsOneInput() {
        // One input at slot 0, so its output is menu slot 1.
        duplicates(ModBlocks.SUPER_DUPLICATOR_X1, 1, 0, "X1");
    }

    // Opens the duplicator, puts diamonds in an input slot, ticks without then with energy; the slot's "X" gives the input back.
    private static void duplicates(Supplier<? extends Block> block, int inputs, int slot, String tier) {
        TestWorld world = new TestWorld();
        world.place(POS, block.get());
        world.use(POS);
        AbstractContainerMenu menu = world.player.containerMenu;
        world.putInSlot(new ItemStack(Items.DIAMOND, 5), slot);
        // Five diamonds are offered but the input takes only one, so four stay with the player.
        // That is why the count is back to five once the input is returned.
        assertEquals(1, menu.getSlot(slot).getItem().getCount(), tier + ": the input takes one item");

        // In these tests one copy takes 200 ticks. With no energy stored, the output must still be
        // empty afterwards.
        world.tick(200);
        assertTrue(menu.getSlot(inputs + slot).getItem().isEmpty(), tier + ": nothing made without energy");

        IEnergyStorage energy = world.level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, Direction.NORTH);
        // With simulate set to false the 1000 is really stored; the copy made in the next 200
        // ticks must draw on it.
        energy.receiveEnergy(1000, false);
        world.tick(200);
        ItemStack copy = menu.getSlot(inputs + slot).getItem();
        assertTrue(copy.is(Items.DIAMOND) && copy.getCount() == 1, tier + ": " + copy);
        // One copy costs 10 energy here, so 1000 received leaves 990.
        assertEquals(990, energy.getEnergyStored(), tier);

        // Only the input's single diamond comes back while the copy stays in the output, so the
        // player goes from 4 back to 5.
        TestWorld.press("X", slot);
        assertTrue(menu.getSlot(slot).getItem().isEmpty(), tier + ": input given back");
        assertEquals(5, count(world, Items.DIAMOND), tier);
    }

    @Test
    void theX1StopsWhenItsOutputCannotTakeTheCopyAndKeepsItsInputForItsButton() {
        TestWorld world = new TestWorld();
        world.place(POS, ModBlocks.SUPER_DUPLICATOR_X1.get());
        world.use(POS);
        AbstractContainerMenu menu = world.player.containerMenu;
        IEnergyStorage energy = world.level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, Direction.NORTH);
        energy.receiveEnergy(10_000, false);
        world.putInSlot(new ItemStack(Items.DIAMOND), 0);

        // 66 periods of 200 ticks are two more than the 64 a full output stack needs. Energy must
        // stop at 10 000 - 64 * 10 = 9360, which shows the last two periods took nothing.
        world.tick(200 * 66);
        assertEquals(64, menu.getSlot(1).getItem().getCount());
        assertEquals(10_000 - 640, energy.getEnergyStored(), "a full output takes no copy and no energy");

        // A pickup click on the X1's input leaves nothing carried and the diamond in place, so
        // this input leaves only through its button.
        menu.clicked(0, 0, ClickType.PICKUP, world.player);
        assertTrue(menu.getCarried().isEmpty() && menu.getSlot(0).getItem().is(Items.DIAMOND), "the input is not taken by hand");

        TestWorld.press("X");
        // After the diamond is handed back, coal in the input is not copied because the output
        // still holds diamonds. Energy stays at 9360 through 400 ticks.
        world.putInSlot(new ItemStack(Items.COAL), 0);
        world.tick(400);
        assertTrue(menu.getSlot(1).getItem().is(Items.DIAMOND), "another item is not copied onto the first one's copies");
        assertEquals(10_000 - 640, energy.getEnergyStored());

        // Fills all 36 main inventory slots with full stacks of stone so no room is left for the
        // coal.
        for (int i = 0; i < 36; i++) world.player.getInventory().items.set(i, new ItemStack(Items.STONE, 64));
        TestWorld.press("X");
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        // Searches a box inflated by four blocks around the machine for dropped items; exactly
        // one, the coal, must be there.
        List<ItemEntity> dropped = world.level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(4));
        assertTrue(dropped.size() == 1 && dropped.get(0).getItem().is(Items.COAL), "a full inventory: the input is dropped");
    }

    @Test
    void theUltimateDuplicatorCopiesAModsItemsAPageAtATime() {
        TestWorld world = new TestWorld();
        world.place(POS, ModBlocks.SUPER_DUPLICATOR_ULTIMATE.get());
        world.use(POS);
        assertInstanceOf(SuperDuplicatorUltimateScreen.class, TestWorld.screen());

        // Pressing the ethercraft mod's entry replaces the open menu with a ModDuplicatorMenu
        // paged over that mod's items.
        TestWorld.press("mod.ethercraft");
        ModDuplicatorMenu menu = assertInstanceOf(ModDuplicatorMenu.class, world.player.containerMenu);
        assertInstanceOf(ModDuplicatorScreen.class, TestWorld.screen());
        assertEquals("ethercraft", menu.getModId());
        // The page's inputs come first and its outputs follow, so input slot 2 pairs with menu
        // slot pageSlots + 2.
        int pageSlots = menu.getPageSlots();

        // Three diamonds offered, one goes into input slot 2 and two stay with the player.
        world.putInSlot(new ItemStack(Items.DIAMOND, 3), 2);
        world.tick(200);
        ItemStack copy = menu.getSlot(pageSlots + 2).getItem();
        assertTrue(copy.is(Items.DIAMOND) && copy.getCount() == 1, copy.toString());

        // Collect moves the copy from the output to the player: 2 left + 1 copy = 3.
        TestWorld.press("Collect");
        assertTrue(menu.getSlot(pageSlots + 2).getItem().isEmpty());
        assertEquals(3, count(world, Items.DIAMOND));

        // Returning the input adds its diamond: 3 + 1 = 4.
        TestWorld.press("X", 2);
        assertTrue(menu.getSlot(2).getItem().isEmpty());
        assertEquals(4, count(world, Items.DIAMOND));

        // The page starts at 0 and each arrow moves it by one. The menu is read again from the
        // player after each press.
        TestWorld.press(">");
        assertEquals(1, assertInstanceOf(ModDuplicatorMenu.class, world.player.containerMenu).getPage());
        TestWorld.press("<");
        assertEquals(0, assertInstanceOf(ModDuplicatorMenu.class, world.player.containerMenu).getPage());
    }

    @Test
    void aLaterPageShowsTheModsEntriesLeftFromItsOffset() {
        TestWorld world = new TestWorld();
        world.place(POS, ModBlocks.SUPER_DUPLICATOR_ULTIMATE.get());
        world.use(POS);
        TestWorld.press("mod.bellsandwhistles");
        TestWorld.press(">");
        ModDuplicatorMenu menu = assertInstanceOf(ModDuplicatorMenu.class, world.player.containerMenu);
        // With 36 entries and 27 per page, page 1 starts at offset 27 and shows the 9 that are
        // left.
        assertEquals(9, menu.getPageSlots(), "36 entries: 27, then 9");

        // Slot 8 of page 1 maps to entry 27 + 8 = 35 in the block entity's per-mod input and
        // output arrays.
        world.putInSlot(new ItemStack(Items.DIAMOND), 8);
        world.tick(200);
        SuperDuplicatorUltimateBlockEntity ultimate = (SuperDuplicatorUltimateBlockEntity) world.level.getBlockEntity(POS);
        assertTrue(ultimate.getOrCreateInventory("bellsandwhistles")[35].is(Items.DIAMOND));
        assertTrue(ultimate.getOrCreateOutputInventory("bellsandwhistles")[35].is(Items.DIAMOND));

        // The output for input 8 is menu slot pageSlots + 8 = 17. Unlike the X1's input, an output
        // here can be picked up by hand.
        menu.clicked(9 + 8, 0, ClickType.PICKUP, world.player);
        assertTrue(menu.getCarried().is(Items.DIAMOND), "an output is taken by hand");
        TestWorld.press("X", 8);
        assertTrue(ultimate.getOrCreateInventory("bellsandwhistles")[35].isEmpty());
        // The carried copy is not in the inventory list, so only the returned input is counted: 1.
        assertEquals(1, count(world, Items.DIAMOND));
    }

    private static int count(TestWorld world, Item item) {
        // Sums matching stacks in the player's main item list only; the carried stack is not
        // included.
        return world.player.getInventory().items.stream().filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }
}
