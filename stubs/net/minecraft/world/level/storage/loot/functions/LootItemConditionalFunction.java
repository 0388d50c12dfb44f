// Stand-in for Minecraft's LootItemConditionalFunction: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.LootTable;
import java.util.function.Function;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Has no apply or run step. The game's class runs the function only when every predicate passes,
 * whereas this stub just writes type, fields and conditions as JSON.
 */
public abstract class LootItemConditionalFunction implements LootItemFunction {
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) { this.predicates = predicates; }

    protected abstract String type();

    protected abstract void writeFields(JsonObject json);

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("function", type());
        writeFields(json);
        LootTable.addAll(json, "conditions", predicates, LootItemCondition::toJson);
        return json;
    }

    public static Builder<?> simpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) { return new SimpleBuilder(constructor); }

    private static final class SimpleBuilder extends Builder<SimpleBuilder> {
        private final Function<List<LootItemCondition>, LootItemFunction> constructor;

        SimpleBuilder(Function<List<LootItemCondition>, LootItemFunction> constructor) { this.constructor = constructor; }

        @Override
        public LootItemFunction build() { return constructor.apply(getConditions()); }
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        @SuppressWarnings("unchecked")
        protected T getThis() { return (T) this; }

        @Override
        public T when(LootItemCondition.Builder conditionBuilder) {
            conditions.add(conditionBuilder.build());
            return getThis();
        }

        @Override
        public final T unwrap() { return getThis(); }

        protected List<LootItemCondition> getConditions() { return List.copyOf(conditions); }
    }
}
