// Stand-in for Minecraft's DataComponentType: only what EtherCraft calls.
package net.minecraft.core.component;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;

public interface DataComponentType<T> {
    // Stand-in for the persistent codec: writes/reads a value under a key of a stack's "components" tag; null = transient.
    @Nullable TagIO<T> tagIO();

    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    interface TagIO<T> {
        void write(CompoundTag parent, String key, T value);

        T read(CompoundTag parent, String key);
    }

    class Builder<T> {
        private TagIO<T> tagIO;

        public Builder<T> persistent(TagIO<T> tagIO) {
            this.tagIO = tagIO;
            return this;
        }

        public DataComponentType<T> build() {
            TagIO<T> io = tagIO;
            return () -> io;
        }
    }
}
