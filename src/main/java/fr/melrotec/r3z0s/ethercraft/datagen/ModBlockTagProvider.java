/*
 * Builds the mod's block tag data during data generation. The single override fills tag builders
 * that the parent provider later turns into tag files. One long chain marks the ore, storage,
 * bush, stairs and slab blocks as mineable with a pickaxe. The fence, fence gate and wall variants
 * of fifteen materials join the matching vanilla tags. Most of the pickaxe set also goes into a
 * custom tool-requirement tag, and a second custom tag is built from it by subtraction. Every
 * entry is read through the mod's block registry holders, so those blocks must be registered
 * before this provider runs.
 */
package fr.melrotec.r3z0s.ethercraft.datagen;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.util.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

/**
 * Subclass of NeoForge's block tag provider. The parent supplies the tag() builders used in
 * addTags and writes their contents out. The class has no fields: all of its output is built
 * inside addTags.
 */
public class ModBlockTagProvider extends BlockTagsProvider {

    /**
     * The pack output decides where the generated files are placed. The lookup provider is a
     * future holding registry contents, and the parent waits for it to complete before it calls
     * addTags. Nothing is tagged at construction time.
     */
    public ModBlockTagProvider(final PackOutput output, final CompletableFuture<HolderLookup.Provider> lookupProvider,
            @Nullable final ExistingFileHelper existingFileHelper) {
        // Passes the literal mod id "ethercraft" as the owner of this provider. The file helper is
        // forwarded unchanged, including when it is null as the annotation permits. If the mod id
        // changes elsewhere, this string does not follow it.
        super(output, lookupProvider, "ethercraft", existingFileHelper);
    }

