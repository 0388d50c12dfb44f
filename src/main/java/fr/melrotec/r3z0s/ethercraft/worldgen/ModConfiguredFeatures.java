/*
 * Declares the resource keys for this mod's configured world-generation features and, in
 * bootstrap, binds each key to its feature and settings. The features are ore veins for stone,
 * deepslate and netherrack, patches of fully grown berry bushes on grass, and one forking dead
 * tree. The keys are static fields built by registerKey when the class loads, so they exist before
 * bootstrap runs. Bootstrap then builds each configuration and passes every key with its
 * ConfiguredFeature to the context through the private register helper. Overworld ore targets come
 * from one shared list that is cut by index, so the order of that list decides which blocks each
 * ore key gets.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.ForkingTrunkPlacer;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.RuleTest;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

/**
 * Each key field below is registered exactly once in bootstrap: 22 ore keys, 6 bush keys and 1
 * tree key, 29 register calls in all.
 */
public class ModConfiguredFeatures {
    /**
     * Ore keys come in pairs per ore type: the overworld id "super_X_ore" covers both the stone
     * and the deepslate variant, and "super_X_nether_ore" covers netherrack.
     */
    public static final ResourceKey<ConfiguredFeature<?,?>> OVERWORLD_SUPER_HECTOR_ORE_KEY = registerKey("super_hector_ore");
    public static final ResourceKey<ConfiguredFeature<?,?>> SUPER_HECTOR_NETHER_ORE_KEY = registerKey("super_hector_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?,?>> OVERWORLD_SUPER_POUSSIN_ORE_KEY = registerKey("super_poussin_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_POUSSIN_NETHER_ORE_KEY = registerKey("super_poussin_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_CARDANO_ORE_KEY = registerKey("super_cardano_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_CARDANO_NETHER_ORE_KEY = registerKey("super_cardano_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_TRON_ORE_KEY = registerKey("super_tron_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_TRON_NETHER_ORE_KEY = registerKey("super_tron_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_DOGECOIN_ORE_KEY = registerKey("super_dogecoin_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_DOGECOIN_NETHER_ORE_KEY = registerKey("super_dogecoin_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_KAVA_ORE_KEY =registerKey("super_kava_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_KAVA_NETHER_ORE_KEY = registerKey("super_kava_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_APTOS_ORE_KEY = registerKey("super_aptos_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_APTOS_NETHER_ORE_KEY = registerKey("super_aptos_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_OSMOSIS_ORE_KEY = registerKey("super_osmosis_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_OSMOSIS_NETHER_ORE_KEY = registerKey("super_osmosis_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_SOLANA_ORE_KEY = registerKey("super_solana_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_SOLANA_NETHER_ORE_KEY = registerKey("super_solana_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_TETHER_ORE_KEY  = registerKey("super_tether_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_TETHER_NETHER_ORE_KEY = registerKey("super_tether_nether_ore");

    public static final ResourceKey<ConfiguredFeature<?, ?>> OVERWORLD_SUPER_TEZOS_ORE_KEY = registerKey("super_tezos_ore");
    public static final ResourceKey<ConfiguredFeature<?, ?>> SUPER_TEZOS_NETHER_ORE_KEY = registerKey("super_tezos_nether_ore");

    /**
     * Berry bush keys, one per bush block. Each becomes a random patch in bootstrap.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> BLOCK_BERRY_BUSH_KEY = registerKey("block_berry_bush");
    public static final ResourceKey<ConfiguredFeature<?, ?>> CRYPTO_BERRY_BUSH_KEY = registerKey("crypto_berry_bush");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ETHER_BERRY_BUSH_KEY = registerKey("ether_berry_bush");
    public static final ResourceKey<ConfiguredFeature<?, ?>> HASH_BERRY_BUSH_KEY = registerKey("hash_berry_bush");
    public static final ResourceKey<ConfiguredFeature<?, ?>> NODE_BERRY_BUSH_KEY = registerKey("node_berry_bush");
    public static final ResourceKey<ConfiguredFeature<?, ?>> WEI_BERRY_BUSH_KEY = registerKey("wei_berry_bush");

    /**
     * Tree feature built from the radioactive dead log and leaves blocks.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> DEADWOOD_KEY = registerKey("deadwood");


    /**
     * Runs against the configured-feature registry's BootstrapContext. Every ModBlocks entry is
     * resolved with get() here, at bootstrap time, not when the keys are created.
     */
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context){
        // The stone and deepslate tests match block tags, so any block in those tags can be
        // replaced. The netherrack test matches only that one exact block.
        RuleTest stoneReplaceables = new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES);
        RuleTest deepslateReplaceables = new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES);
        RuleTest netherrackReplaceables = new BlockMatchTest(Blocks.NETHERRACK);

        // Despite its name, this list holds targets for all eleven overworld ores, in pairs: index
        // 2i is ore i's stone target and 2i+1 its deepslate target. Hector is pair 0, Poussin pair
        // 1, and so on up to Tezos at pair 10. Inserting or reordering entries shifts every
        // subList slice below.
        List<OreConfiguration.TargetBlockState> overworldHectorOres = List.of(
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_HECTOR_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_POUSSIN_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_CARDANO_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_CARDANO_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_TRON_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_TRON_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_DOGECOIN_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_DOGECOIN_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_KAVA_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_KAVA_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_APTOS_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_APTOS_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_OSMOSIS_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_OSMOSIS_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_SOLANA_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_SOLANA_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_TETHER_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_TETHER_DEEPSLATE_ORE.get().defaultBlockState()),
                OreConfiguration.target(stoneReplaceables, ModBlocks.SUPER_TEZOS_ORE.get().defaultBlockState()),
                OreConfiguration.target(deepslateReplaceables, ModBlocks.SUPER_TEZOS_DEEPSLATE_ORE.get().defaultBlockState())

        );

        // subList(0, 2) is half-open, so it takes indices 0 and 1: the Hector stone and deepslate
        // targets. With several targets, each block position takes the first target whose rule
        // matches. The 4 is the vein size passed to OreConfiguration.
        register(context, OVERWORLD_SUPER_HECTOR_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(0, 2), 4));
        // Nether veins use the single-target constructor: only netherrack is replaced, with the
        // same vein size of 4 as the overworld veins.
        register(context, SUPER_HECTOR_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_HECTOR_NETHER_ORE.get().defaultBlockState(), 4));

        // Poussin is pair 1 in the list, so its slice is indices 2 and 3 (2*1 to 2*1+2).
        register(context, OVERWORLD_SUPER_POUSSIN_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(2, 4), 4));
        register(context, SUPER_POUSSIN_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_POUSSIN_NETHER_ORE.get().defaultBlockState(), 4));

        // Cardano is pair 2: indices 4 and 5.
        register(context, OVERWORLD_SUPER_CARDANO_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(4, 6), 4));
        register(context, SUPER_CARDANO_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_CARDANO_NETHER_ORE.get().defaultBlockState(), 4));

