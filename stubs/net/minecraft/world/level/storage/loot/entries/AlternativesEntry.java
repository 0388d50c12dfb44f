// Stand-in for Minecraft's AlternativesEntry: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Has none of the game's compose logic, which uses the first child that can run. Here the children
 * are only kept for JSON output.
 */
public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = children;
    }

    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) { return new Builder(children); }

    @Override
    protected String type() { return "minecraft:alternatives"; }

    @Override
    protected void writeFields(JsonObject json) {
        JsonArray list = new JsonArray();
        children.forEach(c -> list.add(c.toJson()));
        json.add("children", list);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... children) {
            for (LootPoolEntryContainer.Builder<?> child : children) entries.add(child.build());
        }

        @Override
        protected Builder getThis() { return this; }

        @Override
        public Builder otherwise(LootPoolEntryContainer.Builder<?> alternative) {
            entries.add(alternative.build());
            return this;
        }

        @Override
        public LootPoolEntryContainer build() { return new AlternativesEntry(List.copyOf(entries), getConditions()); }
    }
}
