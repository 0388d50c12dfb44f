// Stand-in for Mojang's MapCodec: only what EtherCraft calls.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;
import java.util.function.Supplier;

// Keeps its pieces, encodes nothing; decodes the JSON object of the data that the stand-in loads.
public abstract class MapCodec<A> {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public A decode(JsonObject json) { throw new UnsupportedOperationException(this + " decodes nothing in the stand-in"); }

    public static <A> MapCodec<A> unit(Supplier<A> defaultValue) { return new Unit<>(defaultValue); }

    /**
     * Unit keeps its supplier but never returns it, and decoding throws. The library's unit codec
     * decodes to the default value.
     */
    private static final class Unit<A> extends MapCodec<A> {
        private final Supplier<A> defaultValue;

        private Unit(Supplier<A> defaultValue) { this.defaultValue = defaultValue; }
    }

    static final class FieldOf<A> extends MapCodec<A> {
        final String name;
        final Codec<A> elementCodec;

        FieldOf(String name, Codec<A> elementCodec) {
            this.name = name;
            this.elementCodec = elementCodec;
        }

        @Override
        public A decode(JsonObject json) {
            if (!json.has(name)) throw new IllegalArgumentException("No key " + name + " in " + json);
            return elementCodec.decode(json.get(name));
        }

        @Override
        public String toString() { return "Field[" + name + ": " + elementCodec + "]"; }
    }
}
