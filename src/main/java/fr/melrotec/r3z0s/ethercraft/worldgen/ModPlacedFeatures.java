/*
 * Builds the placed features that tell world generation where and how often to run the mod's
 * configured features. There are 22 ore placements, an overworld one and a nether one for each of
 * 11 ores, plus six berry-bush placements and one deadwood tree placement. registerKey creates
 * each ResourceKey once. bootstrap then fetches the matching configured feature, pairs it with one
 * of three shared modifier lists (or the vanilla tree list for deadwood) and stores the result
 * under the key through register.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class ModPlacedFeatures {
    /**
     * Each key names ethercraft:<name> in the placed-feature registry, so this one is
     * ethercraft:super_hector_ore_placed. Two equal strings would give the same key. Keys come in
     * overworld and nether pairs, one pair per ore.
     */
    public static final ResourceKey<PlacedFeature> SUPER_HECTOR_ORE_PLACED_KEY = registerKey("super_hector_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_HECTOR_NETHER_ORE_PLACED_KEY = registerKey("super_hector_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_POUSSIN_ORE_PLACED_KEY = registerKey("super_poussin_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_POUSSIN_NETHER_ORE_PLACED_KEY = registerKey("super_poussin_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_CARDANO_ORE_PLACED_KEY = registerKey("super_cardano_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_CARDANO_NETHER_ORE_PLACED_KEY = registerKey("super_cardano_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_TRON_ORE_PLACED_KEY = registerKey("super_tron_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_TRON_NETHER_ORE_PLACED_KEY = registerKey("super_tron_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_DOGECOIN_ORE_PLACED_KEY = registerKey("super_dogecoin_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_DOGECOIN_NETHER_ORE_PLACED_KEY = registerKey("super_dogecoin_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_KAVA_ORE_PLACED_KEY = registerKey("super_kava_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_KAVA_NETHER_ORE_PLACED_KEY = registerKey("super_kava_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_APTOS_ORE_PLACED_KEY = registerKey("super_aptos_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_APTOS_NETHER_ORE_PLACED_KEY = registerKey("super_aptos_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_OSMOSIS_ORE_PLACED_KEY = registerKey("super_osmosis_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_OSMOSIS_NETHER_ORE_PLACED_KEY = registerKey("super_osmosis_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_SOLANA_ORE_PLACED_KEY = registerKey("super_solana_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_SOLANA_NETHER_ORE_PLACED_KEY = registerKey("super_solana_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_TETHER_ORE_PLACED_KEY = registerKey("super_tether_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_TETHER_NETHER_ORE_PLACED_KEY = registerKey("super_tether_nether_ore_placed");

    public static final ResourceKey<PlacedFeature> SUPER_TEZOS_ORE_PLACED_KEY = registerKey("super_tezos_ore_placed");
    public static final ResourceKey<PlacedFeature> SUPER_TEZOS_NETHER_ORE_PLACED_KEY = registerKey("super_tezos_nether_ore_placed");

    /**
     * The six bush keys all use the bush modifier list in bootstrap, and none of them has a nether
     * counterpart.
     */
    public static final ResourceKey<PlacedFeature> BLOCK_BERRY_BUSH_PLACED_KEY = registerKey("block_berry_bush_placed");
    public static final ResourceKey<PlacedFeature> CRYPTO_BERRY_BUSH_PLACED_KEY = registerKey("crypto_berry_bush_placed");
    public static final ResourceKey<PlacedFeature> ETHER_BERRY_BUSH_PLACED_KEY = registerKey("ether_berry_bush_placed");
    public static final ResourceKey<PlacedFeature> HASH_BERRY_BUSH_PLACED_KEY = registerKey("hash_berry_bush_placed");
    public static final ResourceKey<PlacedFeature> NODE_BERRY_BUSH_PLACED_KEY = registerKey("node_berry_bush_placed");
    public static final ResourceKey<PlacedFeature> WEI_BERRY_BUSH_PLACED_KEY = registerKey("wei_berry_bush_placed");

    /**
     * Deadwood is the only key placed with vanilla tree placement rather than with one of the
     * lists built in bootstrap.
     */
    public static final ResourceKey<PlacedFeature> DEADWOOD_PLACED_KEY = registerKey("deadwood_placed");

    /**
     * Registers all 29 keys above. It only reads configured features through the lookup, so each
     * ModConfiguredFeatures key used here must be registered in the configured-feature registry.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // getOrThrow below takes one holder per configured key from this lookup.
        var configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // Overworld ore makes 12 tries per chunk. Each try moves to a random x and z inside the
        // chunk, then to a uniformly random y from -64 to 80 inclusive (145 levels). It is kept
        // only if the biome there lists this placed feature. The configured feature decides
        // whether ore actually forms at each kept spot.
        List<PlacementModifier> overworldOre = List.of(CountPlacement.of(12), InSquarePlacement.spread(),
                HeightRangePlacement.uniform(VerticalAnchor.absolute(-64), VerticalAnchor.absolute(80)), BiomeFilter.biome());
        // Nether ore keeps the same count, spread and biome check but samples y uniformly from 0
        // to 128 inclusive (129 levels), so the average height of a try is 64.
        List<PlacementModifier> netherOre = List.of(CountPlacement.of(12), InSquarePlacement.spread(),
                HeightRangePlacement.uniform(VerticalAnchor.absolute(0), VerticalAnchor.absolute(128)), BiomeFilter.biome());
        // Bushes: about one chunk in 32 passes the rarity check, so roughly 10 of every 320 chunks
        // get a try. That try moves to a random column, then to the motion-blocking heightmap
        // surface, then faces the biome check. Putting rarity first means the failing chunks skip
        // the later steps.
        List<PlacementModifier> bush = List.of(RarityFilter.onAverageOnceEvery(32), InSquarePlacement.spread(),
                PlacementUtils.HEIGHTMAP, BiomeFilter.biome());

        // Each ore's overworld configured feature is paired with overworldOre and its nether one
        // with netherOre. The two lists differ only in height range.
        register(context, SUPER_HECTOR_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_HECTOR_ORE_KEY), overworldOre);
        register(context, SUPER_HECTOR_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_HECTOR_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_POUSSIN_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_POUSSIN_ORE_KEY), overworldOre);
        register(context, SUPER_POUSSIN_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_POUSSIN_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_CARDANO_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_CARDANO_ORE_KEY), overworldOre);
        register(context, SUPER_CARDANO_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_CARDANO_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_TRON_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_TRON_ORE_KEY), overworldOre);
        register(context, SUPER_TRON_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_TRON_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_DOGECOIN_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_DOGECOIN_ORE_KEY), overworldOre);
        register(context, SUPER_DOGECOIN_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_DOGECOIN_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_KAVA_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_KAVA_ORE_KEY), overworldOre);
        register(context, SUPER_KAVA_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_KAVA_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_APTOS_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_APTOS_ORE_KEY), overworldOre);
        register(context, SUPER_APTOS_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_APTOS_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_OSMOSIS_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_OSMOSIS_ORE_KEY), overworldOre);
        register(context, SUPER_OSMOSIS_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_OSMOSIS_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_SOLANA_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_SOLANA_ORE_KEY), overworldOre);
        register(context, SUPER_SOLANA_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_SOLANA_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_TETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_TETHER_ORE_KEY), overworldOre);
        register(context, SUPER_TETHER_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_TETHER_NETHER_ORE_KEY), netherOre);

        register(context, SUPER_TEZOS_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.OVERWORLD_SUPER_TEZOS_ORE_KEY), overworldOre);
        register(context, SUPER_TEZOS_NETHER_ORE_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.SUPER_TEZOS_NETHER_ORE_KEY), netherOre);

        // All six bushes reuse one list, so changing its rarity changes every bush at once.
        register(context, BLOCK_BERRY_BUSH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.BLOCK_BERRY_BUSH_KEY), bush);
        register(context, CRYPTO_BERRY_BUSH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.CRYPTO_BERRY_BUSH_KEY), bush);
        register(context, ETHER_BERRY_BUSH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.ETHER_BERRY_BUSH_KEY), bush);
        register(context, HASH_BERRY_BUSH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.HASH_BERRY_BUSH_KEY), bush);
        register(context, NODE_BERRY_BUSH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.NODE_BERRY_BUSH_KEY), bush);
        register(context, WEI_BERRY_BUSH_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.WEI_BERRY_BUSH_KEY), bush);

        // treePlacement follows the one-in-10 rarity filter with a random column, a check that the
        // spot is not under water, the ocean-floor heightmap, the biome filter and a check that
        // the dead sapling could survive there. Deadwood therefore appears only where that sapling
        // could stand.
        register(context, DEADWOOD_PLACED_KEY, configuredFeatures.getOrThrow(ModConfiguredFeatures.DEADWOOD_KEY),
                VegetationPlacements.treePlacement(RarityFilter.onAverageOnceEvery(10), ModBlocks.RADIOACTIVE_DEAD_SAPLING.get()));
    }

    /**
     * Builds the key ethercraft:name in the placed-feature registry. It only creates the key and
     * registers nothing.
     */
    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("ethercraft", name));
    }

    /**
     * Wraps the configured-feature holder and the modifier list in a PlacedFeature and hands it to
     * the context under key. The modifiers run in list order, each turning the positions from the
     * step before into new ones.
     */
    private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        context.register(key, new PlacedFeature(configuration, modifiers));
    }
}