    /**
     * Called by the parent once the registry lookup is ready. The provider argument is not read,
     * because every entry is taken straight from the static registry holders in ModBlocks. Each
     * get() returns the already registered block behind a holder, and a holder that has not been
     * bound to a block throws. The statements only append entries to builders, so their order does
     * not change which blocks end up in a tag. The one exception is the removal at the end, and it
     * only depends on tag names.
     */
    @Override
    protected void addTags(final HolderLookup.Provider provider) {
        // The vanilla pickaxe-mineable tag is built in one fluent chain, because each add returns
        // the same appender. The set covers the ore, nether ore and storage blocks, the six berry
        // bushes, and the base Ethereum block with its sixty-four numbered variants. It also
        // covers the fifteen stairs and fifteen slabs. Some blocks in this chain never appear in
        // the hector-tool tag below, for example SUPER_POUSSIN_BLOCK_CIRCUIT. Such a block is
        // mined fastest with a pickaxe but carries no extra tier requirement from this file.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.SUPER_BASE_BLOCK.get())
                .add(ModBlocks.SUPER_ETHER_BLOCK.get())
                .add(ModBlocks.SUPER_DORKO_BLOCK.get())
                .add(ModBlocks.SUPER_MELIODAS_BLOCK.get())
                .add(ModBlocks.SUPER_POUSSIN_BLOCK.get())
                .add(ModBlocks.SUPER_FALLOUT_BLOCK.get())
                .add(ModBlocks.EXCHANGE_RATE.get())
                .add(ModBlocks.SUPER_HECTOR_ORE.get())
                .add(ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE.get())
                .add(ModBlocks.SUPER_HECTOR_BLOCK.get())
                .add(ModBlocks.SUPER_POUSSIN_ORE.get())
                .add(ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE.get())
                .add(ModBlocks.SUPER_POUSSIN_BLOCK.get())
                .add(ModBlocks.SUPER_POUSSIN_BLOCK_VENT.get())
                .add(ModBlocks.SUPER_POUSSIN_BLOCK_CIRCUIT.get())
                .add(ModBlocks.SUPER_CARDANO_NETHER_ORE.get())
                .add(ModBlocks.SUPER_CARDANO_BLOCK.get())
                .add(ModBlocks.SUPER_TRON_NETHER_ORE.get())
                .add(ModBlocks.SUPER_TRON_BLOCK.get())
                .add(ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get())
                .add(ModBlocks.SUPER_DOGECOIN_BLOCK.get())
                .add(ModBlocks.SUPER_KAVA_NETHER_ORE.get())
                .add(ModBlocks.SUPER_KAVA_BLOCK.get())
                .add(ModBlocks.SUPER_APTOS_NETHER_ORE.get())
                .add(ModBlocks.SUPER_APTOS_BLOCK.get())
                .add(ModBlocks.SUPER_OSMOSIS_NETHER_ORE.get())
                .add(ModBlocks.SUPER_OSMOSIS_BLOCK.get())
                .add(ModBlocks.SUPER_SOLANA_NETHER_ORE.get())
                .add(ModBlocks.SUPER_SOLANA_BLOCK.get())
                .add(ModBlocks.SUPER_TETHER_NETHER_ORE.get())
                .add(ModBlocks.SUPER_TETHER_BLOCK.get())
                .add(ModBlocks.SUPER_TEZOS_NETHER_ORE.get())
                .add(ModBlocks.SUPER_TEZOS_BLOCK.get())
                .add(ModBlocks.SUPER_BITCOIN_BLOCK.get())
                .add(ModBlocks.BLOCK_BERRY_BUSH.get())
                .add(ModBlocks.CRYPTO_BERRY_BUSH.get())
                .add(ModBlocks.ETHER_BERRY_BUSH.get())
                .add(ModBlocks.HASH_BERRY_BUSH.get())
                .add(ModBlocks.NODE_BERRY_BUSH.get())
                .add(ModBlocks.WEI_BERRY_BUSH.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X1.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X2.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X3.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X4.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X5.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X6.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X7.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X8.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X9.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X10.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X11.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X12.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X13.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X14.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X15.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X16.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X17.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X18.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X19.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X20.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X21.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X22.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X23.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X24.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X25.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X26.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X27.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X28.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X29.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X30.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X31.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X32.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X33.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X34.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X35.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X36.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X37.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X38.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X39.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X40.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X41.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X42.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X43.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X44.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X45.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X46.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X47.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X48.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X49.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X50.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X51.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X52.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X53.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X54.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X55.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X56.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X57.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X58.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X59.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X60.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X61.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X62.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X63.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X64.get())
                .add(ModBlocks.SUPER_MINING_STAIRS.get())
                .add(ModBlocks.SUPER_BASE_STAIRS.get())
                .add(ModBlocks.SUPER_ETHER_STAIRS.get())
                .add(ModBlocks.SUPER_DORKO_STAIRS.get())
                .add(ModBlocks.SUPER_MELIODAS_STAIRS.get())
                .add(ModBlocks.SUPER_R3Z0S_STAIRS.get())
                .add(ModBlocks.SUPER_MELROTEC_STAIRS.get())
                .add(ModBlocks.SUPER_POUSSIN_STAIRS.get())
                .add(ModBlocks.SUPER_FALLOUT_STAIRS.get())
                .add(ModBlocks.RADIOACTIVE_DRIED_SALT_STAIRS.get())
                .add(ModBlocks.RADIOACTIVE_DIRT_STAIRS.get())
                .add(ModBlocks.RADIOACTIVE_GRAVEL_STAIRS.get())
                .add(ModBlocks.RADIOACTIVE_ROOTED_DIRT_STAIRS.get())
                .add(ModBlocks.RADIOACTIVE_COARSE_DIRT_STAIRS.get())
                .add(ModBlocks.RADIOACTIVE_DEAD_PLANKS_STAIRS.get())
                .add(ModBlocks.SUPER_MINING_SLAB.get())
                .add(ModBlocks.SUPER_BASE_SLAB.get())
                .add(ModBlocks.SUPER_ETHER_SLAB.get())
                .add(ModBlocks.SUPER_DORKO_SLAB.get())
                .add(ModBlocks.SUPER_MELIODAS_SLAB.get())
                .add(ModBlocks.SUPER_R3Z0S_SLAB.get())
                .add(ModBlocks.SUPER_MELROTEC_SLAB.get())
                .add(ModBlocks.SUPER_POUSSIN_SLAB.get())
                .add(ModBlocks.SUPER_FALLOUT_SLAB.get())
                .add(ModBlocks.RADIOACTIVE_DRIED_SALT_SLAB.get())
                .add(ModBlocks.RADIOACTIVE_DIRT_SLAB.get())
                .add(ModBlocks.RADIOACTIVE_GRAVEL_SLAB.get())
                .add(ModBlocks.RADIOACTIVE_ROOTED_DIRT_SLAB.get())
                .add(ModBlocks.RADIOACTIVE_COARSE_DIRT_SLAB.get())
                .add(ModBlocks.RADIOACTIVE_DEAD_PLANKS_SLAB.get());

        // Each call to tag() with the same key returns the builder already held for that key. The
        // fifteen separate FENCES statements that follow therefore add to one list and produce a
        // single fences tag, not fifteen files that overwrite each other. They could be merged
        // into one chain like the pickaxe tag without changing the output. The fence list covers
        // the same fifteen materials, in the same order, as the stairs and slab entries in the
        // pickaxe chain.
        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_MINING_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_BASE_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_ETHER_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_DORKO_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_MELIODAS_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_R3Z0S_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_MELROTEC_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_POUSSIN_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.SUPER_FALLOUT_FENCE.get());

