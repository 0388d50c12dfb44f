// Stand-in for Minecraft's TagsProvider (with NeoForge's additions): only what EtherCraft calls.
// Writes data/<ns>/tags/<registry>/<tag>.json; an element missing from its registry fails the run.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final CompletableFuture<TagLookup<T>> contentsDone = new CompletableFuture<>();
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();
    protected final String modId;
    @Nullable protected final ExistingFileHelper existingFileHelper;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
                           String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    @Override
    public String getName() { return "Tags for " + registryKey.location() + " mod id " + modId; }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) { return builders.computeIfAbsent(tag.location(), k -> new TagAppender<>()); }

    public CompletableFuture<TagLookup<T>> contentsGetter() { return contentsDone; }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            contentsDone.complete(key -> Optional.ofNullable(builders.get(key.location())));
            // Elements are checked only against the built-in registries; for a registry not found
            // there, such as a data-pack registry, this stub checks nothing, whereas the game
            // looks the elements up through the lookup provider.
            Registry<?> registry = BuiltInRegistries.REGISTRY.get(registryKey.location());
            List<CompletableFuture<?>> futures = new ArrayList<>();
            builders.forEach((id, appender) -> {
                if (registry != null) {
                    // Tag references (entries starting with #) are never checked here, unlike the
                    // game, which also fails on a tag reference it cannot resolve.
                    List<String> missing = appender.values.stream()
                            .filter(v -> !v.startsWith("#") && !registry.containsKey(ResourceLocation.parse(v))).toList();
                    if (!missing.isEmpty())
                        throw new IllegalArgumentException("Couldn't define tag " + id + " as it is missing following references: " + missing);
                }
                futures.add(DataProvider.saveStable(output, appender.toJson(), pathProvider.json(id)));
            });
            return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
        });
    }

    public interface TagLookup<T> extends Function<TagKey<T>, Optional<TagAppender<T>>> {}

    public static class TagAppender<T> {
        // Entries as written: "ns:path" for elements, "#ns:path" for tags.
        final List<String> values = new ArrayList<>();
        final List<String> removals = new ArrayList<>();
        private boolean replace;

        public TagAppender<T> add(ResourceKey<T> key) {
            values.add(key.location().toString());
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            values.add("#" + tag.location());
            return this;
        }

        public TagAppender<T> remove(TagKey<T> tag) {
            removals.add("#" + tag.location());
            return this;
        }

        public TagAppender<T> remove(ResourceKey<T> key) {
            removals.add(key.location().toString());
            return this;
        }

        public TagAppender<T> replace() {
            replace = true;
            return this;
        }

        public List<String> values() { return List.copyOf(values); }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (replace) json.addProperty("replace", true);
            JsonArray list = new JsonArray();
            values.forEach(list::add);
            json.add("values", list);
            if (!removals.isEmpty()) {
                JsonArray removed = new JsonArray();
                removals.forEach(removed::add);
                json.add("remove", removed);
            }
            return json;
        }
    }
}
