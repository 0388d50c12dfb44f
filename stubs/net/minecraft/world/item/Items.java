// Stand-in for Minecraft's Items: only what EtherCraft calls.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item COMMAND_BLOCK = register("command_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item REPEATING_COMMAND_BLOCK = register("repeating_command_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item CHAIN_COMMAND_BLOCK = register("chain_command_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item STRUCTURE_BLOCK = register("structure_block", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item JIGSAW = register("jigsaw", new Item(new Item.Properties().rarity(Rarity.EPIC)));
    public static final Item DEBUG_STICK = register("debug_stick", new Item(new Item.Properties().rarity(Rarity.EPIC).stacksTo(1)));
    public static final Item ENDER_DRAGON_SPAWN_EGG = register("ender_dragon_spawn_egg", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item KNOWLEDGE_BOOK = register("knowledge_book", new Item(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
