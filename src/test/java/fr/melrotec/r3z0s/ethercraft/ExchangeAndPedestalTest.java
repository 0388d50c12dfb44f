/*
 * Drives two blocks through player actions. The exchange block's menu must turn ethercoins in
 * input slot 0 into the same count of money in output slot 1, and leave anything else where it is.
 * The pedestal holds one item put down by using it while holding something, and hands it back to
 * an empty hand. The exchange helper uses real pickup clicks on the server-side container, so the
 * slots' placement rules apply as they would for a player.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.block.entity.PedestalBlockEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ExchangeRateMenu;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ExchangeRateScreen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class ExchangeAndPedestalTest {
    /**
     * Every test places its block at this one position.
     */
    private static final BlockPos POS = new BlockPos(1, 0, 0);

    // The exchange block placed and its screen open; the stack picked up from the player's first
    // hotbar slot (menu slot 29) and put down on the menu's slot.
    private static ExchangeRateMenu exchange(TestWorld world, ItemStack stack, int slot) {
        world.place(POS, ModBlocks.EXCHANGE_RATE.get());
        world.use(POS);
        // The assertions read the menu held by the open screen, while the clicks below go to the
        // player's containerMenu.
        ExchangeRateMenu menu = assertInstanceOf(ExchangeRateScreen.class, TestWorld.screen()).getMenu();
        world.player.getInventory().setItem(0, stack);
        AbstractContainerMenu server = world.player.containerMenu;
        // A pickup click on slot 29 lifts the whole stack. The next click puts it all down on the
        // target slot if that slot accepts it.
        server.clicked(29, 0, ClickType.PICKUP, world.player);
        server.clicked(slot, 0, ClickType.PICKUP, world.player);
        return menu;
    }

    private static boolean holds(ItemStack stack, Item item, int count) {
        return stack.is(item) && stack.getCount() == count;
    }

    @Test
    void ethercoinsPutInTheInputComeOutAsMoney() {
        TestWorld world = new TestWorld();
        ExchangeRateMenu menu = exchange(world, new ItemStack(ModItems.ETHERCOIN.get(), 3), 0);
        // Four ticks are enough for all three coins to become three money, one for one.
        world.tick(4);
        assertTrue(menu.getSlot(0).getItem().isEmpty());
        assertTrue(holds(menu.getSlot(1).getItem(), ModItems.MONEY.get(), 3), menu.getSlot(1).getItem().toString());
    }

    @Test
    void whatMatchesNoRecipeStaysAndTheOutputTakesNothingIn() {
        TestWorld world = new TestWorld();
        ExchangeRateMenu menu = exchange(world, new ItemStack(Items.DIRT, 5), 0);
        world.tick(4);
        // Dirt matches no recipe, so all five stay in the input and nothing appears in the output.
        assertTrue(holds(menu.getSlot(0).getItem(), Items.DIRT, 5));
        assertTrue(menu.getSlot(1).getItem().isEmpty());

        world = new TestWorld();
        // Slot 1 is the output: the put-down click is refused, so both coins stay carried.
        menu = exchange(world, new ItemStack(ModItems.ETHERCOIN.get(), 2), 1);
        world.tick(2);
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        assertTrue(holds(world.player.containerMenu.getCarried(), ModItems.ETHERCOIN.get(), 2));
    }

    @Test
    void usingThePedestalWithAnItemPutsItDownAndWithAnEmptyHandTakesItBack() {
        TestWorld world = new TestWorld();
        PedestalBlockEntity pedestal = world.place(POS, ModBlocks.PEDESTAL.get());
        world.hold(new ItemStack(Items.DIAMOND, 3));
        world.use(POS);
        // Using the pedestal with three diamonds puts down exactly one. The second use, with the
        // pedestal occupied, changes nothing on either side.
        assertTrue(holds(pedestal.getInventory().getStackInSlot(0), Items.DIAMOND, 1));
        assertTrue(holds(world.player.getItemInHand(InteractionHand.MAIN_HAND), Items.DIAMOND, 2));
        world.use(POS);
        assertTrue(holds(pedestal.getInventory().getStackInSlot(0), Items.DIAMOND, 1));
        assertTrue(holds(world.player.getItemInHand(InteractionHand.MAIN_HAND), Items.DIAMOND, 2));

        // With an empty main hand, using the pedestal takes the diamond back into that hand.
        world.hold(ItemStack.EMPTY);
        world.use(POS);
        assertTrue(pedestal.getInventory().getStackInSlot(0).isEmpty());
        assertTrue(holds(world.player.getItemInHand(InteractionHand.MAIN_HAND), Items.DIAMOND, 1));
    }
}
