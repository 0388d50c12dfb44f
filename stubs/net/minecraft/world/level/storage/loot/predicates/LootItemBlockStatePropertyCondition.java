// Stand-in for Minecraft's LootItemBlockStatePropertyCondition: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;
import java.util.Optional;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public record LootItemBlockStatePropertyCondition(Block block, Optional<StatePropertiesPredicate> properties) implements LootItemCondition {
    public static Builder hasBlockStateProperties(Block block) { return new Builder(block); }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("condition", "minecraft:block_state_property");
        json.addProperty("block", BuiltInRegistries.BLOCK.getKey(block).toString());
        properties.ifPresent(p -> json.add("properties", p.toJson()));
        return json;
    }

    public static class Builder implements LootItemCondition.Builder {
        private final Block block;
        private Optional<StatePropertiesPredicate> properties = Optional.empty();

        public Builder(Block block) { this.block = block; }

        public Builder setProperties(StatePropertiesPredicate.Builder propertiesBuilder) {
            this.properties = propertiesBuilder.build();
            return this;
        }

        @Override
        public LootItemCondition build() { return new LootItemBlockStatePropertyCondition(block, properties); }
    }
}
