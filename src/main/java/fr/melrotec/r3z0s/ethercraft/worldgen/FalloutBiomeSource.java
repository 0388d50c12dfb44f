/*
 * Supplies a biome source that places one biome everywhere, and it can be saved and loaded through
 * a codec that holds only that biome under the key "biome". The constructor wraps the biome in a
 * one-element list for collectPossibleBiomes, and getNoiseBiome returns the same holder whatever
 * the coordinates or climate.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public class FalloutBiomeSource extends BiomeSource {
    public static final MapCodec<FalloutBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Biome.CODEC.fieldOf("biome").forGetter(source -> source.biome)
            ).apply(instance, FalloutBiomeSource::new));

    private final Holder<Biome> biome;
    private final List<Holder<Biome>> biomes;

    public FalloutBiomeSource(Holder<Biome> biome) {
        this.biome = biome;
        // List.of builds an unmodifiable list and throws on a null element, so a null biome fails
        // here at construction time.
        this.biomes = List.of(this.biome);
    }

    @Override
    protected MapCodec<? extends BiomeSource> codec() {
        return CODEC;
    }

    @Override
    protected Stream<Holder<Biome>> collectPossibleBiomes() {
        return this.biomes.stream();
    }

    @Override
    public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
        // Ignores x, y, z and the climate sampler entirely, so every position resolves to the
        // single configured biome.
        return this.biome;
    }
}