        // The radioactive materials begin here. They follow the same order as the radioactive
        // stairs and slabs: dried salt, dirt, gravel, rooted dirt, coarse dirt, then dead planks.
        this.tag(BlockTags.FENCES)
                .add(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.RADIOACTIVE_DIRT_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.RADIOACTIVE_GRAVEL_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE.get());

        this.tag(BlockTags.FENCES)
                .add(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE.get());

        // The fence group ends here. A new material that gets a fence needs a matching statement
        // in this group. The fence gate and wall groups list the same materials, so keep all three
        // aligned.
        this.tag(BlockTags.FENCES)
                .add(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE.get());

        // Fence gates are gathered into the vanilla fence-gates tag in the same way as the fences
        // above: repeated tag() calls add to one builder. The resulting tag lists fifteen gates,
        // one for each material used for the fences.
        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_MINING_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_BASE_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_ETHER_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_DORKO_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_MELIODAS_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_R3Z0S_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_MELROTEC_FENCE_GATE.get());

        // This statement, like every entry in the gate group, adds exactly one block. Removing a
        // statement drops only that gate from the tag and leaves the others untouched.
        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_POUSSIN_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.SUPER_FALLOUT_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.RADIOACTIVE_DIRT_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.RADIOACTIVE_GRAVEL_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE_GATE.get());

        this.tag(BlockTags.FENCE_GATES)
                .add(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE_GATE.get());

        // Walls join the vanilla walls tag, again one statement per material, and the fifteen
        // entries end up in one generated list. The material order here matches the fence and gate
        // groups, which makes gaps easy to spot when comparing the three groups.
        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_MINING_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_BASE_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_ETHER_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_DORKO_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_MELIODAS_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_R3Z0S_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_MELROTEC_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_POUSSIN_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.SUPER_FALLOUT_WALL.get());

        // The radioactive wall variants start here. They mirror the fence and gate groups exactly,
        // down to the dead planks wall at the end.
        this.tag(BlockTags.WALLS)
                .add(ModBlocks.RADIOACTIVE_DRIED_SALT_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.RADIOACTIVE_DIRT_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.RADIOACTIVE_GRAVEL_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.RADIOACTIVE_ROOTED_DIRT_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.RADIOACTIVE_COARSE_DIRT_WALL.get());

        this.tag(BlockTags.WALLS)
                .add(ModBlocks.RADIOACTIVE_DEAD_PLANKS_WALL.get());

        // This custom tag lists the blocks that require the hector tool. It holds a hundred
        // blocks: the base and ether blocks and the exchange rate block, the hector and poussin
        // ores and blocks with the poussin vent, the nine nether ore and block pairs, bitcoin, the
        // six bushes, and the sixty-five Ethereum blocks. After those it includes the whole
        // vanilla needs-diamond tag through addTag. That is written as a reference to the tag, not
        // as copied entries, so later changes to the vanilla tag carry through. The tag is not
        // written with an extra leading qualifier like the vanilla ones; it is referenced through
        // ModTags, whose key decides the file location.
        this.tag(ModTags.Blocks.NEEDS_HECTOR_TOOL)
                .add(ModBlocks.SUPER_BASE_BLOCK.get())
                .add(ModBlocks.SUPER_ETHER_BLOCK.get())
                .add(ModBlocks.EXCHANGE_RATE.get())
                .add(ModBlocks.SUPER_HECTOR_ORE.get())
                .add(ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE.get())
                .add(ModBlocks.SUPER_HECTOR_BLOCK.get())
                .add(ModBlocks.SUPER_POUSSIN_ORE.get())
                .add(ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE.get())
                .add(ModBlocks.SUPER_POUSSIN_BLOCK.get())
                .add(ModBlocks.SUPER_POUSSIN_BLOCK_VENT.get())
                .add(ModBlocks.SUPER_CARDANO_NETHER_ORE.get())
                .add(ModBlocks.SUPER_CARDANO_BLOCK.get())
                .add(ModBlocks.SUPER_TRON_NETHER_ORE.get())
                .add(ModBlocks.SUPER_TRON_BLOCK.get())
                .add(ModBlocks.SUPER_DOGECOIN_NETHER_ORE.get())
                .add(ModBlocks.SUPER_DOGECOIN_BLOCK.get())
                .add(ModBlocks.SUPER_KAVA_NETHER_ORE.get())
                .add(ModBlocks.SUPER_KAVA_BLOCK.get())
                .add(ModBlocks.SUPER_APTOS_NETHER_ORE.get())
                .add(ModBlocks.SUPER_APTOS_BLOCK.get())
                .add(ModBlocks.SUPER_OSMOSIS_NETHER_ORE.get())
                .add(ModBlocks.SUPER_OSMOSIS_BLOCK.get())
                .add(ModBlocks.SUPER_SOLANA_NETHER_ORE.get())
                .add(ModBlocks.SUPER_SOLANA_BLOCK.get())
                .add(ModBlocks.SUPER_TETHER_NETHER_ORE.get())
                .add(ModBlocks.SUPER_TETHER_BLOCK.get())
                .add(ModBlocks.SUPER_TEZOS_NETHER_ORE.get())
                .add(ModBlocks.SUPER_TEZOS_BLOCK.get())
                .add(ModBlocks.SUPER_BITCOIN_BLOCK.get())
                .add(ModBlocks.BLOCK_BERRY_BUSH.get())
                .add(ModBlocks.CRYPTO_BERRY_BUSH.get())
                .add(ModBlocks.ETHER_BERRY_BUSH.get())
                .add(ModBlocks.HASH_BERRY_BUSH.get())
                .add(ModBlocks.NODE_BERRY_BUSH.get())
                .add(ModBlocks.WEI_BERRY_BUSH.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X1.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X2.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X3.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X4.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X5.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X6.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X7.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X8.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X9.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X10.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X11.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X12.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X13.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X14.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X15.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X16.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X17.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X18.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X19.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X20.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X21.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X22.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X23.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X24.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X25.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X26.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X27.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X28.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X29.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X30.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X31.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X32.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X33.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X34.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X35.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X36.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X37.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X38.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X39.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X40.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X41.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X42.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X43.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X44.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X45.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X46.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X47.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X48.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X49.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X50.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X51.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X52.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X53.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X54.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X55.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X56.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X57.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X58.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X59.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X60.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X61.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X62.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X63.get())
                .add(ModBlocks.SUPER_ETHEREUM_BLOCK_X64.get())
                .addTag(BlockTags.NEEDS_DIAMOND_TOOL);

        // This tag starts as everything in the vanilla incorrect-for-diamond tag, then excludes
        // every entry of the hector-tool tag built above. The removal is stored as a removal entry
        // in the generated tag, and the tag loader applies it when tags load. This is why it can
        // refer to the other tag by name regardless of statement order. Example: a block present
        // in both the diamond incorrect tag and the hector-tool tag ends up outside this tag,
        // while a block only in the diamond incorrect tag stays in it. Because the hector-tool tag
        // includes needs-diamond, anything needing diamond is also excluded here.
        this.tag(ModTags.Blocks.INCORRECT_FOR_HECTOR_TOOL)
                .addTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .remove(ModTags.Blocks.NEEDS_HECTOR_TOOL);

        // The four dead log and wood blocks, both stripped and unstripped, are added to the
        // vanilla burnable-logs tag. These four appear in no other tag in this method, so this is
        // their only tag membership generated here.
        this.tag(BlockTags.LOGS_THAT_BURN)
                .add(ModBlocks.RADIOACTIVE_DEAD_LOG.get())
                .add(ModBlocks.RADIOACTIVE_DEAD_WOOD.get())
                .add(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get())
                .add(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_WOOD.get());
    }
}
