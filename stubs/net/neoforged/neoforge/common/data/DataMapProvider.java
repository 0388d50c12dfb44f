// Stand-in for NeoForge's DataMapProvider: only what EtherCraft calls.
// Writes data/<ns>/data_maps/<registry>/<map>.json; values are written field by field with gson.
package net.neoforged.neoforge.common.data;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public abstract class DataMapProvider implements DataProvider {
    private static final Gson GSON = new Gson();
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final PackOutput output;
    private final Map<DataMapType<?, ?>, Builder<?, ?>> builders = new LinkedHashMap<>();

    protected DataMapProvider(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = packOutput;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void gather();

    @SuppressWarnings("unchecked")
    public <T, R> Builder<T, R> builder(DataMapType<R, T> type) { return (Builder<T, R>) builders.computeIfAbsent(type, k -> new Builder<>()); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            gather();
            List<CompletableFuture<?>> futures = new ArrayList<>();
            builders.forEach((type, builder) -> {
                ResourceLocation id = type.id();
                String dir = PackOutput.registryDir(type.registryKey());
                futures.add(DataProvider.saveStable(cache, builder.toJson(), output.createPathProvider(PackOutput.Target.DATA_PACK, "data_maps/" + dir)
                        .json(id)));
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Data Maps"; }

    public static class Builder<T, R> {
        private final JsonObject values = new JsonObject();

        public Builder<T, R> add(ResourceLocation id, T value, boolean replace) {
            // NeoForge encodes values with the data map's codec, which may give a plain number or
            // string. Here gson's tree must be an object, or getAsJsonObject throws
            // IllegalStateException.
            JsonObject entry = GSON.toJsonTree(value).getAsJsonObject();
            if (replace) {
                JsonObject wrapped = new JsonObject();
                wrapped.addProperty("replace", true);
                wrapped.add("value", entry);
                entry = wrapped;
            }
            values.add(id.toString(), entry);
            return this;
        }

        public Builder<T, R> add(ResourceKey<R> key, T value, boolean replace) { return add(key.location(), value, replace); }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.add("values", values);
            return json;
        }
    }
}
