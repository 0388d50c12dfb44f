/*
 * Registers seven creative-mode inventory tabs under the "ethercraft" namespace and fills each one
 * with the mod's items and blocks. A single deferred register collects every tab. Each field holds
 * a lazily resolved handle whose builder supplier runs only when that register is processed, and
 * whose icon and content lambdas run later still, when the game builds the tab. Entries are read
 * from the item and block holders in ModItems and ModBlocks, so those objects must be registered
 * before any tab's icon or contents are built. Inside each content lambda, the order of the accept
 * calls is the order the player sees in that tab.
 */
package fr.melrotec.r3z0s.ethercraft.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static registration fields and is never instantiated. Loading the class creates the
 * holders but builds no tab; each builder supplier runs only when the register below processes its
 * entries.
 */
public class ModTabs {
    /**
     * The namespace "ethercraft" prefixes every tab id below, so "ethercrafttab" becomes
     * "ethercraft:ethercrafttab". The tabs exist only once this register is attached to the mod
     * event bus. Until then, calling get() on any holder in this class fails because nothing has
     * been registered yet.
     */
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "ethercraft");

    /**
     * Main tab, with id "ethercraft:ethercrafttab". The title is a translation key looked up in
     * the language files, and the raw key shows if no entry exists. The icon supplier is evaluated
     * lazily, so ModItems.ETHERCOIN is resolved only when the icon is first needed, after item
     * registration has finished.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTAB = REGISTRY.register("ethercrafttab", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercraft_tab"))
            .icon(() -> new ItemStack(ModItems.ETHERCOIN.get()))
            .displayItems((parameters , tabData) -> {
                // Holders go straight to accept as item-likes, and each becomes a stack of one.
                // The builder rejects any stack whose count is not exactly one. It also rejects
                // the same item added twice to one tab, so every entry in a lambda must be
                // distinct, or building the tab fails.
                tabData.accept(ModItems.ETHERCOIN);
                tabData.accept(ModItems.MONEY);
                tabData.accept(ModItems.HECTOR);
                tabData.accept(ModItems.HECTOR_SPAWN_EGG);
                tabData.accept(ModItems.SUPER_ETHERCOAL);

                // Six berry items are kept together as one run, right after the coin and egg
                // entries above. The berry blocks in the ore tab and the berry generators in the
                // generator tab list the same six in the same order.
                tabData.accept(ModItems.BLOCK_BERRIES);
                tabData.accept(ModItems.CRYPTO_BERRIES);
                tabData.accept(ModItems.ETHER_BERRIES);
                tabData.accept(ModItems.HASH_BERRIES);
                tabData.accept(ModItems.NODE_BERRIES);
                tabData.accept(ModItems.WEI_BERRIES);

                // Single entry kept on its own. Moving a line like this between groups changes
                // only its slot position in the tab, not what the tab contains.
                tabData.accept(ModItems.FRIED_EGG);

                // Blocks are added through their item form. A block listed here therefore needs a
                // matching block item: without one, the stack would be empty, fail the builder's
                // count-of-one check, and stop the whole tab from building.
                tabData.accept(ModBlocks.PEDESTAL);

                // Calling get() passes the block itself rather than its holder. The accept call
                // turns both into the same single-count stack, so this entry behaves the same as
                // the unwrapped holders that follow.
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK.get());
                // Sixty-four numbered variants, X1 through X64, are listed in ascending order so
                // they appear as one unbroken run. Each variant must be a distinct block, or the
                // duplicate check fails when the tab is built.
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X1);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X2);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X3);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X4);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X5);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X6);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X7);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X8);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X9);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X10);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X11);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X12);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X13);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X14);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X15);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X16);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X17);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X18);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X19);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X20);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X21);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X22);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X23);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X24);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X25);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X26);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X27);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X28);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X29);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X30);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X31);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X32);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X33);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X34);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X35);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X36);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X37);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X38);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X39);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X40);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X41);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X42);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X43);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X44);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X45);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X46);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X47);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X48);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X49);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X50);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X51);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X52);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X53);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X54);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X55);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X56);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X57);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X58);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X59);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X60);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X61);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X62);
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X63);
                // Last entry of the main tab. The list has no conditions, so it always holds the
                // same 78 entries in this exact order: five, six, one, one and one single entries,
                // then the 64 numbered variants.
                tabData.accept(ModBlocks.SUPER_ETHEREUM_BLOCK_X64);

        }).build());



    /**
     * Ore and material tab, with id "ethercraft:ethercrafttabores". Like the main tab, its icon
     * reads an item holder lazily, so the ingot is resolved only when the icon is drawn, not when
     * this field is created.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTABORES = REGISTRY.register("ethercrafttabores", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercraftores_tab"))
            .icon(() -> new ItemStack(ModItems.SUPER_HECTOR_INGOT.get()))
            .displayItems((parameters , tabData) -> {
                // Materials come in dust, nugget and ingot triples for eleven families, and each
                // triple sits together. The same family order is reused for the ore blocks further
                // down, so a new family must be inserted at the matching position in both runs to
                // keep the two aligned.
                tabData.accept(ModItems.SUPER_HECTOR_DUST);
                tabData.accept(ModItems.SUPER_HECTOR_NUGGET);
                tabData.accept(ModItems.SUPER_HECTOR_INGOT);

                tabData.accept(ModItems.SUPER_POUSSIN_DUST);
                tabData.accept(ModItems.SUPER_POUSSIN_NUGGET);
                tabData.accept(ModItems.SUPER_POUSSIN_INGOT);

                tabData.accept(ModItems.SUPER_CARDANO_DUST);
                tabData.accept(ModItems.SUPER_CARDANO_NUGGET);
                tabData.accept(ModItems.SUPER_CARDANO_INGOT);

                tabData.accept(ModItems.SUPER_TRON_DUST);
                tabData.accept(ModItems.SUPER_TRON_NUGGET);
                tabData.accept(ModItems.SUPER_TRON_INGOT);

                tabData.accept(ModItems.SUPER_DOGECOIN_DUST);
                tabData.accept(ModItems.SUPER_DOGECOIN_NUGGET);
                tabData.accept(ModItems.SUPER_DOGECOIN_INGOT);

                tabData.accept(ModItems.SUPER_KAVA_DUST);
                tabData.accept(ModItems.SUPER_KAVA_NUGGET);
                tabData.accept(ModItems.SUPER_KAVA_INGOT);

                tabData.accept(ModItems.SUPER_APTOS_DUST);
                tabData.accept(ModItems.SUPER_APTOS_NUGGET);
                tabData.accept(ModItems.SUPER_APTOS_INGOT);

                tabData.accept(ModItems.SUPER_OSMOSIS_DUST);
                tabData.accept(ModItems.SUPER_OSMOSIS_NUGGET);
                tabData.accept(ModItems.SUPER_OSMOSIS_INGOT);

                tabData.accept(ModItems.SUPER_SOLANA_DUST);
                tabData.accept(ModItems.SUPER_SOLANA_NUGGET);
                tabData.accept(ModItems.SUPER_SOLANA_INGOT);

                tabData.accept(ModItems.SUPER_TETHER_DUST);
                tabData.accept(ModItems.SUPER_TETHER_NUGGET);
                tabData.accept(ModItems.SUPER_TETHER_INGOT);

                tabData.accept(ModItems.SUPER_TEZOS_DUST);
                tabData.accept(ModItems.SUPER_TEZOS_NUGGET);
                tabData.accept(ModItems.SUPER_TEZOS_INGOT);

                // Each family then gets four blocks in a fixed order: stone ore, deepslate ore,
                // nether ore and storage block. All 33 material items come before all 44 ore and
                // storage blocks, so the tab shows the items as one run and the blocks as a second
                // run.
                tabData.accept(ModBlocks.SUPER_HECTOR_ORE);
                tabData.accept(ModBlocks.SUPER_HECTOR_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_HECTOR_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_HECTOR_BLOCK);

                tabData.accept(ModBlocks.SUPER_POUSSIN_ORE);
                tabData.accept(ModBlocks.SUPER_POUSSIN_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_POUSSIN_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_POUSSIN_BLOCK);

                tabData.accept(ModBlocks.SUPER_CARDANO_ORE);
                tabData.accept(ModBlocks.SUPER_CARDANO_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_CARDANO_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_CARDANO_BLOCK);

                tabData.accept(ModBlocks.SUPER_TRON_ORE);
                tabData.accept(ModBlocks.SUPER_TRON_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_TRON_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_TRON_BLOCK);

                tabData.accept(ModBlocks.SUPER_DOGECOIN_ORE);
                tabData.accept(ModBlocks.SUPER_DOGECOIN_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_DOGECOIN_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_DOGECOIN_BLOCK);

                tabData.accept(ModBlocks.SUPER_KAVA_ORE);
                tabData.accept(ModBlocks.SUPER_KAVA_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_KAVA_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_KAVA_BLOCK);

                tabData.accept(ModBlocks.SUPER_APTOS_ORE);
                tabData.accept(ModBlocks.SUPER_APTOS_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_APTOS_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_APTOS_BLOCK);

                tabData.accept(ModBlocks.SUPER_OSMOSIS_ORE);
                tabData.accept(ModBlocks.SUPER_OSMOSIS_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_OSMOSIS_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_OSMOSIS_BLOCK);

                tabData.accept(ModBlocks.SUPER_SOLANA_ORE);
                tabData.accept(ModBlocks.SUPER_SOLANA_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_SOLANA_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_SOLANA_BLOCK);

                tabData.accept(ModBlocks.SUPER_TETHER_ORE);
                tabData.accept(ModBlocks.SUPER_TETHER_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_TETHER_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_TETHER_BLOCK);

                tabData.accept(ModBlocks.SUPER_TEZOS_ORE);
                tabData.accept(ModBlocks.SUPER_TEZOS_DEEPSLATE_ORE);
                tabData.accept(ModBlocks.SUPER_TEZOS_NETHER_ORE);
                tabData.accept(ModBlocks.SUPER_TEZOS_BLOCK);

                // A standalone storage block. No dust, nugget, ingot or ore entries belong to it
                // in this tab.
                tabData.accept(ModBlocks.SUPER_BITCOIN_BLOCK);

                // Six berry blocks follow the same order as the berry items in the main tab. This
                // closes the ore tab at 84 entries: 33 items, 44 ore and storage blocks, then
                // these seven blocks.
                tabData.accept(ModBlocks.SUPER_BLOCK_BERRIES_BLOCK);
                tabData.accept(ModBlocks.SUPER_CRYPTO_BERRIES_BLOCK);
                tabData.accept(ModBlocks.SUPER_ETHER_BERRIES_BLOCK);
                tabData.accept(ModBlocks.SUPER_HASH_BERRIES_BLOCK);
                tabData.accept(ModBlocks.SUPER_NODE_BERRIES_BLOCK);
                tabData.accept(ModBlocks.SUPER_WEI_BERRIES_BLOCK);

            }).build());

    /**
     * Decoration tab, with id "ethercraft:ethercrafttabdecorations". The icon wraps a block, so it
     * renders through that block's item form. The same stairs also appear as an entry in the list
     * below.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTABDECORATIONS = REGISTRY.register("ethercrafttabdecorations", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercraftdecorations_tab"))
            .icon(() -> new ItemStack(ModBlocks.SUPER_R3Z0S_STAIRS.get()))
            .displayItems((parameters , tabData) -> {

                // Three plain decorative blocks open the tab, ahead of the shape families that
                // follow.
                tabData.accept(ModBlocks.SUPER_MELROTEC_BLOCK.get());
                tabData.accept(ModBlocks.SUPER_POUSSIN_BLOCK_VENT);
                tabData.accept(ModBlocks.SUPER_POUSSIN_BLOCK_CIRCUIT);

                // Each shape family lists nine material variants in one fixed order, followed by
                // six radioactive variants. Every later family repeats both orders exactly, giving
                // 15 entries per shape.
                tabData.accept(ModBlocks.SUPER_MINING_STAIRS);
                tabData.accept(ModBlocks.SUPER_BASE_STAIRS);
                tabData.accept(ModBlocks.SUPER_ETHER_STAIRS);
                tabData.accept(ModBlocks.SUPER_DORKO_STAIRS);
                tabData.accept(ModBlocks.SUPER_MELIODAS_STAIRS);
                tabData.accept(ModBlocks.SUPER_R3Z0S_STAIRS);
                tabData.accept(ModBlocks.SUPER_MELROTEC_STAIRS);
                tabData.accept(ModBlocks.SUPER_POUSSIN_STAIRS);
                tabData.accept(ModBlocks.SUPER_FALLOUT_STAIRS);

                // Radioactive variants keep their own fixed order in every family: dried salt,
                // dirt, gravel, rooted dirt, coarse dirt, dead planks. A new radioactive material
                // needs a line at the same position in each of the nine shape families.
                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_STAIRS);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_STAIRS);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_STAIRS);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_STAIRS);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_STAIRS);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_STAIRS);

                // Slabs repeat the stair ordering entry for entry. Keeping the order identical
                // lets a maintainer check that each material has every shape by comparing groups
                // side by side.
                tabData.accept(ModBlocks.SUPER_MINING_SLAB);
                tabData.accept(ModBlocks.SUPER_BASE_SLAB);
                tabData.accept(ModBlocks.SUPER_ETHER_SLAB);
                tabData.accept(ModBlocks.SUPER_DORKO_SLAB);
                tabData.accept(ModBlocks.SUPER_MELIODAS_SLAB);
                tabData.accept(ModBlocks.SUPER_R3Z0S_SLAB);
                tabData.accept(ModBlocks.SUPER_MELROTEC_SLAB);
                tabData.accept(ModBlocks.SUPER_POUSSIN_SLAB);
                tabData.accept(ModBlocks.SUPER_FALLOUT_SLAB);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_SLAB);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_SLAB);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_SLAB);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_SLAB);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_SLAB);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_SLAB);

                // Pressure plates use the same nine-then-six layout as the stairs and slabs above.
                tabData.accept(ModBlocks.SUPER_MINING_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_BASE_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_ETHER_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_DORKO_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_MELIODAS_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_R3Z0S_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_MELROTEC_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_POUSSIN_PRESSURE_PLATE);
                tabData.accept(ModBlocks.SUPER_FALLOUT_PRESSURE_PLATE);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_PRESSURE_PLATE);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_PRESSURE_PLATE);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_PRESSURE_PLATE);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_PRESSURE_PLATE);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_PRESSURE_PLATE);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_PRESSURE_PLATE);

                // Buttons follow, again with the nine materials first and the six radioactive
                // variants after them.
                tabData.accept(ModBlocks.SUPER_MINING_BUTTON);
                tabData.accept(ModBlocks.SUPER_BASE_BUTTON);
                tabData.accept(ModBlocks.SUPER_ETHER_BUTTON);
                tabData.accept(ModBlocks.SUPER_DORKO_BUTTON);
                tabData.accept(ModBlocks.SUPER_MELIODAS_BUTTON);
                tabData.accept(ModBlocks.SUPER_R3Z0S_BUTTON);
                tabData.accept(ModBlocks.SUPER_MELROTEC_BUTTON);
                tabData.accept(ModBlocks.SUPER_POUSSIN_BUTTON);
                tabData.accept(ModBlocks.SUPER_FALLOUT_BUTTON);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_BUTTON);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_BUTTON);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_BUTTON);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_BUTTON);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_BUTTON);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_BUTTON);

                // Fences come before fence gates, so each material's fence and gate sit in
                // neighbouring groups of 15.
                tabData.accept(ModBlocks.SUPER_MINING_FENCE);
                tabData.accept(ModBlocks.SUPER_BASE_FENCE);
                tabData.accept(ModBlocks.SUPER_ETHER_FENCE);
                tabData.accept(ModBlocks.SUPER_DORKO_FENCE);
                tabData.accept(ModBlocks.SUPER_MELIODAS_FENCE);
                tabData.accept(ModBlocks.SUPER_R3Z0S_FENCE);
                tabData.accept(ModBlocks.SUPER_MELROTEC_FENCE);
                tabData.accept(ModBlocks.SUPER_POUSSIN_FENCE);
                tabData.accept(ModBlocks.SUPER_FALLOUT_FENCE);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_FENCE);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_FENCE);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE);

                // Fence gates keep the same material order as the fences directly above.
                tabData.accept(ModBlocks.SUPER_MINING_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_BASE_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_ETHER_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_DORKO_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_MELIODAS_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_R3Z0S_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_MELROTEC_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_POUSSIN_FENCE_GATE);
                tabData.accept(ModBlocks.SUPER_FALLOUT_FENCE_GATE);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_FENCE_GATE);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_FENCE_GATE);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_FENCE_GATE);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_FENCE_GATE);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_FENCE_GATE);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_FENCE_GATE);

                // Walls use the identical 15-entry layout. A material missing from one shape
                // family would shift every later entry in that group by one slot.
                tabData.accept(ModBlocks.SUPER_MINING_WALL);
                tabData.accept(ModBlocks.SUPER_BASE_WALL);
                tabData.accept(ModBlocks.SUPER_ETHER_WALL);
                tabData.accept(ModBlocks.SUPER_DORKO_WALL);
                tabData.accept(ModBlocks.SUPER_MELIODAS_WALL);
                tabData.accept(ModBlocks.SUPER_R3Z0S_WALL);
                tabData.accept(ModBlocks.SUPER_MELROTEC_WALL);
                tabData.accept(ModBlocks.SUPER_POUSSIN_WALL);
                tabData.accept(ModBlocks.SUPER_FALLOUT_WALL);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_WALL);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_WALL);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_WALL);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_WALL);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_WALL);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_WALL);

                // Doors repeat the same nine-then-six material order.
                tabData.accept(ModBlocks.SUPER_MINING_DOOR);
                tabData.accept(ModBlocks.SUPER_BASE_DOOR);
                tabData.accept(ModBlocks.SUPER_ETHER_DOOR);
                tabData.accept(ModBlocks.SUPER_DORKO_DOOR);
                tabData.accept(ModBlocks.SUPER_MELIODAS_DOOR);
                tabData.accept(ModBlocks.SUPER_R3Z0S_DOOR);
                tabData.accept(ModBlocks.SUPER_MELROTEC_DOOR);
                tabData.accept(ModBlocks.SUPER_POUSSIN_DOOR);
                tabData.accept(ModBlocks.SUPER_FALLOUT_DOOR);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_DOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_DOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_DOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_DOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_DOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_DOOR);

                // Trapdoors close the tab. Three standalone blocks plus nine shape families of 15
                // give 138 entries in all.
                tabData.accept(ModBlocks.SUPER_MINING_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_BASE_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_ETHER_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_DORKO_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_MELIODAS_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_R3Z0S_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_MELROTEC_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_POUSSIN_TRAPDOOR);
                tabData.accept(ModBlocks.SUPER_FALLOUT_TRAPDOOR);

                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT_TRAPDOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT_TRAPDOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL_TRAPDOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT_TRAPDOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT_TRAPDOOR);
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS_TRAPDOOR);

            }).build());

    /**
     * Technology tab, with id "ethercraft:ethercrafttabtechnology". The icon calls get() on a
     * block holder inside the supplier, so the lookup happens only when the icon is first drawn,
     * after block registration.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTABTECHNOLOGY = REGISTRY.register("ethercrafttabtechnology", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercrafttechnology_tab"))
            .icon(() -> new ItemStack(ModBlocks.HYPER_GENERATOR_ENERGY.get()))
            .displayItems((parameters , tabData) -> {
                // This entry passes the holder directly, while the following entries call get().
                // The accept call produces the same single-count stack either way, so mixing the
                // two forms does not change the tab.
                tabData.accept(ModBlocks.EXCHANGE_RATE);
                tabData.accept(ModBlocks.HYPER_GENERATOR_ENERGY.get());
                tabData.accept(ModBlocks.SIMPLE_FURNACE_XP.get());
                tabData.accept(ModBlocks.SUPER_PUMP_FLUID.get());
                tabData.accept(ModBlocks.SUPER_TANK_FLUID.get());
                tabData.accept(ModBlocks.SUPER_QUARRY_CHUNK.get());
                tabData.accept(ModBlocks.SUPER_BUILDER_CHUNK.get());
                tabData.accept(ModBlocks.FLUID_CABLE.get());
                tabData.accept(ModBlocks.ITEM_CABLE.get());
                tabData.accept(ModBlocks.ENERGY_CABLE.get());
                // These three entries are items rather than blocks, so their get() returns an item
                // that is used directly, with no block-to-item step.
                tabData.accept(ModItems.QUARRY_CARD.get());
                tabData.accept(ModItems.BUILDER_CARD.get());
                tabData.accept(ModItems.FLUID_CARD.get());
                // Duplicator tiers are listed in ascending order: X1, then steps of eight from X8
                // up to X64, with the ULTIMATE entry last.
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X1.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X8.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X16.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X24.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X32.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X40.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X48.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X56.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_X64.get());
                tabData.accept(ModBlocks.SUPER_DUPLICATOR_ULTIMATE.get());
                // The only entry built as an explicit ItemStack. Its count of 1 is required
                // because the builder rejects any stack whose count differs from one; a larger
                // count would make the tab fail to build. This last entry brings the tab to 24
                // entries.
                tabData.accept(new ItemStack(ModItems.SUPER_STORAGE_ULTIMATE.get(), 1));

            }).build());


    /**
     * Dimension tab, with id "ethercraft:ethercrafttabdimensions". Its icon is one of the flint
     * items listed below, resolved lazily like the other icons.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTABDIMENSIONS = REGISTRY.register("ethercrafttabdimensions", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercraftdimensions_tab"))
            .icon(() -> new ItemStack(ModItems.FLINT_AND_R3Z0S_STEEL.get()))
            .displayItems((parameters , tabData) -> {

                // Each flint item is followed by its matching block, forming seven pairs. The
                // pairs follow the decoration families' material order, with two of those nine
                // materials absent.
                tabData.accept(ModItems.FLINT_AND_MINING_STEEL.get());
                tabData.accept(ModBlocks.SUPER_MINING_BLOCK.get());

                tabData.accept(ModItems.FLINT_AND_BASE_STEEL.get());
                tabData.accept(ModBlocks.SUPER_BASE_BLOCK.get());

                tabData.accept(ModItems.FLINT_AND_ETHER_STEEL.get());
                tabData.accept(ModBlocks.SUPER_ETHER_BLOCK.get());

                tabData.accept(ModItems.FLINT_AND_DORKO_STEEL.get());
                tabData.accept(ModBlocks.SUPER_DORKO_BLOCK.get());

                tabData.accept(ModItems.FLINT_AND_MELIODAS_STEEL.get());
                tabData.accept(ModBlocks.SUPER_MELIODAS_BLOCK.get());

                tabData.accept(ModItems.FLINT_AND_R3Z0S_STEEL.get());
                tabData.accept(ModBlocks.SUPER_R3Z0S_BLOCK.get());

                tabData.accept(ModItems.FLINT_AND_FALLOUT_STEEL.get());
                tabData.accept(ModBlocks.SUPER_FALLOUT_BLOCK.get());

                // Six radioactive terrain blocks follow the pairs, taking the tab from 14 entries
                // to 20.
                tabData.accept(ModBlocks.RADIOACTIVE_DRIED_SALT.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DIRT.get());
                tabData.accept(ModBlocks.RADIOACTIVE_GRAVEL.get());
                tabData.accept(ModBlocks.RADIOACTIVE_ROOTED_DIRT.get());
                tabData.accept(ModBlocks.RADIOACTIVE_COARSE_DIRT.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_GRASS.get());

                // Plant and dead-tree blocks close the tab in growth-to-lumber order: sapling,
                // leaves, log, wood, stripped forms, then planks. The tab ends with 29 entries.
                tabData.accept(ModBlocks.RADIOACTIVE_WILTED_LILY.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DESERT_GRASS.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_SAPLING.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_LEAVES.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_LOG.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_WOOD.get());
                tabData.accept(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_LOG.get());
                tabData.accept(ModBlocks.RADIOACTIVE_STRIPPED_DEAD_WOOD.get());
                tabData.accept(ModBlocks.RADIOACTIVE_DEAD_PLANKS.get());

            }).build());

    /**
     * Tools tab, with id "ethercraft:ethercrafttabtools". The icon is the chestplate listed in the
     * armor group below, resolved when the icon is first needed.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTABTOOLS = REGISTRY.register("ethercrafttabtools", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercrafttools_tab"))
            .icon(() -> new ItemStack(ModItems.SUPER_HECTOR_CHESTPLATE.get()))
            .displayItems((parameters , tabData) -> {
                // The upgrade item stands alone at the start, before the tool set.
                tabData.accept(ModItems.SUPER_HECTOR_UPGRADE);

                // Six tools are kept as one group so they fill adjacent slots.
                tabData.accept(ModItems.SUPER_HECTOR_SWORD);
                tabData.accept(ModItems.SUPER_HECTOR_PICKAXE);
                tabData.accept(ModItems.SUPER_HECTOR_SHOVEL);
                tabData.accept(ModItems.SUPER_HECTOR_AXE);
                tabData.accept(ModItems.SUPER_HECTOR_HOE);
                tabData.accept(ModItems.SUPER_HECTOR_HAMMER);

                // The four armor pieces are listed head to feet, in the same order as the armor
                // slots.
                tabData.accept(ModItems.SUPER_HECTOR_HELMET);
                tabData.accept(ModItems.SUPER_HECTOR_CHESTPLATE);
                tabData.accept(ModItems.SUPER_HECTOR_LEGGINGS);
                tabData.accept(ModItems.SUPER_HECTOR_BOOTS);

                // Five more armor entries follow the four-piece set, each a separate item, so all
                // five must stay distinct to pass the duplicate check.
                tabData.accept(ModItems.IRON_HECTOR_ARMOR);
                tabData.accept(ModItems.GOLD_HECTOR_ARMOR);
                tabData.accept(ModItems.DIAMOND_HECTOR_ARMOR);
                tabData.accept(ModItems.NETHERITE_HECTOR_ARMOR);
                tabData.accept(ModItems.HECTOR_HECTOR_ARMOR);


                // Last entry of the tab, which holds 17 entries in all.
                tabData.accept(ModItems.SUPER_HECTOR_MAGNET);

            }).build());

    /**
     * Generator tab, with id "ethercraft:ethercrafttabgenerators". Its icon block also appears in
     * the list, and it is turned into a stack through its item form when the icon is drawn.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> ETHERCRAFTTABGENERATORS = REGISTRY.register("ethercrafttabgenerators", () -> CreativeModeTab.builder()
            .title(Component.translatable("item_group.ethercraft.ethercraftgenerators_tab"))
            .icon(() -> new ItemStack(ModBlocks.SUPER_CLAY_GENERATOR.get()))
            .displayItems((parameters , tabData) -> {
                // Every generator block is passed as a holder and turned into its block item. Each
                // one therefore needs a registered block item, or its stack is empty and building
                // the tab fails.
                tabData.accept(ModBlocks.SUPER_COAL_GENERATOR);
                tabData.accept(ModBlocks.SUPER_ANDESITE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_BASALT_GENERATOR);
                tabData.accept(ModBlocks.SUPER_CLAY_GENERATOR);
                tabData.accept(ModBlocks.SUPER_COBBLESTONE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_COPPER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_CRYING_OBSIDIAN_GENERATOR);
                tabData.accept(ModBlocks.SUPER_DEEPSLATE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_DIAMOND_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_ANCIENT_DEBRIS_GENERATOR);
                tabData.accept(ModBlocks.SUPER_BEDROCK_GENERATOR);
                tabData.accept(ModBlocks.SUPER_DIORITE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_DIRT_GENERATOR);
                tabData.accept(ModBlocks.SUPER_EMERALD_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_GLOWSTONE_DUST_GENERATOR);
                tabData.accept(ModBlocks.SUPER_GOLD_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_GRANITE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_GRASS_BLOCK_GENERATOR);
                tabData.accept(ModBlocks.SUPER_GRAVEL_GENERATOR);
                tabData.accept(ModBlocks.SUPER_IRON_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_LAPIS_LAZULI_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_NETHER_QUARTZ_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_NETHERRACK_GENERATOR);
                tabData.accept(ModBlocks.SUPER_OAK_LOG_GENERATOR);
                tabData.accept(ModBlocks.SUPER_OBSIDIAN_GENERATOR);
                tabData.accept(ModBlocks.SUPER_REDSTONE_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_SAND_GENERATOR);
                tabData.accept(ModBlocks.SUPER_SHROOOMLIGHT_GENERATOR);
                tabData.accept(ModBlocks.SUPER_SOUL_SAND_GENERATOR);
                tabData.accept(ModBlocks.SUPER_SOUL_SOIL_GENERATOR);
                tabData.accept(ModBlocks.SUPER_STONE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_TUFF_GENERATOR);
                // Generators for the mod's own material families follow. The first two use the
                // stone ore and the other nine use the nether ore, in the same family order as the
                // ore tab.
                tabData.accept(ModBlocks.SUPER_HECTOR_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_POUSSIN_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_CARDANO_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_TRON_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_DOGECOIN_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_KAVA_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_APTOS_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_OSMOSIS_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_SOLANA_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_TETHER_NETHER_ORE_GENERATOR);
                tabData.accept(ModBlocks.SUPER_TEZOS_NETHER_ORE_GENERATOR);
                // The storage-block generator and six berry-block generators repeat the order of
                // the last seven entries in the ore tab.
                tabData.accept(ModBlocks.SUPER_BITCOIN_BLOCK_GENERATOR);
                tabData.accept(ModBlocks.SUPER_BLOCK_BERRIES_GENERATOR);
                tabData.accept(ModBlocks.SUPER_CRYPTO_BERRIES_GENERATOR);
                tabData.accept(ModBlocks.SUPER_ETHER_BERRIES_GENERATOR);
                tabData.accept(ModBlocks.SUPER_HASH_BERRIES_GENERATOR);
                tabData.accept(ModBlocks.SUPER_NODE_BERRIES_GENERATOR);
                // Last of the 50 generator entries. Like every tab here, the list is unconditional
                // and is shown in exactly this order.
                tabData.accept(ModBlocks.SUPER_WEI_BERRIES_GENERATOR);

            }).build());


}
