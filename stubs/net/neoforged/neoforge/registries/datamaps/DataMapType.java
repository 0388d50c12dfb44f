// Stand-in for NeoForge's DataMapType: only what EtherCraft calls.
package net.neoforged.neoforge.registries.datamaps;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DataMapType<R, T> {
    private final ResourceLocation id;
    private final ResourceKey<Registry<R>> registryKey;

    /**
     * Holds only id and registry; NeoForge's type also carries a value codec.
     */
    public DataMapType(ResourceLocation id, ResourceKey<Registry<R>> registryKey) {
        this.id = id;
        this.registryKey = registryKey;
    }

    public ResourceLocation id() { return id; }

    public ResourceKey<Registry<R>> registryKey() { return registryKey; }
}
