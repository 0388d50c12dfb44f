// Stand-in for Minecraft's LootPool: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Unlike NeoForge's LootPool, this stub has no pool name. It also has no roll logic, so a pool
 * here only holds data and serializes it.
 */
public record LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions,
                       NumberProvider rolls, NumberProvider bonusRolls) {
    public static Builder lootPool() { return new Builder(); }

    /**
     * Minecraft's LootPool has no toJson and is encoded through its Codec. This stub writes itself
     * straight to Gson JSON.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("rolls", rolls.toJson());
        json.add("bonus_rolls", bonusRolls.toJson());
        JsonArray list = new JsonArray();
        entries.forEach(e -> list.add(e.toJson()));
        json.add("entries", list);
        LootTable.addAll(json, "conditions", conditions, LootItemCondition::toJson);
        LootTable.addAll(json, "functions", functions, LootItemFunction::toJson);
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder>, ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        private NumberProvider bonusRolls = ConstantValue.exactly(0.0F);

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder setBonusRolls(NumberProvider bonusRolls) {
            this.bonusRolls = bonusRolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entryBuilder) {
            entries.add(entryBuilder.build());
            return this;
        }

        @Override
        public Builder when(LootItemCondition.Builder conditionBuilder) {
            conditions.add(conditionBuilder.build());
            return this;
        }

        @Override
        public Builder apply(LootItemFunction.Builder functionBuilder) {
            functions.add(functionBuilder.build());
            return this;
        }

        @Override
        public Builder unwrap() { return this; }

        public LootPool build() { return new LootPool(List.copyOf(entries), List.copyOf(conditions), List.copyOf(functions), rolls, bonusRolls); }
    }
}
