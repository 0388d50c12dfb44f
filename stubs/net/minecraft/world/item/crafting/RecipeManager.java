// Stand-in for Minecraft's RecipeManager: only what EtherCraft calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

// Loads at once what a data pack reload gives the game: the vanilla recipes below, then every
// data/<namespace>/recipe/<path>.json on the class path, each decoded by the codec of its "type".
public class RecipeManager {
    // From the game's own data pack (data/minecraft/recipe/), as far as the stand-in's items go.
    private static final Map<String, String> VANILLA = Map.of(
            "stone", """
                    {"type": "minecraft:smelting", "category": "blocks", "cookingtime": 200, "experience": 0.1,
                     "ingredient": {"item": "minecraft:cobblestone"}, "result": {"count": 1, "id": "minecraft:stone"}}""");

    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    /**
     * The registries argument is ignored here, while the game decodes recipes with registry-aware
     * ops built from it.
     */
    public RecipeManager(HolderLookup.Provider registries) {
        VANILLA.forEach((name, json) -> add(ResourceLocation.withDefaultNamespace(name), JsonParser.parseString(json)));
        try {
            Enumeration<URL> roots = RecipeManager.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                // Only folders on disk are scanned, so recipes packed inside a jar are never
                // loaded, unlike the game, which reads every enabled data pack.
                if (!url.getProtocol().equals("file")) continue;
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        Path rel = data.relativize(file);
                        if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipe") || !file.toString().endsWith(".json")) continue;
                        String path = rel.subpath(2, rel.getNameCount()).toString().replace(File.separatorChar, '/');
                        add(ResourceLocation.fromNamespaceAndPath(rel.getName(0).toString(), path.substring(0, path.length() - 5)),
                                JsonParser.parseString(Files.readString(file)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private void add(ResourceLocation id, JsonElement json) {
        JsonObject object = json.getAsJsonObject();
        ResourceLocation type = ResourceLocation.parse(object.get("type").getAsString());
        RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(type);
        // One unknown type aborts the whole load here, whereas the game logs the error and skips
        // only that recipe.
        if (serializer == null) throw new IllegalArgumentException("Unknown recipe serializer " + type + " in " + id);
        recipes.put(id, new RecipeHolder<>(id, serializer.codec().decode(object)));
    }

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        for (RecipeHolder<?> holder : recipes.values()) {
            if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) holder);
        }
        return Optional.empty();
    }
}
