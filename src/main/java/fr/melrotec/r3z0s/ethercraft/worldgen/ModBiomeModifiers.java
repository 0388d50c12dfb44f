/*
 * Attaches this mod's ore, bush and tree placed features and one mob spawn to vanilla biomes by
 * defining NeoForge biome modifiers during data generation. Static fields build one registry key
 * per modifier through registerKey, so every key exists before bootstrap runs. bootstrap then
 * resolves biome sets and placed features through the context's lookups and registers one modifier
 * per key: ores in the underground ore step, bushes and the tree in the vegetation step, and the
 * entity spawn as a weighted spawner entry. Every placed feature key and biome referenced here
 * must be resolvable through those lookups, or the generation run stops with an exception.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen;

import fr.melrotec.r3z0s.ethercraft.entity.ModEntities;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds only static keys and static methods and is never instantiated; the fields and bootstrap
 * must stay in step, because a key that is declared but not passed to context.register produces no
 * modifier at all.
 */
public class ModBiomeModifiers {
    /**
     * Ore keys come in pairs, one overworld and one nether variant per ore, 22 keys in total; each
     * name must be unique, since two fields built from the same name would denote the same
     * modifier in the registry.
     */
    public static final ResourceKey<BiomeModifier> ADD_SUPER_HECTOR_ORE = registerKey("add_super_hector_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_HECTOR_NETHER_ORE = registerKey("add_super_hector_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_POUSSIN_ORE = registerKey("add_super_poussin_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_POUSSIN_NETHER_ORE = registerKey("add_super_poussin_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_CARDANO_ORE = registerKey("add_super_cardano_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_CARDANO_NETHER_ORE = registerKey("add_super_cardano_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_TRON_ORE = registerKey("add_super_tron_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_TRON_NETHER_ORE = registerKey("add_super_tron_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_DOGECOIN_ORE = registerKey("add_super_dogecoin_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_DOGECOIN_NETHER_ORE = registerKey("add_super_dogecoin_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_KAVA_ORE = registerKey("add_super_kava_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_KAVA_NETHER_ORE = registerKey("add_super_kava_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_APTOS_ORE = registerKey("add_super_aptos_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_APTOS_NETHER_ORE = registerKey("add_super_aptos_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_OSMOSIS_ORE = registerKey("add_super_osmosis_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_OSMOSIS_NETHER_ORE = registerKey("add_super_osmosis_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_SOLANA_ORE = registerKey("add_super_solana_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_SOLANA_NETHER_ORE = registerKey("add_super_solana_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_TETHER_ORE = registerKey("add_super_tether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_TETHER_NETHER_ORE = registerKey("add_super_tether_nether_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_TEZOS_ORE = registerKey("add_super_tezos_ore");
    public static final ResourceKey<BiomeModifier> ADD_SUPER_TEZOS_NETHER_ORE = registerKey("add_super_tezos_nether_ore");

    /**
     * Bush keys, six in total, each matched in bootstrap with one placed feature from
     * ModPlacedFeatures and added to overworld vegetation.
     */
    public static final ResourceKey<BiomeModifier> ADD_BLOCK_BERRY_BUSH = registerKey("add_block_berry_bush");
    public static final ResourceKey<BiomeModifier> ADD_CRYPTO_BERRY_BUSH = registerKey("add_crypto_berry_bush");
    public static final ResourceKey<BiomeModifier> ADD_ETHER_BERRY_BUSH = registerKey("add_ether_berry_bush");
    public static final ResourceKey<BiomeModifier> ADD_HASH_BERRY_BUSH = registerKey("add_hash_berry_bush");
    public static final ResourceKey<BiomeModifier> ADD_NODE_BERRY_BUSH = registerKey("add_node_berry_bush");
    public static final ResourceKey<BiomeModifier> ADD_WEI_BERRY_BUSH = registerKey("add_wei_berry_bush");

    /**
     * Single key for the tree feature; it follows the same pattern as the bushes.
     */
    public static final ResourceKey<BiomeModifier> ADD_TREE_DEADWOOD = registerKey("add_tree_deadwood");

    /**
     * The only key whose modifier adds a mob spawn instead of a world generation feature.
     */
    public static final ResourceKey<BiomeModifier> SPAWN_HECTOR = registerKey("spawn_hector");

    /**
     * Registers exactly one modifier for each of the 30 keys above, 22 ores, 6 bushes, 1 tree and
     * 1 spawn, so adding a key means adding a matching register call here.
     */
    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        // Both lookups are holder getters; their getOrThrow calls throw when a key is absent,
        // which fails the run instead of writing a modifier that points at nothing.
        var placedFeatures = context.lookup(Registries.PLACED_FEATURE);
        var biomes = context.lookup(Registries.BIOME);

        // Each feature modifier takes three parts: the target biomes as a tag-based set, a direct
        // holder set wrapping a single placed feature, and the decoration step to run in. The
        // overworld tag covers every biome tagged as overworld, so how often and how high the ore
        // appears is decided by its placed feature, not here.
        context.register(ADD_SUPER_HECTOR_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_HECTOR_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        // The nether variant differs only in the biome tag and the placed key; swapping either one
        // would put the nether-tuned ore into overworld biomes or the reverse.
        context.register(ADD_SUPER_HECTOR_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_HECTOR_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_POUSSIN_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_POUSSIN_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_POUSSIN_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_POUSSIN_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_CARDANO_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_CARDANO_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_CARDANO_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_CARDANO_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        // Same overworld and nether pairing as above; each ore keeps the same step,
        // UNDERGROUND_ORES, in both dimensions.
        context.register(ADD_SUPER_TRON_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_TRON_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_TRON_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_TRON_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_DOGECOIN_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_DOGECOIN_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_DOGECOIN_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_DOGECOIN_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_KAVA_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_KAVA_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_KAVA_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_KAVA_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_APTOS_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_APTOS_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_APTOS_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_APTOS_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_OSMOSIS_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_OSMOSIS_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_OSMOSIS_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_OSMOSIS_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_SOLANA_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_SOLANA_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_SOLANA_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_SOLANA_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_TETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_TETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_TETHER_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_TETHER_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        // Last ore pair; the nether modifier below closes the set of 22 ore registrations that
        // match the 22 ore keys.
        context.register(ADD_SUPER_TEZOS_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_TEZOS_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));
        context.register(ADD_SUPER_TEZOS_NETHER_ORE, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_NETHER),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SUPER_TEZOS_NETHER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES));

        // Bushes use VEGETAL_DECORATION, which in the vanilla step order runs after
        // UNDERGROUND_ORES. Surface plants are therefore placed after the ore pass in the same
        // chunk.
        context.register(ADD_BLOCK_BERRY_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.BLOCK_BERRY_BUSH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        // Like every bush here, this one targets the whole overworld tag; any limit to particular
        // biomes or rarity has to come from the placed feature itself.
        context.register(ADD_CRYPTO_BERRY_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.CRYPTO_BERRY_BUSH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        context.register(ADD_ETHER_BERRY_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.ETHER_BERRY_BUSH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        context.register(ADD_HASH_BERRY_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.HASH_BERRY_BUSH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        context.register(ADD_NODE_BERRY_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.NODE_BERRY_BUSH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
        context.register(ADD_WEI_BERRY_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.WEI_BERRY_BUSH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // The tree shares the vegetation step with the bushes, so it is placed in the same pass as
        // them, and its spread is again set by the placed feature.
        context.register(ADD_TREE_DEADWOOD, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.DEADWOOD_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION
        ));

        // Unlike the feature modifiers, the spawn targets an explicit list of 14 individual biomes
        // rather than a tag, so a biome must be added by hand to gain the spawn. The SpawnerData
        // arguments are weight 25, minimum group 1 and maximum group 2. The weight is relative to
        // the other spawner entries of the entity's mob category in that biome: if those entries
        // summed to 75, this entry would be picked in 25 of every 100 choices for that category,
        // and each pick spawns a group of 1 or 2. ModEntities.HECTOR.get() resolves a registered
        // entity type, so this call needs entity registration to have taken place before bootstrap
        // runs.
        context.register(SPAWN_HECTOR, new BiomeModifiers.AddSpawnsBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(Biomes.DESERT), biomes.getOrThrow(Biomes.SAVANNA),
                        biomes.getOrThrow(Biomes.SAVANNA_PLATEAU), biomes.getOrThrow(Biomes.WINDSWEPT_SAVANNA),
                        biomes.getOrThrow(Biomes.JUNGLE), biomes.getOrThrow(Biomes.SPARSE_JUNGLE),
                        biomes.getOrThrow(Biomes.BAMBOO_JUNGLE), biomes.getOrThrow(Biomes.BADLANDS),
                        biomes.getOrThrow(Biomes.ERODED_BADLANDS), biomes.getOrThrow(Biomes.WOODED_BADLANDS),
                        biomes.getOrThrow(Biomes.PLAINS), biomes.getOrThrow(Biomes.BEACH),
                        biomes.getOrThrow(Biomes.MANGROVE_SWAMP), biomes.getOrThrow(Biomes.WARM_OCEAN)),
                List.of(new MobSpawnSettings.SpawnerData(ModEntities.HECTOR.get(), 25, 1, 2))));
    }

    /**
     * Builds a key in NeoForge's biome modifier registry under the fixed "ethercraft" namespace,
     * with the given name as its path. fromNamespaceAndPath rejects paths with characters that are
     * not valid in a resource location, such as uppercase letters, and throws. Because this runs
     * in static field initializers, such an error would surface when the class loads rather than
     * in bootstrap.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ResourceLocation.fromNamespaceAndPath("ethercraft", name));
    }
}
