/*
 * End-to-end tests of the item and fluid cable networks, driven through their screens the way a
 * player would. Each test places chests or tanks at A and B with three cables between them, opens
 * the middle cable's screen, picks a source, an item or fluid and a destination by clicking
 * buttons found by label, then ticks the world and checks the amounts moved. press draws frames
 * until a matching live button appears and clicks it, and frame captures the text a screen draws,
 * so assertions can read labels and status lines.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperTankFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemCableScreen;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemRouteManagerScreen;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class CablesTest {
    /**
     * A and B sit four blocks apart on y 64, with cables at x 1 to 3 between them; C sits directly
     * on top of the middle cable at CABLE, the block the tests use.
     */
    private static final BlockPos A = new BlockPos(0, 64, 0), B = new BlockPos(4, 64, 0), C = new BlockPos(2, 65, 0);
    private static final BlockPos CABLE = new BlockPos(2, 64, 0);

    @Test
    void itemNetworkMovesTheRoutedItemsAndResetAllForgetsTheSourceAndRoutes() {
        TestWorld w = new TestWorld();
        List<ChestBlockEntity> chests = routedItemNetwork(w);
        press("START");
        w.tick(20);
        // All 32 cobblestone leave slot 0 of A and arrive in slot 0 of B within 20 ticks.
        assertTrue(chests.get(0).getItem(0).isEmpty());
        assertEquals(32, chests.get(1).getItem(0).getCount());

        press("RESET ALL");
        ItemCableBlockEntity cable = (ItemCableBlockEntity) w.level.getBlockEntity(CABLE);
        assertNull(cable.getSourceContainer());
        assertTrue(cable.getRoutes().isEmpty());
        assertFalse(cable.getNetworkActive());
        // After the reset, the cable screen asks for a source again.
        assertTrue(buttons().anyMatch(label -> label.contains("Click to choose a source")));
    }

    @Test
    void itemsTheDestinationCannotTakeStayInTheSource() {
        TestWorld w = new TestWorld();
        List<ChestBlockEntity> chests = routedItemNetwork(w);
        // Fills B's 27 slots so only 4 more cobblestone fit: 26 stacks of stone, and 60
        // cobblestone in the last slot.
        for (int slot = 0; slot < 26; slot++) chests.get(1).setItem(slot, new ItemStack(Items.STONE, 64));
        chests.get(1).setItem(26, new ItemStack(Items.COBBLESTONE, 60));
        press("START");
        w.tick(20);
        // 32 - 4 = 28 stay in A, and B's cobblestone stack tops out at 64.
        assertEquals(28, chests.get(0).getItem(0).getCount());
        assertEquals(64, chests.get(1).getItem(26).getCount());
    }

    @Test
    void routeManagerSwitchesChangesAndDeletesTheRouteAndGoesBackToTheCable() {
        TestWorld w = new TestWorld();
        routedItemNetwork(w);
        ItemCableBlockEntity cable = (ItemCableBlockEntity) w.level.getBlockEntity(CABLE);
        press("ROUTE MANAGER");
        assertInstanceOf(ItemRouteManagerScreen.class, TestWorld.screen());
        // The route's row names both ends by their coordinates, source A and destination B.
        assertTrue(buttons().anyMatch(label -> label.contains("[0,64,0]")) && buttons().anyMatch(label -> label.contains("[4,64,0]")));
        // Labels include Minecraft's § formatting codes, so the matched text must carry them; the
        // click flips route.active, and the toggle then reads INACTIVE.
        press("§aACTIVE");
        ItemCableBlockEntity.ItemRoute route = cable.getRoutes().values().iterator().next();
        assertFalse(route.active);
        press("§cINACTIVE");
        assertTrue(route.active);

        // The second ✎ button on the row, followed by a click on C's coordinates, changes the
        // route's destination to C.
        press("✎", 1);
        press("[2,65,0]");
        assertEquals(C, route.destination);
        press("§c✖");
        assertTrue(cable.getRoutes().isEmpty());

        press("BACK TO CABLE");
        assertInstanceOf(ItemCableScreen.class, TestWorld.screen());
        w.tick(1);
        // Back on the cable screen after one tick, the status line counts three cables, three
        // chests and the 32 cobblestone, which never moved since START was not pressed.
        assertTrue(frame().contains("§7Cables: §e3   §7Containers: §b3   §7Total items: §d32"), frame());
    }

    @Test
    void fluidNetworkMovesOnlyTheRoutedFluidAndClearRemovesARoute() {
        TestWorld w = new TestWorld();
        SuperTankFluidBlockEntity source = w.place(A, ModBlocks.SUPER_TANK_FLUID.get());
        SuperTankFluidBlockEntity dest = w.place(B, ModBlocks.SUPER_TANK_FLUID.get());
        for (int x = 1; x <= 3; x++) w.place(new BlockPos(x, 64, 0), ModBlocks.FLUID_CABLE.get());
        // Fills A through its fluid handler capability with 5000 mB of water and 3000 mB of lava,
        // so the source offers two fluids.
        IFluidHandler tank = w.level.getCapability(Capabilities.FluidHandler.BLOCK, A, null);
        tank.fill(new FluidStack(Fluids.WATER, 5000), IFluidHandler.FluidAction.EXECUTE);
        tank.fill(new FluidStack(Fluids.LAVA, 3000), IFluidHandler.FluidAction.EXECUTE);
        w.player.setPos(2, 65, 2);
        w.tick(50);

        w.use(CABLE);
        press("choose a source");
        press("[0,64,0]");
        FluidCableBlockEntity cable = (FluidCableBlockEntity) w.level.getBlockEntity(CABLE);
        // Row order comes from the cable's client fluid list, so the test looks up each fluid's
        // row index instead of assuming one.
        List<Fluid> rows = cable.getClientFluids().stream().map(FluidCableBlockEntity.ClientFluidInfo::fluid).toList();
        press("Choose", rows.indexOf(Fluids.WATER));
        press("[4,64,0]");
        // Water and lava both get B as destination; choosing lava again and pressing Clear then
        // removes the lava route and leaves water alone.
        press("Choose", rows.indexOf(Fluids.LAVA));
        press("[4,64,0]");
        press("Choose", rows.indexOf(Fluids.LAVA));
        press("Clear");
        assertEquals(Set.of(Fluids.WATER), cable.getRoutes().keySet().stream().map(FluidCableBlockEntity.FluidKey::fluid).collect(Collectors.toSet()));

        press("START");
        w.tick(1);
        assertEquals(3000, dest.getFluidInTank(0).getAmount()); // one transfer for the network: 1000 mB a cable
        // After 40 more ticks all 5000 mB of water are in B, and A keeps only its 3000 mB of lava,
        // which has no route.
        w.tick(40);
        assertEquals(List.of(3000), amounts(source));
        assertEquals(List.of(5000), amounts(dest));
        assertEquals(Fluids.WATER, dest.getFluidInTank(0).getFluid());
        for (int f = 0; f < 10; f++) frame();
        assertTrue(buttons().noneMatch(label -> label.contains("[4,64,0]")), () -> buttons().toList().toString());
    }

    private static List<Integer> amounts(SuperTankFluidBlockEntity tank) {
        return tank.getFluidsList().stream().map(SuperTankFluidBlockEntity.TankFluid::getClientAmount).toList();
    }

    // Chests A and B joined by item cables, C on the middle cable; on the cable screen A is the source, cobblestone goes to B.
    private static List<ChestBlockEntity> routedItemNetwork(TestWorld w) {
        List<ChestBlockEntity> chests = List.of(w.place(A, Blocks.CHEST), w.place(B, Blocks.CHEST), w.place(C, Blocks.CHEST));
        for (int x = 1; x <= 3; x++) w.place(new BlockPos(x, 64, 0), ModBlocks.ITEM_CABLE.get());
        chests.get(0).setItem(0, new ItemStack(Items.COBBLESTONE, 32));
        w.player.setPos(2, 65, 2);
        w.tick(50);
        w.use(CABLE);
        press("choose a source");
        press("[0,64,0]");
        press("Choose");
        press("[4,64,0]");
        return chests;
    }

    private static void press(String label) {
        press(label, 0);
    }

    // Frames drawn until the screen shows the n-th live button whose label contains the text, then a click on it.
    private static void press(String label, int n) {
        // Up to 40 frames, each re-rendering the screen so newly added or newly activated buttons
        // can be found.
        for (int f = 0; f < 40; f++) {
            frame();
            // Only visible and active buttons match, so a disabled match is waited for rather than
            // clicked; contains lets a partial label such as "choose a source" match.
            List<Button> found = TestWorld.screen().children().stream()
                    .filter(c -> c instanceof Button b && b.visible && b.active && b.getMessage().getString().contains(label))
                    .map(Button.class::cast).toList();
            // n counts from 0 among the matches in the screen's child order: n = 1 picks the
            // second.
            if (found.size() > n) {
                found.get(n).onPress();
                frame();
                return;
            }
        }
        throw new AssertionError("No button \"" + label + "\" on " + TestWorld.screen());
    }

    private static Stream<String> buttons() {
        return TestWorld.screen().children().stream()
                .filter(c -> c instanceof Button b && b.visible).map(c -> ((Button) c).getMessage().getString());
    }

    // One frame of the open screen: the text it drew.
    static String frame() {
        StringBuilder text = new StringBuilder();
        // A GuiGraphics subclass whose drawString overrides append each string and a newline
        // instead of drawing; the screen renders with the mouse at 0,0 and a partial tick of 0.
        TestWorld.screen().render(new GuiGraphics(Minecraft.getInstance(), null) {
            @Override
            public int drawString(Font font, String s, int x, int y, int color, boolean shadow) {
                text.append(s).append('\n');
                return x;
            }

            @Override
            public int drawString(Font font, Component s, int x, int y, int color, boolean shadow) {
                // Component text goes through the String overload, so both kinds of text land in
                // the same buffer.
                return drawString(font, s.getString(), x, y, color, shadow);
            }
        }, 0, 0, 0);
        return text.toString();
    }
}
