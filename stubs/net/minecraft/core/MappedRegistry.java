// Stand-in for Minecraft's MappedRegistry: only what EtherCraft calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new HashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();
    private final HolderLookup.RegistryLookup<T> lookup = new Lookup();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    // Adds an entry; a second entry under the same id or the same value is refused, as in the game.
    public synchronized Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // There is no freeze check: Minecraft's MappedRegistry refuses new entries once frozen,
        // while this one takes them at any time.
        if (value == null) throw new NullPointerException("Null value for " + key);
        if (byKey.containsKey(key)) throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key.location());
        Holder.Reference<T> ref = Holder.Reference.createStandAlone(lookup, key);
        ref.bindValue(value);
        byKey.put(key, ref);
        byLocation.put(key.location(), ref);
        byValue.put(value, ref);
        return ref;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    @Nullable
    public T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> ref = id == null ? null : byLocation.get(id);
        return ref == null ? null : ref.value();
    }

    @Override
    @Nullable
    public T get(@Nullable ResourceKey<T> key) {
        Holder.Reference<T> ref = key == null ? null : byKey.get(key);
        return ref == null ? null : ref.value();
    }

    @Override
    @Nullable
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byLocation.containsKey(id);
    }

    @Override
    public boolean containsKey(ResourceKey<T> key) {
        return byKey.containsKey(key);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byLocation.keySet());
    }

    @Override
    public int size() {
        return byLocation.size();
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return Optional.ofNullable(byKey.get(key));
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override
    public Stream<Holder.Reference<T>> holders() {
        return List.copyOf(byLocation.values()).stream();
    }

    @Override
    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    // Replaces the tag contents and tells every holder which tags it is in.
    @Override
    public synchronized void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        Map<Holder.Reference<T>, List<TagKey<T>>> perHolder = new IdentityHashMap<>();
        tags.values().forEach(set -> set.bind(List.of()));
        newTags.forEach((tag, holders) -> {
            tags.computeIfAbsent(tag, t -> new HolderSet.Named<>(lookup, t)).bind(holders);
            for (Holder<T> h : holders) {
                // A holder whose value is not registered here stays in the tag's list but gets no
                // tag of its own, so its is(tag) stays false; Minecraft instead throws
                // IllegalStateException for a holder from outside the registry.
                Holder.Reference<T> ref = byValue.get(h.value());
                if (ref != null) perHolder.computeIfAbsent(ref, r -> new ArrayList<>()).add(tag);
            }
        });
        byLocation.values().forEach(ref -> ref.bindTags(perHolder.getOrDefault(ref, List.of())));
    }

    // Adds values to one tag, keeping the other tags: the plain way to fill a tag here.
    public void bindTag(TagKey<T> tag, Iterable<? extends T> values) {
        Map<TagKey<T>, List<Holder<T>>> all = new LinkedHashMap<>();
        tags.forEach((k, v) -> all.put(k, new ArrayList<>(v.stream().toList())));
        List<Holder<T>> list = all.computeIfAbsent(tag, k -> new ArrayList<>());
        for (T v : values) list.add(wrapAsHolder(v));
        bindTags(all);
    }

    @Override
    public HolderLookup.RegistryLookup<T> asLookup() {
        return lookup;
    }

    private final class Lookup implements HolderLookup.RegistryLookup<T> {
        @Override
        public ResourceKey<? extends Registry<? extends T>> key() {
            return key;
        }

        @Override
        public Optional<Holder.Reference<T>> get(ResourceKey<T> id) {
            return getHolder(id);
        }

        @Override
        public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
            return Optional.of(tags.computeIfAbsent(tag, t -> new HolderSet.Named<>(this, t)));
        }

        @Override
        public Stream<Holder.Reference<T>> listElements() {
            return holders();
        }

        @Override
        public Stream<HolderSet.Named<T>> listTags() {
            return tags.values().stream();
        }
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + "]";
    }
}
