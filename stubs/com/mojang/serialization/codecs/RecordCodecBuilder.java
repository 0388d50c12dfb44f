// Stand-in for Mojang's RecordCodecBuilder: only what EtherCraft calls.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.datafixers.Products;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

// One field (its map codec and getter); group(...).apply(...) keeps the fields and the constructor,
// and decodes a JSON object by decoding each field and handing them to the constructor.
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(getter, codec);
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
        return built.codec;
    }

    /**
     * Instance offers group for only one or two fields, whereas DataFixerUpper's goes up to
     * sixteen. Built.decode likewise hands at most the first two decoded values to the
     * constructor.
     */
    public static final class Instance<O> {
        public <T1> Products.P1<O, T1> group(RecordCodecBuilder<O, T1> t1) { return new Products.P1<>(t1); }

        public <T1, T2> Products.P2<O, T1, T2> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        // The built record codec, returned by the products' apply.
        public <R> RecordCodecBuilder<O, R> build(List<RecordCodecBuilder<O, ?>> fields, Object constructor) {
            return new RecordCodecBuilder<>(null, new Built<>(fields, constructor));
        }
    }

    private static final class Built<R> extends MapCodec<R> {
        private final List<? extends RecordCodecBuilder<?, ?>> fields;
        private final Object constructor;

        private Built(List<? extends RecordCodecBuilder<?, ?>> fields, Object constructor) {
            this.fields = fields;
            this.constructor = constructor;
        }

        @Override
        @SuppressWarnings("unchecked")
        public R decode(JsonObject json) {
            Object[] values = fields.stream().map((RecordCodecBuilder<?, ?> field) -> field.codec.decode(json)).toArray();
            if (constructor instanceof Function<?, ?> function) return ((Function<Object, R>) function).apply(values[0]);
            return ((BiFunction<Object, Object, R>) constructor).apply(values[0], values[1]);
        }
    }
}
