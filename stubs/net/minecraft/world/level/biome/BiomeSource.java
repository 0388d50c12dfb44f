// Stand-in for Minecraft's BiomeSource: only what EtherCraft calls.
package net.minecraft.world.level.biome;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public abstract class BiomeSource {
    // Decodes with the codec registered under the object's "type", as the game's dispatch codec does.
    public static final Codec<BiomeSource> CODEC = new Codec<>() {
        @Override
        public BiomeSource decode(JsonElement json) {
            JsonObject object = json.getAsJsonObject();
            MapCodec<? extends BiomeSource> codec = BuiltInRegistries.BIOME_SOURCE.get(ResourceLocation.parse(object.get("type").getAsString()));
            // Unknown types throw here, where the game's dispatch codec returns an error result
            // instead.
            if (codec == null) throw new IllegalArgumentException("Unknown biome source type in " + json);
            return codec.decode(object);
        }
    };

    protected abstract MapCodec<? extends BiomeSource> codec();

    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

    public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}
