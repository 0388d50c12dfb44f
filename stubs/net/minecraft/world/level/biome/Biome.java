// Stand-in for Minecraft's Biome: only what EtherCraft calls.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;

// Codecs here are inert (see com.mojang.serialization): nothing is decoded.
public final class Biome {
    public static final Codec<Holder<Biome>> CODEC = new Codec<>() {
    };
}
