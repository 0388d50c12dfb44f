// Stand-in for Minecraft's RegistryAccess: only what EtherCraft calls.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    interface Frozen extends RegistryAccess {
    }

    // Built-in registries answer from themselves; a datapack registry (none here) gets a lookup
    // that hands an unbound reference for any key, so bootstrap and datagen code can run.
    static Frozen fromRegistryOfRegistries(Registry<? extends Registry<?>> registries) {
        Map<ResourceKey<?>, HolderLookup.RegistryLookup<?>> datapack = new ConcurrentHashMap<>();
        return new Frozen() {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
                return Optional.ofNullable((Registry<E>) registries.get((ResourceKey) key));
            }

            @Override
            public Stream<ResourceKey<? extends Registry<?>>> listRegistries() {
                return registries.stream().map(Registry::key);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                Optional<Registry<T>> reg = registry(key);
                if (reg.isPresent()) return Optional.of(reg.get().asLookup());
                // Minecraft gives an empty Optional for a registry missing from the list; here
                // every unknown key gets an Unbacked lookup, cached so repeated calls for one key
                // share it.
                return Optional.of((HolderLookup.RegistryLookup<T>) datapack.computeIfAbsent(key, k -> new Unbacked<T>(key)));
            }
        };
    }

    final class Unbacked<T> implements HolderLookup.RegistryLookup<T> {
        private final ResourceKey<? extends Registry<? extends T>> key;
        private final Map<ResourceKey<T>, Holder.Reference<T>> refs = new ConcurrentHashMap<>();

        private Unbacked(ResourceKey<? extends Registry<? extends T>> key) {
            this.key = key;
        }

        @Override
        public ResourceKey<? extends Registry<? extends T>> key() {
            return key;
        }

        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> id) {
            return Optional.of(refs.computeIfAbsent(id, k -> Holder.Reference.createStandAlone(this, k)));
        }

        @Override
        public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
            return Optional.of(new HolderSet.Named<>(this, tag));
        }

        @Override
        public Stream<Holder.Reference<T>> listElements() {
            return refs.values().stream().filter(Holder.Reference::isBound);
        }

        @Override
        public Stream<HolderSet.Named<T>> listTags() {
            return Stream.empty();
        }
    }
}
