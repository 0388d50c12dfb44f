// Stand-in for NeoForge's VariantBlockStateBuilder: only what EtherCraft calls.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final Block owner;
    private final Map<String, ConfiguredModel[]> models = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) { this.owner = owner; }

    public Block getOwner() { return owner; }

    // The variant key of a state: its properties sorted by name, "name=value" joined by commas.
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String variantKey(BlockState state) {
        return state.getValues().entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().getName()))
                .map(e -> e.getKey().getName() + "=" + ((Property) e.getKey()).getName((Comparable) e.getValue()))
                .collect(Collectors.joining(","));
    }

    /**
     * NeoForge takes a partial block state here and checks its properties against the block. This
     * stub takes the variant string as given, so a misspelt key is stored without complaint.
     */
    VariantBlockStateBuilder setModels(String key, ConfiguredModel... variants) {
        if (models.putIfAbsent(key, variants) != null)
            throw new IllegalStateException("Models already set for state '" + key + "' of " + owner);
        return this;
    }

    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) setModels(variantKey(state), mapper.apply(state));
        return this;
    }

    JsonObject toJson() {
        JsonObject variants = new JsonObject();
        models.forEach((key, list) -> {
            JsonElement value;
            if (list.length == 1) value = list[0].toJson();
            else {
                JsonArray array = new JsonArray();
                for (ConfiguredModel m : list) array.add(m.toJson());
                value = array;
            }
            variants.add(key, value);
        });
        JsonObject root = new JsonObject();
        root.add("variants", variants);
        return root;
    }
}