        register(context, OVERWORLD_SUPER_TRON_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(6, 8), 4));
        register(context, SUPER_TRON_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_TRON_NETHER_ORE.get().defaultBlockState(), 4));

        // Dogecoin is pair 4: indices 8 and 9. Each slice stays a view of the shared list, not a
        // separate copy.
        register(context, OVERWORLD_SUPER_DOGECOIN_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(8, 10), 4));
        register(context, SUPER_DOGECOIN_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get().defaultBlockState(), 4));

        register(context, OVERWORLD_SUPER_KAVA_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(10, 12), 4));
        register(context, SUPER_KAVA_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_KAVA_NETHER_ORE.get().defaultBlockState(), 4));

        // Aptos is pair 6: indices 12 and 13.
        register(context, OVERWORLD_SUPER_APTOS_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(12, 14), 4));
        register(context, SUPER_APTOS_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_APTOS_NETHER_ORE.get().defaultBlockState(), 4));

        register(context, OVERWORLD_SUPER_OSMOSIS_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(14, 16), 4));
        register(context, SUPER_OSMOSIS_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_OSMOSIS_NETHER_ORE.get().defaultBlockState(), 4));

        // Solana is pair 8: indices 16 and 17.
        register(context, OVERWORLD_SUPER_SOLANA_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(16, 18), 4));
        register(context, SUPER_SOLANA_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_SOLANA_NETHER_ORE.get().defaultBlockState(), 4));

        register(context, OVERWORLD_SUPER_TETHER_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(18, 20), 4));
        register(context, SUPER_TETHER_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_TETHER_NETHER_ORE.get().defaultBlockState(), 4));

        // Tezos is the last pair, 10. subList(20, 22) ends exactly at the list's size of 22, so a
        // new ore appended to the list would take indices 22 and 24.
        register(context, OVERWORLD_SUPER_TEZOS_ORE_KEY, Feature.ORE, new OreConfiguration(overworldHectorOres.subList(20, 22), 4));
        register(context, SUPER_TEZOS_NETHER_ORE_KEY, Feature.ORE, new OreConfiguration(netherrackReplaceables, ModBlocks.SUPER_TEZOS_NETHER_ORE.get().defaultBlockState(), 4));

        // simplePatchConfiguration wraps a SIMPLE_BLOCK placement in a RANDOM_PATCH, and the block
        // list limits the patch to spots on grass blocks. AGE 3 is the highest age of
        // SweetBerryBushBlock, so each bush spawns fully grown. setValue throws
        // IllegalArgumentException if the bush block's state lacks the AGE property.
        register(context, BLOCK_BERRY_BUSH_KEY, Feature.RANDOM_PATCH,
                FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(ModBlocks.BLOCK_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE,3))), List.of(Blocks.GRASS_BLOCK)));
        // Same patch settings as the block berry bush, with only the bush block changed.
        register(context, CRYPTO_BERRY_BUSH_KEY, Feature.RANDOM_PATCH,
                FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(ModBlocks.CRYPTO_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE,3))), List.of(Blocks.GRASS_BLOCK)));
        register(context, ETHER_BERRY_BUSH_KEY, Feature.RANDOM_PATCH,
                FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(ModBlocks.ETHER_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE,3))), List.of(Blocks.GRASS_BLOCK)));
        register(context, HASH_BERRY_BUSH_KEY, Feature.RANDOM_PATCH,
                FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(ModBlocks.HASH_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE,3))), List.of(Blocks.GRASS_BLOCK)));
        // Only the bush block differs among these six patch registrations. Grass placement and
        // full growth are shared by all of them.
        register(context, NODE_BERRY_BUSH_KEY, Feature.RANDOM_PATCH,
                FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(ModBlocks.NODE_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE,3))), List.of(Blocks.GRASS_BLOCK)));
        // Last bush patch. Any new bush needs its own key above plus a matching call here.
        register(context, WEI_BERRY_BUSH_KEY, Feature.RANDOM_PATCH,
                FeatureUtils.simplePatchConfiguration(Feature.SIMPLE_BLOCK, new SimpleBlockConfiguration(BlockStateProvider.simple(ModBlocks.WEI_BERRY_BUSH.get().defaultBlockState().setValue(SweetBerryBushBlock.AGE,3))), List.of(Blocks.GRASS_BLOCK)));

        // ForkingTrunkPlacer(4, 4, 3) gives a trunk height of 4 plus a random 0..4 plus a random
        // 0..3, so 4 to 11 blocks. BlobFoliagePlacer takes radius 2, offset 3 and foliage height
        // 3. TwoLayersFeatureSize(1, 0, 2) sets the room the tree needs: 0 below layer 1 and 2
        // from there up. BlockStateProvider.simple(Block) places each block's default state.
        register(context, DEADWOOD_KEY, Feature.TREE,
                new TreeConfiguration.TreeConfigurationBuilder(BlockStateProvider.simple(ModBlocks.RADIOACTIVE_DEAD_LOG.get()),
                        new ForkingTrunkPlacer(4, 4, 3),
                        BlockStateProvider.simple(ModBlocks.RADIOACTIVE_DEAD_LEAVES.get()),
                        new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(3), 3),
                        new TwoLayersFeatureSize(1, 0, 2)).build());
    }

    /**
     * Places the name under the "ethercraft" namespace in the configured-feature registry. The
     * name must be a valid resource path, or fromNamespaceAndPath throws. The method is public, so
     * other classes can build keys the same way.
     */
    public static ResourceKey<ConfiguredFeature<?,?>> registerKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("ethercraft", name));
    }

    /**
     * The bounds FC and F tie the configuration type to the feature's own type, so a mismatched
     * pair fails to compile (Feature.ORE only accepts an OreConfiguration). The helper wraps the
     * pair in a ConfiguredFeature and hands it to the context under the key.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>>void register(BootstrapContext<ConfiguredFeature<?,?>> context,
                                                                                        ResourceKey<ConfiguredFeature<?,?>> key, F feature, FC configuration) {
        context.register(key, new ConfiguredFeature<>(feature, configuration));
    }
}
