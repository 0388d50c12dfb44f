// Stand-in for Minecraft's LootTable: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public record LootTable(@Nullable LootContextParamSet paramSet, Optional<ResourceLocation> randomSequence, List<LootPool> pools, List<LootItemFunction> functions) {
    public static Builder lootTable() { return new Builder(); }

    /**
     * Minecraft's LootTable has no such method and is written through its codec instead.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (paramSet != null) json.addProperty("type", LootContextParamSets.getKey(paramSet).toString());
        addAll(json, "pools", pools, LootPool::toJson);
        addAll(json, "functions", functions, LootItemFunction::toJson);
        randomSequence.ifPresent(r -> json.addProperty("random_sequence", r.toString()));
        return json;
    }

    // Writes a non-empty list of loot parts under key, as the game's loot JSON leaves empty lists out.
    public static <T> void addAll(JsonObject json, String key, List<T> parts, Function<T, JsonObject> toJson) {
        if (parts.isEmpty()) return;
        JsonArray list = new JsonArray();
        parts.forEach(x -> list.add(toJson.apply(x)));
        json.add(key, list);
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        /**
         * Null until setParamSet, so toJson then writes no type; Minecraft's builder starts from
         * its default parameter set instead.
         */
        @Nullable private LootContextParamSet paramSet;
        private Optional<ResourceLocation> randomSequence = Optional.empty();

        public Builder withPool(LootPool.Builder lootPool) {
            pools.add(lootPool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet parameterSet) {
            this.paramSet = parameterSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = Optional.of(randomSequence);
            return this;
        }

        @Override
        public Builder apply(LootItemFunction.Builder functionBuilder) {
            functions.add(functionBuilder.build());
            return this;
        }

        @Override
        public Builder unwrap() { return this; }

        public LootTable build() { return new LootTable(paramSet, randomSequence, List.copyOf(pools), List.copyOf(functions)); }
    }
}
