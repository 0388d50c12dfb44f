// Stand-in's plain BootstrapContext: collects the entries a bootstrap registers, in order.
package net.minecraft.data.worldgen;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class SimpleBootstrapContext<T> implements BootstrapContext<T>, HolderOwner<T> {
    private final HolderLookup.Provider lookups;
    private final Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();

    public SimpleBootstrapContext(HolderLookup.Provider lookups) { this.lookups = lookups; }

    public SimpleBootstrapContext() { this(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY)); }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value) {
        // putIfAbsent keeps the first value, so registering the same key twice throws and leaves
        // the stored entry unchanged.
        if (entries.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration for " + key);
        // Each call gives a new standalone holder, bound to the value at once.
        Holder.Reference<T> holder = Holder.Reference.createStandAlone(this, key);
        holder.bindValue(value);
        return holder;
    }

    @Override
    public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) { return lookups.lookupOrThrow(registryKey); }

    public Map<ResourceKey<T>, T> entries() { return Collections.unmodifiableMap(entries); }
}
