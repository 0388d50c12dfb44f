// Stand-in for Mojang's Codec: only what EtherCraft calls.
package com.mojang.serialization;

// Inert: no encoding; a codec only keeps what it is handed.
public interface Codec<A> {
    default MapCodec<A> fieldOf(String name) { return new MapCodec.FieldOf<>(name, this); }
}
