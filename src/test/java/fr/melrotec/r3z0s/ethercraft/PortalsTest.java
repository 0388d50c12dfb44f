/*
 * Tests that each flint-and-steel igniter, used on the top of its own frame block, lights the
 * matching portal above. An entity moved into that portal must land in the ethercraft dimension of
 * the same name. light and stepInto set the frame, the held item and the player's position; the
 * tests then tick and read the block above the frame or the player's level. The last test follows
 * a trip back from a dimension.
 */
package fr.melrotec.r3z0s.ethercraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PortalsTest {
    private static final BlockPos FRAME = new BlockPos(0, 64, 0);

    /**
     * Key in the ethercraft namespace, so a path such as "ether" names the level a portal should
     * lead to.
     */
    private static ResourceKey<Level> dimension(String name) {
        return ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("ethercraft", name));
    }

    // The igniter used on the top of its frame block lights the portal above it.
    private static void light(TestWorld world, Supplier<? extends Item> igniter, Supplier<Block> frame) {
        world.place(FRAME, frame.get());
        world.hold(new ItemStack(igniter.get()));
        world.use(FRAME, Direction.UP);
    }

    private static void stepInto(TestWorld world, BlockPos pos) {
        // Centres the player in the block at its floor, so the player stands inside the portal
        // block.
        world.player.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
    }

    @Test
    void eachIgniterLightsItsPortalThatTakesAnEntityToItsDimension() {
        // Each row: igniter, frame block, portal block, and the dimension path, which also labels
        // failures.
        Object[][] cases = {
                {ModItems.FLINT_AND_MINING_STEEL, ModBlocks.SUPER_MINING_BLOCK, ModBlocks.MINING_PORTAL, "mining"},
                {ModItems.FLINT_AND_BASE_STEEL, ModBlocks.SUPER_BASE_BLOCK, ModBlocks.BASE_PORTAL, "base"},
                {ModItems.FLINT_AND_ETHER_STEEL, ModBlocks.SUPER_ETHER_BLOCK, ModBlocks.ETHER_PORTAL, "ether"},
                {ModItems.FLINT_AND_DORKO_STEEL, ModBlocks.SUPER_DORKO_BLOCK, ModBlocks.DORKO_PORTAL, "dorko"},
                {ModItems.FLINT_AND_MELIODAS_STEEL, ModBlocks.SUPER_MELIODAS_BLOCK, ModBlocks.MELIODAS_PORTAL, "meliodas"},
                {ModItems.FLINT_AND_R3Z0S_STEEL, ModBlocks.SUPER_R3Z0S_BLOCK, ModBlocks.R3Z0S_PORTAL, "r3z0s"},
                {ModItems.FLINT_AND_FALLOUT_STEEL, ModBlocks.SUPER_FALLOUT_BLOCK, ModBlocks.FALLOUT_PORTAL, "fallout"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked") Supplier<Item> igniter = (Supplier<Item>) c[0];
            @SuppressWarnings("unchecked") Supplier<Block> frame = (Supplier<Block>) c[1];
            @SuppressWarnings("unchecked") Supplier<Block> portal = (Supplier<Block>) c[2];
            // A new world per row, so one trip cannot leave the player in another dimension for
            // the next row.
            TestWorld world = new TestWorld();
            light(world, igniter, frame);
            assertTrue(world.level.getBlockState(FRAME.above()).is(portal.get()), c[3] + " portal lit");

            stepInto(world, FRAME.above());
            world.tick(1);
            assertEquals(dimension((String) c[3]), world.player.level().dimension(), "through the " + c[3] + " portal");
        }
    }

    @Test
    void anIgniterLightsOnlyItsOwnFrameAndAFreeFace() {
        TestWorld world = new TestWorld();
        // Mining steel on a base frame is a mismatched pair, so the block above must stay air.
        light(world, ModItems.FLINT_AND_MINING_STEEL, ModBlocks.SUPER_BASE_BLOCK);
        assertTrue(world.level.getBlockState(FRAME.above()).isAir(), "mining steel on the base frame");

        // With stone above the frame, even the matching igniter finds no free face and the stone
        // stays.
        world.level.setBlock(FRAME.above(), Blocks.STONE.defaultBlockState(), 3);
        light(world, ModItems.FLINT_AND_BASE_STEEL, ModBlocks.SUPER_BASE_BLOCK);
        assertTrue(world.level.getBlockState(FRAME.above()).is(Blocks.STONE), "face taken");
    }

    @Test
    void thePortalInItsDimensionLeadsBackOnceTheEntityStepsOutAndWaits() {
        TestWorld world = new TestWorld();
        light(world, ModItems.FLINT_AND_ETHER_STEEL, ModBlocks.SUPER_ETHER_BLOCK);
        stepInto(world, FRAME.above());
        world.tick(1);
        // The rest of the test ticks this level directly.
        ServerLevel ether = (ServerLevel) world.player.level();
        assertEquals(dimension("ether"), ether.dimension());

        // Arrived standing in the ether's own portal: no way back while the cooldown, renewed inside, lasts.
        BlockPos arrival = world.player.blockPosition();
        ether.setBlock(arrival, ModBlocks.ETHER_PORTAL.get().defaultBlockState(), 3);
        // 400 ticks inside the arrival portal must not send the player back.
        for (int i = 0; i < 400; i++) ether.tick();
        assertEquals(ether, world.player.level());

        // Three blocks east is outside the portal; after 300 ticks there, stepping back in brings
        // the player to the overworld within one tick.
        stepInto(world, arrival.east(3));
        for (int i = 0; i < 300; i++) ether.tick();
        stepInto(world, arrival);
        ether.tick();
        assertEquals(Level.OVERWORLD, world.player.level().dimension());
    }
}
