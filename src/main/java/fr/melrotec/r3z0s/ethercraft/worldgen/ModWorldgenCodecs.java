/*
 * Registers the codecs of the fallout chunk generator and biome source, both under the path
 * fallout, in the chunk-generator and biome-source registries. The same path is allowed because
 * the registries differ. Two deferred registers hold the entries, and register(eventBus) attaches
 * both to the mod bus. That call has to come before the registration events fire, and the two
 * holders resolve only after those events.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModWorldgenCodecs {
    public static final DeferredRegister<MapCodec<? extends ChunkGenerator>> CHUNK_GENERATORS =
            DeferredRegister.create(Registries.CHUNK_GENERATOR, "ethercraft");
    public static final DeferredRegister<MapCodec<? extends BiomeSource>> BIOME_SOURCES =
            DeferredRegister.create(Registries.BIOME_SOURCE, "ethercraft");

    public static final DeferredHolder<MapCodec<? extends ChunkGenerator>, MapCodec<FalloutChunkGenerator>> FALLOUT_CHUNK_GENERATOR =
            CHUNK_GENERATORS.register("fallout", () -> FalloutChunkGenerator.CODEC);
    public static final DeferredHolder<MapCodec<? extends BiomeSource>, MapCodec<FalloutBiomeSource>> FALLOUT_BIOME_SOURCE =
            BIOME_SOURCES.register("fallout", () -> FalloutBiomeSource.CODEC);

    public static void register(IEventBus eventBus) {
        CHUNK_GENERATORS.register(eventBus);
        BIOME_SOURCES.register(eventBus);
    }
}
