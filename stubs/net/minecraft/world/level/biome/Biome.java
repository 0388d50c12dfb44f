// Stand-in for Minecraft's Biome: only what EtherCraft calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Biome {
    // A biome's id, decoded as the reference that the biome registry holds for it.
    public static final Codec<Holder<Biome>> CODEC = new Codec<>() {
        @Override
        public Holder<Biome> decode(JsonElement json) {
            // Takes only an id; the game also takes inline biomes.
            return RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY).lookupOrThrow(Registries.BIOME)
                    .getOrThrow(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(json.getAsString())));
        }
    };
}
