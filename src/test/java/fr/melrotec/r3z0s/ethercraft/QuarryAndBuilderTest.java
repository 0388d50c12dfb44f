/*
 * Tests the area machines, the quarry and the builder, through their screen. A card is set to two
 * corners and put in slot 0, then "Reload Card" and "START" are pressed and the world is ticked.
 * The quarry must mine the card's box into its inventory and the builder must fill the box from
 * its inventory. Each must stop when the area is done, and each must wait for energy, output room
 * or placeable blocks.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.block.entity.AreaMachineBlockEntity;
import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import org.junit.jupiter.api.Test;

class QuarryAndBuilderTest {
    /**
     * JUnit makes a new instance per test, so each test has its own world; a and b span a 2 by 2
     * by 2 box of eight positions.
     */
    private final TestWorld world = new TestWorld();
    private final BlockPos machine = new BlockPos(1, 0, 1);
    private final BlockPos a = new BlockPos(3, 0, 3);
    private final BlockPos b = new BlockPos(4, 1, 4);

    // Sets the card's points by using it on a and b, then holds nothing.
    private ItemStack card(ItemStack card) {
        // Using the held card on a and then on b records the two corners.
        world.hold(card);
        world.use(a);
        world.use(b);
        return card;
    }

    // Opens the machine with its card in place and the card's area loaded, then presses START.
    private void start(ItemStack card) {
        // An empty hand makes world.use open the machine's screen rather than use an item on it.
        world.hold(ItemStack.EMPTY);
        world.use(machine);
        world.putInSlot(card, 0);
        TestWorld.press("Reload Card");
        TestWorld.press("START");
    }

    private void charge() {
        // false means the 100 000 energy is really moved, not simulated; no side is given.
        world.level.getCapability(Capabilities.EnergyStorage.BLOCK, machine, null).receiveEnergy(100_000, false);
    }

    @Test
    void quarryMinesTheCardsAreaIntoItsInventoryAndStartsNotWithoutACard() {
        AreaMachineBlockEntity quarry = world.place(machine, ModBlocks.SUPER_QUARRY_CHUNK.get());
        world.fill(a, b, Blocks.STONE);
        ItemStack card = card(new ItemStack(ModItems.QUARRY_CARD.get()));
        charge();
        world.hold(ItemStack.EMPTY);
        world.use(machine);

        // START with no card: after 20 ticks the quarry is not running and a is still stone.
        TestWorld.press("START");
        world.tick(20);
        assertFalse(quarry.isActive());
        assertEquals(Blocks.STONE, world.level.getBlockState(a).getBlock());

        world.putInSlot(card, 0);
        TestWorld.press("Reload Card");
        TestWorld.press("START");
        world.tick(20);
        for (BlockPos pos : BlockPos.betweenClosed(a, b)) assertTrue(world.level.getBlockState(pos).isAir(), pos.toString());
        // The eight stone blocks end up as one stack of 8 in slot 1.
        assertEquals(new ItemStack(Items.STONE, 8).toString(), quarry.getInventory().getStackInSlot(1).toString());
        assertFalse(quarry.isActive());
    }

    @Test
    void builderFillsTheCardsAreaFromItsInventory() {
        AreaMachineBlockEntity builder = world.place(machine, ModBlocks.SUPER_BUILDER_CHUNK.get());
        ItemStack card = card(new ItemStack(ModItems.BUILDER_CARD.get()));
        charge();
        world.hold(ItemStack.EMPTY);
        world.use(machine);
        world.putInSlot(card, 0);
        // Ten dirt for eight positions leave 2 in slot 1.
        world.putInSlot(new ItemStack(Items.DIRT, 10), 1);

        TestWorld.press("Reload Card");
        TestWorld.press("START");
        world.tick(20);
        for (BlockPos pos : BlockPos.betweenClosed(a, b)) assertEquals(Blocks.DIRT, world.level.getBlockState(pos).getBlock(), pos.toString());
        assertEquals(2, builder.getInventory().getStackInSlot(1).getCount());
        assertFalse(builder.isActive());
    }

    @Test
    void quarryLeavesUnbreakableBlocksAndItselfAndEndsItsRun() {
        // The box from corner to bedrock is 3 by 2 by 3, 18 positions of dirt, and it holds both
        // the machine at (1, 0, 1) and the bedrock.
        BlockPos corner = new BlockPos(0, 0, 0), bedrock = new BlockPos(2, 1, 2);
        for (BlockPos pos : BlockPos.betweenClosed(corner, bedrock)) world.level.setBlock(pos, Blocks.DIRT.defaultBlockState(), 3);
        world.level.setBlock(bedrock, Blocks.BEDROCK.defaultBlockState(), 3);
        AreaMachineBlockEntity quarry = world.place(machine, ModBlocks.SUPER_QUARRY_CHUNK.get());
        ItemStack card = new ItemStack(ModItems.QUARRY_CARD.get());
        world.hold(card);
        world.use(corner);
        world.use(bedrock);
        charge();
        start(card);
        world.tick(40);

        assertEquals(ModBlocks.SUPER_QUARRY_CHUNK.get(), world.level.getBlockState(machine).getBlock());
        assertEquals(Blocks.BEDROCK, world.level.getBlockState(bedrock).getBlock());
        // 18 positions less the machine and the bedrock leave 16 dirt.
        assertEquals(16, quarry.getInventory().getStackInSlot(1).getCount());
        assertFalse(quarry.isActive());
    }

    @Test
    void quarryWaitsForEnergyAndForRoomInItsInventory() {
        AreaMachineBlockEntity quarry = world.place(machine, ModBlocks.SUPER_QUARRY_CHUNK.get());
        world.fill(a, b, Blocks.STONE);
        IItemHandler output = world.level.getCapability(Capabilities.ItemHandler.BLOCK, machine, null);
        // 252 stacks of 64 dirt go into the output before the start, with no energy charged yet.
        for (int i = 1; i < 253; i++) ItemHandlerHelper.insertItem(output, new ItemStack(Items.DIRT, 64), false);
        start(card(new ItemStack(ModItems.QUARRY_CARD.get())));
        world.tick(5);
        assertEquals(Blocks.STONE, world.level.getBlockState(b).getBlock());

        charge();
        world.tick(5);
        // Charged but with no room for the stone, the quarry stays active and mines nothing.
        assertEquals(Blocks.STONE, world.level.getBlockState(b).getBlock());
        assertTrue(quarry.isActive());

        // Emptying slot 7 gives room, and all eight stone end up there.
        output.extractItem(7, 64, false);
        world.tick(20);
        for (BlockPos pos : BlockPos.betweenClosed(a, b)) assertTrue(world.level.getBlockState(pos).isAir(), pos.toString());
        assertEquals(8, output.getStackInSlot(7).getCount());
    }

    @Test
    void builderPlacesOnlyBlocksIntoEmptyPositionsAndWaitsForMore() {
        AreaMachineBlockEntity builder = world.place(machine, ModBlocks.SUPER_BUILDER_CHUNK.get());
        world.level.setBlock(a, Blocks.STONE.defaultBlockState(), 3);
        ItemStack card = card(new ItemStack(ModItems.BUILDER_CARD.get()));
        charge();
        IItemHandler input = world.level.getCapability(Capabilities.ItemHandler.BLOCK, machine, null);
        // Stone at a leaves seven empty positions. Diamonds are not a block and stay in slot 1;
        // the 4 dirt fill four positions and the builder keeps waiting.
        input.insertItem(1, new ItemStack(Items.DIAMOND, 5), false);
        input.insertItem(2, new ItemStack(Items.DIRT, 4), false);
        start(card);
        world.tick(20);

        assertEquals(Blocks.STONE, world.level.getBlockState(a).getBlock());
        assertEquals(5, input.getStackInSlot(1).getCount());
        assertTrue(builder.isActive());
        // Ten more dirt cover the last three positions, leaving 7 in slot 3, and the run ends.
        input.insertItem(3, new ItemStack(Items.DIRT, 10), false);
        world.tick(20);
        for (BlockPos pos : BlockPos.betweenClosed(a, b)) assertFalse(world.level.getBlockState(pos).isAir(), pos.toString());
        assertEquals(7, input.getStackInSlot(3).getCount());
        assertFalse(builder.isActive());
    }
}
