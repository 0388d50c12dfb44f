// Stand-in for Minecraft's Blocks: only what EtherCraft calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().air()));
    public static final Block STONE = register("stone", new Block(Properties.of().requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.GRAVEL)));
    /**
     * Planks, logs and wood here leave out the game's ignitedByLava property.
     */
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD)));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(TreeGrower.OAK,
            Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().strength(-1.0F, 3600000.0F)));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, liquid()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, liquid().randomTicks().lightLevel(s -> 15)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
    public static final Block OAK_WOOD = register("oak_wood", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", new RotatedPillarBlock(Properties.of().strength(2.0F).sound(SoundType.WOOD)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().strength(0.2F).randomTicks()
            .sound(SoundType.GRASS).noOcclusion().pushReaction(PushReaction.DESTROY)));
    public static final Block DEAD_BUSH = register("dead_bush", new DeadBushBlock(Properties.of().replaceable().noCollission().instabreak()
            .sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY)));
    public static final Block NETHERRACK = register("netherrack", new Block(Properties.of().requiresCorrectToolForDrops().strength(0.4F)));
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new SweetBerryBushBlock(Properties.of().randomTicks()
            .noCollission().sound(SoundType.SWEET_BERRY_BUSH).pushReaction(PushReaction.DESTROY)));
    public static final Block HOPPER = register("hopper", new HopperBlock(Properties.of().requiresCorrectToolForDrops().strength(3.0F, 4.8F)
            .sound(SoundType.METAL).noOcclusion()));
    public static final Block CHEST = register("chest", new ChestBlock(Properties.of().strength(2.5F).sound(SoundType.WOOD), () -> BlockEntityType.CHEST));
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(Properties.of().strength(0.5F).sound(SoundType.ROOTED_DIRT)));
    /**
     * The game also gives carpet the wool sound and lets lava ignite it; neither is set here.
     */
    public static final Block WHITE_CARPET = register("white_carpet", new WoolCarpetBlock(DyeColor.WHITE, Properties.of().strength(0.1F)));

    private static Properties liquid() {
        return Properties.of().replaceable().noCollission().strength(100.0F).pushReaction(PushReaction.DESTROY).liquid().sound(SoundType.EMPTY);
    }

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.fromNamespaceAndPath("minecraft", name), block);
    }
}
