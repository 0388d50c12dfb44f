/*
 * Exercises the fluid tank and the fluid pump, each test on a new world and acting as a player
 * does: placing the block, using it to open its screen, clicking menu slots and pressing screen
 * buttons. Fluids go in and out through the block's fluid capability and energy through its energy
 * capability; the tests then check the block entity, the blocks left in the world and, for the
 * tank, the text its screen draws. pumpWithCardOver builds a two-block pool, marks it with a fluid
 * card and loads the card into the pump, and run then advances the server level and the open
 * screen one tick at a time.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperPumpFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperTankFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperTankFluidScreen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.junit.jupiter.api.Test;

class TankAndPumpTest {
    /**
     * TANK and PUMP are the same position; each test makes its own TestWorld and places only one
     * of the two there.
     */
    private static final BlockPos TANK = new BlockPos(5, 64, 5), PUMP = new BlockPos(5, 64, 5);
    // The pump menu's slots: the card, the player's inventory, then the hotbar.
    private static final int CARD_SLOT = 0, HOTBAR_0 = 28, HOTBAR_1 = 29;

    @Test
    void superTankKeepsEveryFluidInItsOwnAmountAndItsScreenListsThem() {
        TestWorld w = new TestWorld();
        w.player.setPos(6, 64, 6);
        SuperTankFluidBlockEntity tank = w.place(TANK, ModBlocks.SUPER_TANK_FLUID.get());
        // The tank as a saved world holds it: extraction switched on.
        CompoundTag saved = tank.saveWithoutMetadata(w.level.registryAccess());
        saved.putBoolean("global_extraction_enabled", true);
        tank.loadWithComponents(saved, w.level.registryAccess());

        IFluidHandler in = w.level.getCapability(Capabilities.FluidHandler.BLOCK, TANK, null);
        in.fill(new FluidStack(Fluids.WATER, 5000), IFluidHandler.FluidAction.EXECUTE);
        in.fill(new FluidStack(Fluids.LAVA, 3000), IFluidHandler.FluidAction.EXECUTE);
        // The second water fill adds to the first, giving 6000 mB.
        in.fill(new FluidStack(Fluids.WATER, 1000), IFluidHandler.FluidAction.EXECUTE);
        // A simulated fill adds nothing, so lava stays at 3000.
        in.fill(new FluidStack(Fluids.LAVA, 500), IFluidHandler.FluidAction.SIMULATE);

        w.use(TANK);
        w.tick(5);
        assertInstanceOf(SuperTankFluidScreen.class, TestWorld.screen());
        // Each simulated drain asks for more than is held, so it reports the whole amount of that
        // fluid without removing any.
        assertEquals(6000, in.drain(new FluidStack(Fluids.WATER, 10_000), IFluidHandler.FluidAction.SIMULATE).getAmount());
        assertEquals(3000, in.drain(new FluidStack(Fluids.LAVA, 10_000), IFluidHandler.FluidAction.SIMULATE).getAmount());
        String shown = CablesTest.frame();
        // §b is the game's aqua colour code in the drawn text, and the total is 6000 plus 3000.
        assertTrue(shown.contains("§b6000 mB") && shown.contains("§b3000 mB") && shown.contains("Total: §b9000 mB"), shown);
        assertTrue(tank.isGlobalExtractionEnabled());
    }

    @Test
    void superPumpDrainsTheCardAreaIntoItsTankUntilStopped() {
        TestWorld w = new TestWorld();
        SuperPumpFluidBlockEntity pump = pumpWithCardOver(w, Blocks.WATER, Blocks.WATER);
        // The corners are the two stone blocks used in pumpWithCardOver, a box from 10,63,10 to
        // 11,65,10 that holds both sources.
        assertEquals(new BlockPos(10, 63, 10), pump.getPointA());
        assertEquals(new BlockPos(11, 65, 10), pump.getPointB());
        // Passing false means the energy is really added rather than simulated.
        w.level.getCapability(Capabilities.EnergyStorage.BLOCK, PUMP, null).receiveEnergy(100_000, false);
        TestWorld.press("START");
        run(w, 5);
        // Two source blocks give 1000 mB each, and both are expected to turn to air.
        assertTrue(pump.getTank().getFluid().is(Fluids.WATER) && pump.getTank().getFluidAmount() == 2000);
        assertTrue(w.level.getBlockState(new BlockPos(10, 64, 10)).isAir() && w.level.getBlockState(new BlockPos(11, 64, 10)).isAir());

        TestWorld.press("STOP");
        // A source placed after STOP must stay in the world, and the tank must stay at 2000.
        w.level.setBlock(new BlockPos(10, 64, 10), Blocks.WATER.defaultBlockState(), 3);
        run(w, 5);
        assertFalse(pump.isActive());
        assertEquals(2000, pump.getTank().getFluidAmount());
    }

    @Test
    void pumpWorksOnlyOnEnergyAndOnlyOnSourcesItsTankTakes() {
        TestWorld w = new TestWorld();
        SuperPumpFluidBlockEntity pump = pumpWithCardOver(w, Blocks.LAVA, Blocks.WATER);
        TestWorld.press("START");
        // With no energy the pump is expected to take nothing over 25 ticks.
        run(w, 25);
        assertEquals(0, pump.getTank().getFluidAmount());

        w.level.getCapability(Capabilities.EnergyStorage.BLOCK, PUMP, null).receiveEnergy(150, false);
        run(w, 5);
        // With 150 energy it is expected to take one lava block, 1000 mB, and leave 50 energy.
        assertTrue(pump.getTank().getFluid().is(Fluids.LAVA) && pump.getTank().getFluidAmount() == 1000);
        assertEquals(50, pump.getEnergy());
        // The water source stays, because the tank already holds lava, and it stays even after
        // 1000 more energy.
        assertTrue(w.level.getBlockState(new BlockPos(11, 64, 10)).is(Blocks.WATER));
        w.level.getCapability(Capabilities.EnergyStorage.BLOCK, PUMP, null).receiveEnergy(1000, false);
        run(w, 5);
        assertEquals(1000, pump.getTank().getFluidAmount());
        assertTrue(w.level.getBlockState(new BlockPos(11, 64, 10)).is(Blocks.WATER));
    }

    @Test
    void pumpCardSlotTakesOnlyFluidCards() {
        TestWorld w = new TestWorld();
        w.player.setPos(6, 64, 6);
        SuperPumpFluidBlockEntity pump = w.place(PUMP, ModBlocks.SUPER_PUMP_FLUID.get());
        w.player.getInventory().setItem(0, new ItemStack(ModItems.QUARRY_CARD.get()));
        w.player.getInventory().setItem(1, new ItemStack(ModItems.FLUID_CARD.get()));
        w.use(PUMP);
        // Shift-clicking the quarry card must not move it into the card slot.
        w.player.containerMenu.clicked(HOTBAR_0, 0, ClickType.QUICK_MOVE, w.player);
        w.player.containerMenu.clicked(HOTBAR_0, 0, ClickType.PICKUP, w.player);
        // Putting the carried quarry card down on the card slot must leave the slot empty; the
        // next pickup returns the card to the hotbar.
        w.player.containerMenu.clicked(CARD_SLOT, 0, ClickType.PICKUP, w.player);
        assertTrue(pump.getInventory().getStackInSlot(0).isEmpty());
        w.player.containerMenu.clicked(HOTBAR_0, 0, ClickType.PICKUP, w.player);

        // A shift-click sends the fluid card into the card slot, and a shift-click on the card
        // slot sends it back to the player's inventory.
        w.player.containerMenu.clicked(HOTBAR_1, 0, ClickType.QUICK_MOVE, w.player);
        assertTrue(pump.getInventory().getStackInSlot(0).is(ModItems.FLUID_CARD.get()));
        w.player.containerMenu.clicked(CARD_SLOT, 0, ClickType.QUICK_MOVE, w.player);
        assertTrue(pump.getInventory().getStackInSlot(0).isEmpty());
        assertTrue(w.player.getInventory().contains(new ItemStack(ModItems.FLUID_CARD.get())));
        assertTrue(w.player.getInventory().getItem(0).is(ModItems.QUARRY_CARD.get()));
    }

    // A pump by two source blocks; its screen open with a fluid card spanning them in the slot, and the card reloaded.
    private static SuperPumpFluidBlockEntity pumpWithCardOver(TestWorld w, Block first, Block second) {
        w.player.setPos(6, 64, 6);
        SuperPumpFluidBlockEntity pump = w.place(PUMP, ModBlocks.SUPER_PUMP_FLUID.get());
        // Stone under both sources and above the second gives the card its two corners, 10,63,10
        // and 11,65,10.
        for (int x = 10; x <= 11; x++) w.level.setBlock(new BlockPos(x, 63, 10), Blocks.STONE.defaultBlockState(), 3);
        w.level.setBlock(new BlockPos(10, 64, 10), first.defaultBlockState(), 3);
        w.level.setBlock(new BlockPos(11, 64, 10), second.defaultBlockState(), 3);
        w.level.setBlock(new BlockPos(11, 65, 10), Blocks.STONE.defaultBlockState(), 3);
        // The card goes into the main hand, the selected hotbar slot, which is why the shift-click
        // below takes it from HOTBAR_0.
        w.hold(new ItemStack(ModItems.FLUID_CARD.get()));
        // Each use of the held card on a block records one corner; the pump test expects the first
        // as point A and the second as point B.
        w.use(new BlockPos(10, 63, 10));
        w.use(new BlockPos(11, 65, 10));
        // This use, with the card still in hand, must open the pump screen, since the slot click
        // and button presses act on it.
        w.use(PUMP);
        w.player.containerMenu.clicked(HOTBAR_0, 0, ClickType.QUICK_MOVE, w.player);
        TestWorld.press("Reload Card");
        return pump;
    }

    // Server and client ticks: the level, then the open screen.
    private static void run(TestWorld w, int ticks) {
        for (int i = 0; i < ticks; i++) {
            w.tick(1);
            // Every caller opens the pump screen first; with no screen open this call would fail.
            TestWorld.screen().tick();
        }
    }
}
