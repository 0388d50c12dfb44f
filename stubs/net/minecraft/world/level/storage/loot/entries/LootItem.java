// Stand-in for Minecraft's LootItem: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Keeps a plain Item and only serializes it. The game's LootItem keeps a Holder<Item> and creates
 * the item stack when the table is rolled.
 */
public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) { return new Builder(item.asItem()); }

    @Override
    protected String type() { return "minecraft:item"; }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("name", BuiltInRegistries.ITEM.getKey(item).toString());
        super.writeFields(json);
    }

    private static class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) { this.item = item; }

        @Override
        protected Builder getThis() { return this; }

        @Override
        public LootPoolEntryContainer build() { return new LootItem(item, weight, quality, getConditions(), getFunctions()); }
    }
}
