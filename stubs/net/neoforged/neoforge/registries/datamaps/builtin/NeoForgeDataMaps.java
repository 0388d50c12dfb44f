// Stand-in for NeoForge's NeoForgeDataMaps: only what EtherCraft calls.
package net.neoforged.neoforge.registries.datamaps.builtin;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public class NeoForgeDataMaps {
    /**
     * Built here from only an id and a registry key, unlike NeoForge, whose COMPOSTABLES is made
     * through DataMapType.builder with Compostable's codec and is synced to clients.
     */
    public static final DataMapType<Item, Compostable> COMPOSTABLES =
            new DataMapType<>(ResourceLocation.fromNamespaceAndPath("neoforge", "compostables"), Registries.ITEM);
}
