// Stand-in for Minecraft's ItemTags: only what EtherCraft calls.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> TRIMMABLE_ARMOR = create("trimmable_armor");
    public static final TagKey<Item> SWORDS = create("swords");
    public static final TagKey<Item> SHOVELS = create("shovels");
    public static final TagKey<Item> PLANKS = create("planks");
    public static final TagKey<Item> PICKAXES = create("pickaxes");
    public static final TagKey<Item> LOGS_THAT_BURN = create("logs_that_burn");
    public static final TagKey<Item> HOES = create("hoes");
    public static final TagKey<Item> AXES = create("axes");

    private ItemTags() {
    }

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }
}
