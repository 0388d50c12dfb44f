// Stand-in for Minecraft's LootPoolEntryContainer: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Lacks the game's expand and canRun. Its Builder also lacks then and append, which build sequence
 * and group entries.
 */
public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) { this.conditions = conditions; }

    protected abstract String type();

    protected abstract void writeFields(JsonObject json);

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        writeFields(json);
        LootTable.addAll(json, "conditions", conditions, LootItemCondition::toJson);
        return json;
    }

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        @Override
        public T when(LootItemCondition.Builder conditionBuilder) {
            conditions.add(conditionBuilder.build());
            return getThis();
        }

        @Override
        public final T unwrap() { return getThis(); }

        protected List<LootItemCondition> getConditions() { return List.copyOf(conditions); }

        public AlternativesEntry.Builder otherwise(Builder<?> alternative) { return new AlternativesEntry.Builder(this, alternative); }

        public abstract LootPoolEntryContainer build();
    }
}
