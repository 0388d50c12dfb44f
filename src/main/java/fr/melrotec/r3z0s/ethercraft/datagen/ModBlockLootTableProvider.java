/*
 * Builds the block loot tables for the mod's blocks during data generation. generate() registers
 * one table per block with the base sub-provider, mostly through its stock helpers. Ores drop
 * their dust with Fortune and Silk Touch handling, berry bushes drop berries only at ages 2 and 3,
 * slabs and doors use the double-block helpers, and leaves use the sapling-chance helper. The
 * remaining building blocks drop themselves. Each table goes into the inherited map under the
 * block's loot key, and getKnownBlocks() reads that map to tell the base class which blocks to
 * emit, so it relies on generate() having run first.
 */
package fr.melrotec.r3z0s.ethercraft.datagen;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.Set;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

/**
 * Vanilla block loot sub-provider specialised for this mod. It supplies the tables through
 * generate() and narrows the blocks the base class walks through getKnownBlocks().
 */
public class ModBlockLootTableProvider extends BlockLootSubProvider {

    /**
     * Takes the registry lookup that the base class keeps in its registries field. generate() and
     * createMultipleOreDrops read that field to resolve the Fortune enchantment holder, so it must
     * contain the enchantment registry.
     */
    protected ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // The empty explosion-resistant item set means the base class treats no item as immune, so
        // explosion decay and the explosion-survival condition take effect for every table built
        // here. Enabling all feature flags keeps any block from being skipped as disabled when the
        // tables are written.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    /**
     * Called by the base class's generation pass before getKnownBlocks() is walked. Each add or
     * dropSelf call stores one table in the inherited map under the block's loot key, so
     * registering the same block twice keeps only the later table.
     */
    @Override
    protected void generate() {
        // Enchantments are data-driven registry entries, so Fortune is resolved here as a holder
        // rather than referenced as a constant. lookupOrThrow and the getOrThrow calls in the
        // berry tables throw if the registry or the Fortune key is absent, which fails the run
        // instead of writing a table without the bonus.
        HolderLookup.RegistryLookup<Enchantment> registryLookup = registries.lookupOrThrow(Registries.ENCHANTMENT);
        // Ores
        add(ModBlocks.SUPER_HECTOR_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_HECTOR_ORE.get(), ModItems.SUPER_HECTOR_DUST.get(), 1, 1));
        // Each ore comes in stone, deepslate and nether variants that share one dust item. With
        // min and max both 1 the count is exactly 1, and the ore Fortune formula then multiplies
        // it by a random factor from 1 to level plus 1. For example, with Fortune III the dust
        // count is 1, 2, 3 or 4, with 1 the most likely at two chances in five. Without Fortune it
        // is always 1, and a Silk Touch tool drops the ore block instead.
        add(ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE.get(), ModItems.SUPER_HECTOR_DUST.get(), 1, 1));
        // Nether variants get exactly the same table as the overworld ones, so the dust yield does
        // not depend on which variant was mined.
        add(ModBlocks.SUPER_HECTOR_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_HECTOR_NETHER_ORE.get(), ModItems.SUPER_HECTOR_DUST.get(), 1, 1));

        // This ore uses the base class's createOreDrop instead of createMultipleOreDrops. That
        // helper builds the same shape without an explicit count function: one dust, the ore
        // Fortune multiplier, explosion decay and a Silk Touch branch. With a base count of 1 the
        // result matches the (1, 1) tables around it, so the two helpers only diverge once the
        // count range is raised.
        add(ModBlocks.SUPER_POUSSIN_ORE.get(), block -> createOreDrop(ModBlocks.SUPER_POUSSIN_ORE.get(), ModItems.SUPER_POUSSIN_DUST.get()));
        add(ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE.get(), ModItems.SUPER_POUSSIN_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_POUSSIN_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_POUSSIN_NETHER_ORE.get(), ModItems.SUPER_POUSSIN_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_CARDANO_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_CARDANO_ORE.get(), ModItems.SUPER_CARDANO_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_CARDANO_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_CARDANO_DEEPSLATE_ORE.get(), ModItems.SUPER_CARDANO_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_CARDANO_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_CARDANO_NETHER_ORE.get(), ModItems.SUPER_CARDANO_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_TRON_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TRON_ORE.get(), ModItems.SUPER_TRON_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_TRON_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TRON_DEEPSLATE_ORE.get(), ModItems.SUPER_TRON_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_TRON_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TRON_NETHER_ORE.get(), ModItems.SUPER_TRON_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_DOGECOIN_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_DOGECOIN_ORE.get(), ModItems.SUPER_DOGECOIN_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_DOGECOIN_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_DOGECOIN_DEEPSLATE_ORE.get(), ModItems.SUPER_DOGECOIN_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get(), ModItems.SUPER_DOGECOIN_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_KAVA_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_KAVA_ORE.get(), ModItems.SUPER_KAVA_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_KAVA_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_KAVA_DEEPSLATE_ORE.get(), ModItems.SUPER_KAVA_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_KAVA_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_KAVA_NETHER_ORE.get(), ModItems.SUPER_KAVA_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_APTOS_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_APTOS_ORE.get(), ModItems.SUPER_APTOS_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_APTOS_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_APTOS_DEEPSLATE_ORE.get(), ModItems.SUPER_APTOS_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_APTOS_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_APTOS_NETHER_ORE.get(), ModItems.SUPER_APTOS_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_OSMOSIS_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_OSMOSIS_ORE.get(), ModItems.SUPER_OSMOSIS_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_OSMOSIS_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_OSMOSIS_DEEPSLATE_ORE.get(), ModItems.SUPER_OSMOSIS_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_OSMOSIS_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_OSMOSIS_NETHER_ORE.get(), ModItems.SUPER_OSMOSIS_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_SOLANA_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_SOLANA_ORE.get(), ModItems.SUPER_SOLANA_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_SOLANA_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_SOLANA_DEEPSLATE_ORE.get(), ModItems.SUPER_SOLANA_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_SOLANA_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_SOLANA_NETHER_ORE.get(), ModItems.SUPER_SOLANA_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_TETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TETHER_ORE.get(), ModItems.SUPER_TETHER_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_TETHER_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TETHER_DEEPSLATE_ORE.get(), ModItems.SUPER_TETHER_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_TETHER_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TETHER_NETHER_ORE.get(), ModItems.SUPER_TETHER_DUST.get(), 1, 1));

        add(ModBlocks.SUPER_TEZOS_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TEZOS_ORE.get(), ModItems.SUPER_TEZOS_DUST.get(), 1, 1));
        add(ModBlocks.SUPER_TEZOS_DEEPSLATE_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TEZOS_DEEPSLATE_ORE.get(), ModItems.SUPER_TEZOS_DUST.get(), 1, 1));
        // Last ore group. A new ore family needs its own three lines here, because the tables are
        // listed by hand and are not derived from the registry.
        add(ModBlocks.SUPER_TEZOS_NETHER_ORE.get(), block -> createMultipleOreDrops(ModBlocks.SUPER_TEZOS_NETHER_ORE.get(), ModItems.SUPER_TEZOS_DUST.get(), 1, 1));

        // Berries: one pool for age 3 and one for age 2

        add(
                ModBlocks.BLOCK_BERRY_BUSH.get(), block -> applyExplosionDecay(
                        block,              LootTable.lootTable()
                        .withPool(LootPool.lootPool().when(
                                LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.BLOCK_BERRY_BUSH.get())
                                .setProperties(
                                        StatePropertiesPredicate.Builder.properties()
                                                .hasProperty(SweetBerryBushBlock.AGE, 3))).add(LootItem.lootTableItem(ModItems.BLOCK_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE))))
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.BLOCK_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 2))).add(LootItem.lootTableItem(ModItems.BLOCK_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE)))))
        );
        // Each bush table has two pools, and each pool is gated by a block-state condition on the
        // age property. Exactly one pool rolls at age 2 or 3, and neither rolls at ages 0 and 1,
        // so a young bush drops nothing. The count is set to exactly 1, then the uniform Fortune
        // bonus adds a random 0 to level extra berries. For example, with Fortune II a ripe bush
        // gives 1, 2 or 3 berries. Explosion decay wraps the whole table.
        add(
                ModBlocks.CRYPTO_BERRY_BUSH.get(), block -> applyExplosionDecay(
                        block,              LootTable.lootTable()
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.CRYPTO_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 3))).add(LootItem.lootTableItem(ModItems.CRYPTO_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE))))
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.CRYPTO_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 2))).add(LootItem.lootTableItem(ModItems.CRYPTO_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE)))))
        );
        // The state condition checks that the broken state is the named block before comparing the
        // age. A pool copied for a new bush whose condition still names another bush would never
        // roll, so both the block in the condition and the dropped item must be changed together.
        add(
                ModBlocks.ETHER_BERRY_BUSH.get(), block -> applyExplosionDecay(
                        block,              LootTable.lootTable()
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.ETHER_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 3))).add(LootItem.lootTableItem(ModItems.ETHER_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE))))
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.ETHER_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 2))).add(LootItem.lootTableItem(ModItems.ETHER_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE)))))
        );
        // Both pools carry identical count and bonus functions, so age 2 and age 3 currently give
        // the same distribution. Making ripe bushes yield more means changing only the first
        // pool's count range.
        add(
                ModBlocks.HASH_BERRY_BUSH.get(), block -> applyExplosionDecay(
                        block,              LootTable.lootTable()
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.HASH_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 3))).add(LootItem.lootTableItem(ModItems.HASH_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE))))
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.HASH_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 2))).add(LootItem.lootTableItem(ModItems.HASH_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE)))))
        );
        // The predicate records the age property's name and the wanted value. The bush block's
        // state therefore needs an age property that can reach 2 and 3 for either pool to match.
        add(
                ModBlocks.NODE_BERRY_BUSH.get(), block -> applyExplosionDecay(
                        block,              LootTable.lootTable()
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.NODE_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 3))).add(LootItem.lootTableItem(ModItems.NODE_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE))))
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.NODE_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 2))).add(LootItem.lootTableItem(ModItems.NODE_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE)))))
        );
        // The table-level explosion decay runs after the pool's count and Fortune functions. A
        // bush destroyed by an explosion keeps each of those berries with a chance of one over the
        // explosion radius.
        add(
                ModBlocks.WEI_BERRY_BUSH.get(), block -> applyExplosionDecay(
                        block,              LootTable.lootTable()
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.WEI_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 3))).add(LootItem.lootTableItem(ModItems.WEI_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE))))
                        .withPool(LootPool.lootPool().when(
                                        LootItemBlockStatePropertyCondition.hasBlockStateProperties(ModBlocks.WEI_BERRY_BUSH.get())
                                                .setProperties(
                                                        StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(SweetBerryBushBlock.AGE, 2))).add(LootItem.lootTableItem(ModItems.WEI_BERRIES.get()))
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 1.0F)))
                                .apply(ApplyBonusCount.addUniformBonusCount(registryLookup.getOrThrow(Enchantments.FORTUNE)))))
        );

        // dropSelf gives the block a table that drops one of its own item, gated by the
        // explosion-survival condition. An explosion therefore drops the whole item or nothing,
        // rather than decaying a count.
        this.dropSelf(ModBlocks.SUPER_MINING_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_BASE_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_STAIRS.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_STAIRS.get());
        // Each building shape below lists the same fifteen material families in the same order,
        // nine super materials followed by six radioactive ones. A new material needs an entry in
        // every shape's list.
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_STAIRS.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_STAIRS.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_STAIRS.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_STAIRS.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_STAIRS.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_STAIRS.get());

        // createSlabItemTable drops one slab, and sets the count to two when the broken state is a
        // double slab, so mining a double slab returns both halves. Explosion decay then applies
        // to that count, so in an explosion of radius 4 each of the two slabs survives with one
        // chance in four.
        this.add(
                ModBlocks.SUPER_MINING_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_MINING_SLAB.get()));
        this.add(
                ModBlocks.SUPER_BASE_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_BASE_SLAB.get()));
        this.add(
                ModBlocks.SUPER_ETHER_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_ETHER_SLAB.get()));
        this.add(
                ModBlocks.SUPER_DORKO_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_DORKO_SLAB.get()));
        this.add(
                ModBlocks.SUPER_MELIODAS_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_MELIODAS_SLAB.get()));
        this.add(
                ModBlocks.SUPER_R3Z0S_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_R3Z0S_SLAB.get()));
        this.add(
                ModBlocks.SUPER_MELROTEC_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_MELROTEC_SLAB.get()));
        this.add(
                ModBlocks.SUPER_POUSSIN_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_POUSSIN_SLAB.get()));
        this.add(
                ModBlocks.SUPER_FALLOUT_SLAB.get(), block -> createSlabItemTable(ModBlocks.SUPER_FALLOUT_SLAB.get()));
        this.add(
                ModBlocks.RADIOACTIVE_DRIED_SALT_SLAB.get(), block -> createSlabItemTable(ModBlocks.RADIOACTIVE_DRIED_SALT_SLAB.get()));
        this.add(
                ModBlocks.RADIOACTIVE_DIRT_SLAB.get(), block -> createSlabItemTable(ModBlocks.RADIOACTIVE_DIRT_SLAB.get()));
        this.add(
                ModBlocks.RADIOACTIVE_GRAVEL_SLAB.get(), block -> createSlabItemTable(ModBlocks.RADIOACTIVE_GRAVEL_SLAB.get()));
        this.add(
                ModBlocks.RADIOACTIVE_ROOTED_DIRT_SLAB.get(), block -> createSlabItemTable(ModBlocks.RADIOACTIVE_ROOTED_DIRT_SLAB.get()));
        this.add(
                ModBlocks.RADIOACTIVE_COARSE_DIRT_SLAB.get(), block -> createSlabItemTable(ModBlocks.RADIOACTIVE_COARSE_DIRT_SLAB.get()));
        this.add(
                ModBlocks.RADIOACTIVE_DEAD_PLANKS_SLAB.get(), block -> createSlabItemTable(ModBlocks.RADIOACTIVE_DEAD_PLANKS_SLAB.get()));

        // Pressure plates, buttons, fences, fence gates and walls have no multi-part or
        // state-dependent drop. Each takes the plain dropSelf table: one item, whatever its state.
        this.dropSelf(ModBlocks.SUPER_MINING_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_BASE_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_PRESSURE_PLATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_PRESSURE_PLATE.get());

        this.dropSelf(ModBlocks.SUPER_MINING_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_BASE_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_BUTTON.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_BUTTON.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_BUTTON.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_BUTTON.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_BUTTON.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_BUTTON.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_BUTTON.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_BUTTON.get());

        this.dropSelf(ModBlocks.SUPER_MINING_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_BASE_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_FENCE.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_FENCE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_FENCE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_FENCE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE.get());

        this.dropSelf(ModBlocks.SUPER_MINING_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_BASE_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_FENCE_GATE.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_FENCE_GATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE_GATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_FENCE_GATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_FENCE_GATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE_GATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE_GATE.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE_GATE.get());

        this.dropSelf(ModBlocks.SUPER_MINING_WALL.get());
        this.dropSelf(ModBlocks.SUPER_BASE_WALL.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_WALL.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_WALL.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_WALL.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_WALL.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_WALL.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_WALL.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_WALL.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_WALL.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_WALL.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_WALL.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_WALL.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_WALL.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_WALL.get());

        // createDoorTable drops the door only when the broken half is the lower one. Breaking a
        // two-block door therefore yields one door item rather than one per half.
        this.add(
                ModBlocks.SUPER_MINING_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_MINING_DOOR.get()));
        this.add(
                ModBlocks.SUPER_BASE_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_BASE_DOOR.get()));
        this.add(
                ModBlocks.SUPER_ETHER_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_ETHER_DOOR.get()));
        this.add(
                ModBlocks.SUPER_DORKO_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_DORKO_DOOR.get()));
        this.add(
                ModBlocks.SUPER_MELIODAS_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_MELIODAS_DOOR.get()));
        this.add(
                ModBlocks.SUPER_R3Z0S_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_R3Z0S_DOOR.get()));
        this.add(
                ModBlocks.SUPER_MELROTEC_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_MELROTEC_DOOR.get()));
        this.add(
                ModBlocks.SUPER_POUSSIN_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_POUSSIN_DOOR.get()));
        this.add(
                ModBlocks.SUPER_FALLOUT_DOOR.get(), block -> createDoorTable(ModBlocks.SUPER_FALLOUT_DOOR.get()));
        this.add(
                ModBlocks.RADIOACTIVE_DRIED_SALT_DOOR.get(), block -> createDoorTable(ModBlocks.RADIOACTIVE_DRIED_SALT_DOOR.get()));
        this.add(
                ModBlocks.RADIOACTIVE_DIRT_DOOR.get(), block -> createDoorTable(ModBlocks.RADIOACTIVE_DIRT_DOOR.get()));
        this.add(
                ModBlocks.RADIOACTIVE_GRAVEL_DOOR.get(), block -> createDoorTable(ModBlocks.RADIOACTIVE_GRAVEL_DOOR.get()));
        this.add(
                ModBlocks.RADIOACTIVE_ROOTED_DIRT_DOOR.get(), block -> createDoorTable(ModBlocks.RADIOACTIVE_ROOTED_DIRT_DOOR.get()));
        this.add(
                ModBlocks.RADIOACTIVE_COARSE_DIRT_DOOR.get(), block -> createDoorTable(ModBlocks.RADIOACTIVE_COARSE_DIRT_DOOR.get()));
        this.add(
                ModBlocks.RADIOACTIVE_DEAD_PLANKS_DOOR.get(), block -> createDoorTable(ModBlocks.RADIOACTIVE_DEAD_PLANKS_DOOR.get()));

        // Trapdoors occupy a single block, so they use dropSelf rather than the half-checking door
        // table.
        this.dropSelf(ModBlocks.SUPER_MINING_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_BASE_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_ETHER_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_DORKO_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_MELIODAS_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_R3Z0S_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_MELROTEC_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_POUSSIN_TRAPDOOR.get());
        this.dropSelf(ModBlocks.SUPER_FALLOUT_TRAPDOOR.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DRIED_SALT_TRAPDOOR.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DIRT_TRAPDOOR.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_GRAVEL_TRAPDOOR.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_ROOTED_DIRT_TRAPDOOR.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_COARSE_DIRT_TRAPDOOR.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS_TRAPDOOR.get());

        // Logs, wood, their stripped forms, planks and the sapling each drop themselves. Each
        // needs its own entry, because a block left out of generate() has no table and
        // getKnownBlocks does not report it.
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_LOG.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_WOOD.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_WOOD.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get());
        this.dropSelf(ModBlocks.RADIOACTIVE_DEAD_SAPLING.get());
        // createLeavesDrops drops the leaves block itself when broken with Silk Touch or shears.
        // Otherwise it may drop the sapling given here, with a chance picked by Fortune level from
        // NORMAL_LEAVES_SAPLING_CHANCES (one in twenty without Fortune, one in ten at Fortune
        // III), and sometimes sticks. This lambda passes its block argument straight through, so
        // the leaves table is built for the block being registered.
        this.add(
                ModBlocks.RADIOACTIVE_DEAD_LEAVES.get(), block -> createLeavesDrops(block, ModBlocks.RADIOACTIVE_DEAD_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));

    }

    protected LootTable.Builder createMultipleOreDrops(Block block, Item item, float minDrops, float maxDrops) {
        // The Fortune holder is resolved on every call. This helper therefore only works once the
        // base class holds a lookup containing the enchantment registry; otherwise lookupOrThrow
        // throws.
        HolderLookup.RegistryLookup<Enchantment> registrylookup = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        // The order of steps matters. The count is set before the ore bonus multiplies it, and
        // explosion decay wraps that entry. The Silk Touch dispatch sits outside both, so a Silk
        // Touch tool picks the block entry and never sees the dust count or the Fortune bonus.
        return this.createSilkTouchDispatchTable(block, this.applyExplosionDecay(block, LootItem.lootTableItem(item)
                .apply(SetItemCountFunction.setCount(UniformGenerator.between(minDrops, maxDrops)))
                .apply(ApplyBonusCount.addOreBonusCount(registrylookup.getOrThrow(Enchantments.FORTUNE)))));
    }

    /**
     * Tells the base class which blocks to emit tables for. Only blocks from ModBlocks.REGISTRY
     * that already have an entry in map pass the filter. A mod block that generate() never gave a
     * table is left out rather than reported as missing, so every block that needs a loot table
     * file must be added in generate().
     */
    protected Iterable<Block> getKnownBlocks() {
        // The filter runs lazily while the base class iterates, which is after generate() has
        // filled map. The method reference binds a single stream, so the returned Iterable can
        // hand out only one iterator. A second call to iterator() throws IllegalStateException
        // because the stream has already been consumed.
        return ModBlocks.REGISTRY.getEntries().stream().map(Holder::value).filter(block -> map.containsKey(block.getLootTable()))::iterator;
    }
}
