// Stand-in for Mojang's Codec: only what EtherCraft calls.
package com.mojang.serialization;

import com.google.gson.JsonElement;

// Encodes nothing: a codec keeps what it is handed; the codecs of the data that the stand-in
// loads (recipes) decode its JSON.
public interface Codec<A> {
    default MapCodec<A> fieldOf(String name) { return new MapCodec.FieldOf<>(name, this); }

    default A decode(JsonElement json) { throw new UnsupportedOperationException(this + " decodes nothing in the stand-in"); }
}
