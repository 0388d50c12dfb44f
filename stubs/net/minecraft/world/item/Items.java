// Stand-in for Minecraft's Items: only what EtherCraft calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item COMMAND_BLOCK = register("command_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item REPEATING_COMMAND_BLOCK = register("repeating_command_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item CHAIN_COMMAND_BLOCK = register("chain_command_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    /**
     * Registers a small set of vanilla items under the default namespace, in the order they are
     * declared. Several are plain Item here, where Minecraft registers block items or dedicated
     * item classes, as for granite, cobblestone, sand, the command blocks, the debug stick, the
     * knowledge book and the spawn egg. In this stub those items place no block, do none of their
     * special uses and get no entry in Item.BY_BLOCK.
     */
    public static final Item STRUCTURE_BLOCK = register("structure_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item JIGSAW = register("jigsaw", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item DEBUG_STICK = register("debug_stick", new Item(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)));
    public static final Item ENDER_DRAGON_SPAWN_EGG = register("ender_dragon_spawn_egg", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item KNOWLEDGE_BOOK = register("knowledge_book", new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item GRANITE = register("granite", new Item(new Item.Properties()));
    public static final Item DIORITE = register("diorite", new Item(new Item.Properties()));
    public static final Item ANDESITE = register("andesite", new Item(new Item.Properties()));
    public static final Item DEEPSLATE = register("deepslate", new Item(new Item.Properties()));
    public static final Item TUFF = register("tuff", new Item(new Item.Properties()));
    public static final Item GRASS_BLOCK = register("grass_block", new BlockItem(Blocks.GRASS_BLOCK, new Item.Properties()));
    public static final Item DIRT = register("dirt", new BlockItem(Blocks.DIRT, new Item.Properties()));
    public static final Item COBBLESTONE = register("cobblestone", new Item(new Item.Properties()));
    public static final Item BEDROCK = register("bedrock", new BlockItem(Blocks.BEDROCK, new Item.Properties()));
    public static final Item SAND = register("sand", new Item(new Item.Properties()));
    public static final Item GRAVEL = register("gravel", new BlockItem(Blocks.GRAVEL, new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item COPPER_ORE = register("copper_ore", new Item(new Item.Properties()));
    public static final Item IRON_ORE = register("iron_ore", new Item(new Item.Properties()));
    public static final Item GOLD_ORE = register("gold_ore", new Item(new Item.Properties()));
    public static final Item REDSTONE_ORE = register("redstone_ore", new Item(new Item.Properties()));
    public static final Item EMERALD_ORE = register("emerald_ore", new Item(new Item.Properties()));
    public static final Item LAPIS_ORE = register("lapis_ore", new Item(new Item.Properties()));
    public static final Item DIAMOND_ORE = register("diamond_ore", new Item(new Item.Properties()));
    public static final Item NETHER_QUARTZ_ORE = register("nether_quartz_ore", new Item(new Item.Properties()));
    public static final Item ANCIENT_DEBRIS = register("ancient_debris", new Item(new Item.Properties()));
    public static final Item OAK_LOG = register("oak_log", new BlockItem(Blocks.OAK_LOG, new Item.Properties()));
    public static final Item OBSIDIAN = register("obsidian", new Item(new Item.Properties()));
    public static final Item CRYING_OBSIDIAN = register("crying_obsidian", new Item(new Item.Properties()));
    public static final Item CLAY = register("clay", new Item(new Item.Properties()));
    public static final Item NETHERRACK = register("netherrack", new BlockItem(Blocks.NETHERRACK, new Item.Properties()));
    public static final Item SOUL_SAND = register("soul_sand", new Item(new Item.Properties()));
    public static final Item SOUL_SOIL = register("soul_soil", new Item(new Item.Properties()));
    public static final Item BASALT = register("basalt", new Item(new Item.Properties()));
    public static final Item GLOWSTONE_DUST = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item SHROOMLIGHT = register("shroomlight", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GOLD_INGOT = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item WHITE_CARPET = register("white_carpet", new BlockItem(Blocks.WHITE_CARPET, new Item.Properties()));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
