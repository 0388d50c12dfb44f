// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: only what EtherCraft calls.
// Runs the bootstraps and writes each entry of the given mods to data/<ns>/<registry>/<path>.json. Without real codecs
// the JSON is made from the entry's structure: records and objects by their fields, registered things by their id.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.SimpleBootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder datapackEntriesBuilder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.datapackEntriesBuilder = datapackEntriesBuilder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(provider -> {
            List<CompletableFuture<?>> futures = new ArrayList<>();
            for (RegistrySetBuilder.RegistryStub<?> stub : datapackEntriesBuilder.getEntries()) {
                Map<? extends ResourceKey<?>, ?> entries = bootstrap(stub, provider);
                PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(stub.key());
                entries.forEach((key, value) -> {
                    if (modIds.contains(key.location().getNamespace()))
                        futures.add(DataProvider.saveStable(cache, toJson(value, new IdentityHashMap<>()), paths.json(key.location())));
                });
            }
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    private static <T> Map<ResourceKey<T>, T> bootstrap(RegistrySetBuilder.RegistryStub<T> stub, HolderLookup.Provider provider) {
        SimpleBootstrapContext<T> context = new SimpleBootstrapContext<>(provider);
        stub.bootstrap().run(context);
        return context.entries();
    }

    @Override
    public String getName() { return "Registries"; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Optional<ResourceLocation> registeredId(Object value) {
        for (Registry registry : BuiltInRegistries.REGISTRY) {
            ResourceLocation id = registry.getKey(value);
            if (id != null && registry.get(id) == value) return Optional.of(id); // a defaulted registry answers its default for strangers
        }
        return Optional.empty();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static JsonElement toJson(Object value, IdentityHashMap<Object, Boolean> seen) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof String || value instanceof Character) return new JsonPrimitive(value.toString());
        if (value instanceof Number n) return new JsonPrimitive(n);
        if (value instanceof Boolean b) return new JsonPrimitive(b);
        if (value instanceof StringRepresentable s) return new JsonPrimitive(s.getSerializedName());
        if (value instanceof Enum<?> e) return new JsonPrimitive(e.name().toLowerCase(java.util.Locale.ROOT));
        if (value instanceof ResourceLocation || value instanceof ResourceKey<?>)
            return new JsonPrimitive(value instanceof ResourceKey<?> k ? k.location().toString() : value.toString());
        if (value instanceof TagKey<?> tag) return new JsonPrimitive("#" + tag.location());
        if (value instanceof Holder<?> holder)
            return holder.unwrapKey().isPresent() ? new JsonPrimitive(holder.unwrapKey().get().location().toString()) : toJson(holder.value(), seen);
        if (value instanceof HolderSet<?> set && set.unwrapKey().isPresent()) return new JsonPrimitive("#" + set.unwrapKey().get().location());
        if (value instanceof Optional<?> o) return o.isPresent() ? toJson(o.get(), seen) : JsonNull.INSTANCE;
        if (value instanceof BlockState state) {
            JsonObject json = new JsonObject();
            json.addProperty("Name", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
            JsonObject properties = new JsonObject();
            state.getValues().forEach((p, v) -> properties.addProperty(p.getName(), ((Property) p).getName((Comparable) v)));
            if (properties.size() > 0) json.add("Properties", properties);
            return json;
        }
        Optional<ResourceLocation> id = registeredId(value);
        if (id.isPresent()) return new JsonPrimitive(id.get().toString());
        // A codec never does this, but here an object reached again while it is still being
        // written comes out as its toString text. The finally step takes it out of seen, so one
        // object held by two sibling fields is written out in full both times.
        if (seen.put(value, true) != null) return new JsonPrimitive(String.valueOf(value));
        try {
            if (value instanceof Iterable<?> list) {
                JsonArray array = new JsonArray();
                for (Object o : list) array.add(toJson(o, seen));
                return array;
            }
            if (value instanceof Map<?, ?> map) {
                JsonObject json = new JsonObject();
                map.forEach((k, v) -> json.add(toJson(k, seen).getAsString(), toJson(v, seen)));
                return json;
            }
            JsonObject json = new JsonObject();
            if (value.getClass().isRecord()) {
                for (RecordComponent c : value.getClass().getRecordComponents()) {
                    c.getAccessor().setAccessible(true);
                    json.add(snakeCase(c.getName()), toJson(c.getAccessor().invoke(value), seen));
                }
                return json;
            }
            // Lambdas and other synthetic classes come out as their toString text, not as JSON
            // that NeoForge's codec would read back.
            if (value.getClass().isSynthetic()) return new JsonPrimitive(String.valueOf(value));
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    json.add(snakeCase(f.getName()), toJson(f.get(value), seen));
                }
            return json;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot write " + value, e);
        } finally {
            seen.remove(value);
        }
    }

    private static String snakeCase(String name) { return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(java.util.Locale.ROOT); }
}
