/*
 * Tests the item generators and the energy network. Item generators make one item every 200 ticks
 * into slot 0 and set GENERATING. They push into a chest below, leave output for another generator
 * below, and stop at a full stack. The hyper generator, cables and X8 duplicators check that
 * energy reaches machines directly, along a cable line, after a cable is broken and put back, and
 * into both halves of a cut line. The world and origin are instance fields, and JUnit Jupiter
 * makes a new instance for each test method by default.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.block.custom.SuperGeneratorBlock;
import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX8BlockEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

import org.junit.jupiter.api.Test;

class GeneratorsTest {
    private final TestWorld world = new TestWorld();
    private final BlockPos origin = new BlockPos(0, 64, 0);

    @Test
    void theCoalGeneratorMakesCoalAndPushesItIntoTheChestBelow() {
        generates(ModBlocks.SUPER_COAL_GENERATOR.get(), Items.COAL);
    }

    @Test
    void theDogecoinGeneratorMakesItsNetherOreAndPushesItIntoTheChestBelow() {
        generates(ModBlocks.SUPER_DOGECOIN_NETHER_ORE_GENERATOR.get(), ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get().asItem());
    }

    private void generates(Block generator, Item output) {
        WorldlyContainer be = world.place(origin, generator);
        // 199 ticks leave the generator empty and the 200th makes the first item, which pins the
        // period at exactly 200 ticks.
        world.tick(199);
        assertTrue(be.isEmpty());
        world.tick(1);
        assertEquals(output, be.getItem(0).getItem());
        assertEquals(1, be.getItem(0).getCount());
        assertTrue(world.level.getBlockState(origin).getValue(SuperGeneratorBlock.GENERATING));

        // Once a chest is below, the next 200 ticks move the held item out and add the new one.
        // That leaves 2 in the chest and none in the generator.
        ChestBlockEntity chest = world.place(origin.below(), Blocks.CHEST);
        world.tick(200);
        assertTrue(be.isEmpty());
        assertEquals(output, chest.getItem(0).getItem());
        assertEquals(2, chest.getItem(0).getCount());
    }

    // A generator stacked on another keeps its output: the lower one takes nothing through its top face.
    @Test
    void aGeneratorOnTopOfAnotherKeepsItsOutput() {
        // The top generator runs 200 ticks in all and so holds one item. The lower one runs only
        // 100, so anything in it could only have come from above.
        WorldlyContainer top = world.place(origin.above(), ModBlocks.SUPER_DOGECOIN_NETHER_ORE_GENERATOR.get());
        world.tick(100);
        WorldlyContainer below = world.place(origin, ModBlocks.SUPER_COAL_GENERATOR.get());
        world.tick(100);
        assertEquals(1, top.getItem(0).getCount());
        assertTrue(below.isEmpty());
    }

    @Test
    void theHyperGeneratorFeedsTheMachineBesideItWithoutRunningDry() {
        world.place(origin, ModBlocks.HYPER_GENERATOR_ENERGY.get());
        SuperDuplicatorX8BlockEntity machine = world.place(origin.east(), ModBlocks.SUPER_DUPLICATOR_X8.get());
        IEnergyStorage source = energy(origin, Direction.EAST);
        IEnergyStorage sink = energy(origin.east(), Direction.WEST);
        // The stored amount is read before the transfers to check they leave it unchanged.
        int stored = source.getEnergyStored();

        for (int i = 0; i < 3; i++) {
            // Each round asks how much the sink can take with simulate true, extracts that from
            // the source and stores it. Three rounds giving 300 000 means 100 000 per round here.
            sink.receiveEnergy(source.extractEnergy(sink.receiveEnergy(Integer.MAX_VALUE, true), false), false);
        }
        assertEquals(300_000, machine.getEnergyStored());
        // The source's stored amount does not fall, and it still offers a full 100 000 on the next
        // simulated extraction.
        assertEquals(stored, source.getEnergyStored());
        assertEquals(100_000, source.extractEnergy(100_000, true));
    }

    @Test
    void aLineOfCablesCarriesTheGeneratorsEnergyToTheDuplicator() {
        SuperDuplicatorX8BlockEntity duplicator = cableLine();
        // The line works only through ticks: energy arrives within one tick, and ten more ticks
        // add to it.
        world.tick(1);
        int first = duplicator.getEnergyStored();
        world.tick(10);
        assertTrue(first > 0);
        assertTrue(duplicator.getEnergyStored() > first);
        // The generator still reports Integer.MAX_VALUE stored after feeding the line.
        assertEquals(Integer.MAX_VALUE, energy(origin, Direction.EAST).getEnergyStored());
    }

    // As another mod's generator does: energy pushed into a cable goes on to the machine at its other end.
    @Test
    void energyPushedIntoACableGoesOnToTheMachine() {
        SuperDuplicatorX8BlockEntity duplicator = world.place(origin.east(), ModBlocks.SUPER_DUPLICATOR_X8.get());
        world.place(origin, ModBlocks.ENERGY_CABLE.get());
        // Energy given to the cable through its west face must be accepted in full and reach the
        // duplicator east of it without any tick.
        assertEquals(1000, energy(origin, Direction.WEST).receiveEnergy(1000, false));
        assertEquals(1000, duplicator.getEnergyStored());
    }

    @Test
    void breakingACableCutsTheLineAndPuttingItBackJoinsIt() {
        SuperDuplicatorX8BlockEntity duplicator = cableLine();
        // Destroys the middle cable at x = 3 without drops. The first 10 ticks let the line
        // settle, and storage must then stay flat over the next 10.
        world.level.destroyBlock(origin.east(3), false);
        world.tick(10);
        int cut = duplicator.getEnergyStored();
        world.tick(10);
        assertEquals(cut, duplicator.getEnergyStored());

        // A cable placed back at x = 3 rejoins the line, so storage rises again.
        world.place(origin.east(3), ModBlocks.ENERGY_CABLE.get());
        world.tick(10);
        assertTrue(duplicator.getEnergyStored() > cut);
    }

    @Test
    void aMachinePlacedAgainGetsEnergyAndBothHalvesOfACutLineArePowered() {
        cableLine();
        world.tick(1); // the cable that ticks for the line now holds the first machine's storage
        // The machine at x = 5 is destroyed and placed again, and one tick later the new block
        // entity must already hold energy.
        world.level.destroyBlock(origin.east(5), false);
        SuperDuplicatorX8BlockEntity east = world.place(origin.east(5), ModBlocks.SUPER_DUPLICATOR_X8.get());
        world.tick(1);
        assertTrue(east.getEnergyStored() > 0);

        // A second source beside the east end and a second machine beside the west end, then the line cut between them
        world.place(origin.east(4).south(), ModBlocks.HYPER_GENERATOR_ENERGY.get());
        // Cutting the cable at x = 2 leaves two halves. The west one is generator, cable x = 1 and
        // the machine south of it. The east one is the new generator south of x = 4, cables x = 3
        // to 4 and the machine at x = 5. Each half must gain energy on the next tick.
        SuperDuplicatorX8BlockEntity west = world.place(origin.east(1).south(), ModBlocks.SUPER_DUPLICATOR_X8.get());
        world.level.destroyBlock(origin.east(2), false);
        int westBefore = west.getEnergyStored(), eastBefore = east.getEnergyStored();
        world.tick(1);
        assertTrue(west.getEnergyStored() > westBefore);
        assertTrue(east.getEnergyStored() > eastBefore);
    }

    @Test
    void aFullChestBelowLeavesTheOutputInTheGeneratorWhichStopsAtAFullStack() {
        WorldlyContainer generator = world.place(origin, ModBlocks.SUPER_COAL_GENERATOR.get());
        ChestBlockEntity chest = world.place(origin.below(), Blocks.CHEST);
        // Every chest slot holds a full stack of stone, so nothing can be pushed into it.
        for (int i = 0; i < chest.getContainerSize(); i++) chest.setItem(i, new ItemStack(Items.STONE, 64));

        world.tick(400);
        // 400 ticks make two items, which stay in the generator.
        assertEquals(2, generator.getItem(0).getCount());
        // 63 more periods would make 65 in all, but the stack stops at 64 and GENERATING is then
        // false.
        world.tick(200 * 63);
        assertEquals(64, generator.getItem(0).getCount());
        assertFalse(world.level.getBlockState(origin).getValue(SuperGeneratorBlock.GENERATING));
    }

    // Hyper generator, four cables eastwards, a duplicator at the far end: placed in that order
    private SuperDuplicatorX8BlockEntity cableLine() {
        world.place(origin, ModBlocks.HYPER_GENERATOR_ENERGY.get());
        for (int x = 1; x <= 4; x++) world.place(origin.east(x), ModBlocks.ENERGY_CABLE.get());
        return world.place(origin.east(5), ModBlocks.SUPER_DUPLICATOR_X8.get());
    }

    private IEnergyStorage energy(BlockPos pos, Direction side) {
        return world.level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, side);
    }
}
