// Stand-in for Minecraft's BlockLootSubProvider: only what EtherCraft calls.
// Every known block needs a table, as in the game: a missing one fails the run.
package net.minecraft.data.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected static final float[] NORMAL_LEAVES_SAPLING_CHANCES = {0.05F, 0.0625F, 0.083333336F, 0.1F};
    private static final float[] NORMAL_LEAVES_STICK_CHANCES = {0.02F, 0.022222223F, 0.025F, 0.033333335F, 0.1F};
    protected final HolderLookup.Provider registries;
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final Map<ResourceKey<LootTable>, LootTable.Builder> map = new HashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
        this.registries = registries;
    }

    // A condition that is only ever written out.
    private record JsonCondition(JsonObject toJson) implements LootItemCondition {}

    private static LootItemCondition.Builder condition(String type, String key, Object value) {
        JsonObject json = new JsonObject();
        json.addProperty("condition", type);
        if (value instanceof JsonObject o) json.add(key, o);
        else if (value != null) json.addProperty(key, (String) value);
        return () -> new JsonCondition(json);
    }

    private static JsonObject object(String key, Object value) {
        JsonObject json = new JsonObject();
        if (value instanceof JsonObject o) json.add(key, o);
        else if (value instanceof JsonArray a) json.add(key, a);
        else if (value instanceof Number n) json.addProperty(key, n);
        else json.addProperty(key, (String) value);
        return json;
    }

    private static LootItemCondition.Builder blockState(Block block, String property, String value) {
        JsonObject json = object("condition", "minecraft:block_state_property");
        json.addProperty("block", BuiltInRegistries.BLOCK.getKey(block).toString());
        json.add("properties", object(property, value));
        return () -> new JsonCondition(json);
    }

    private Holder<Enchantment> fortune() { return registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE); }

    private static LootItemCondition.Builder tableBonus(Holder<Enchantment> enchantment, float... chances) {
        JsonObject json = object("condition", "minecraft:table_bonus");
        json.addProperty("enchantment", enchantment.getRegisteredName());
        JsonArray list = new JsonArray();
        for (float chance : chances) list.add(chance);
        json.add("chances", list);
        return () -> new JsonCondition(json);
    }

    protected LootItemCondition.Builder hasSilkTouch() {
        JsonObject enchantment = object("enchantments", "minecraft:silk_touch");
        enchantment.add("levels", object("min", 1));
        JsonArray list = new JsonArray();
        list.add(enchantment);
        return condition("minecraft:match_tool", "predicate", object("predicates", object("minecraft:enchantments", list)));
    }

    private static LootItemCondition.Builder hasShearsOrSilkTouch(LootItemCondition.Builder silkTouch) {
        JsonArray terms = new JsonArray();
        terms.add(condition("minecraft:match_tool", "predicate", object("items", "minecraft:shears")).build().toJson());
        terms.add(silkTouch.build().toJson());
        JsonObject json = object("condition", "minecraft:any_of");
        json.add("terms", terms);
        return () -> new JsonCondition(json);
    }

    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> functionBuilder) {
        return explosionResistant.contains(item.asItem()) ? functionBuilder.unwrap() : functionBuilder.apply(ApplyExplosionDecay.explosionDecay());
    }

    protected <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> conditionBuilder) {
        return explosionResistant.contains(item.asItem()) ? conditionBuilder.unwrap()
                : conditionBuilder.when(condition("minecraft:survives_explosion", null, null));
    }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(applyExplosionCondition(item, LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item))));
    }

    protected static LootTable.Builder createSelfDropDispatchTable(Block block, LootItemCondition.Builder condition, LootPoolEntryContainer.Builder<?> alternative) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(block).when(condition).otherwise(alternative)));
    }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> builder) {
        return createSelfDropDispatchTable(block, hasSilkTouch(), builder);
    }

    protected LootTable.Builder createOreDrop(Block block, Item item) {
        return createSilkTouchDispatchTable(block, applyExplosionDecay(block, LootItem.lootTableItem(item).apply(ApplyBonusCount.addOreBonusCount(fortune()))));
    }

    protected LootTable.Builder createSlabItemTable(Block block) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(applyExplosionDecay(block, LootItem.lootTableItem(block)
                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(2.0F)).when(blockState(block, "type", "double"))))));
    }

    protected LootTable.Builder createDoorTable(Block block) {
        return LootTable.lootTable().withPool(applyExplosionCondition(block, LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(LootItem.lootTableItem(block).when(blockState(block, "half", "lower")))));
    }

    protected LootTable.Builder createLeavesDrops(Block leaves, Block sapling, float... chances) {
        Holder<Enchantment> fortune = fortune();
        LootItemCondition.Builder shearsOrSilk = hasShearsOrSilkTouch(hasSilkTouch());
        JsonObject notShearsOrSilk = object("condition", "minecraft:inverted");
        notShearsOrSilk.add("term", shearsOrSilk.build().toJson());
        return createSelfDropDispatchTable(leaves, shearsOrSilk,
                applyExplosionCondition(leaves, LootItem.lootTableItem(sapling)).when(tableBonus(fortune, chances)))
                .withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).when(() -> new JsonCondition(notShearsOrSilk))
                        .add(applyExplosionDecay(leaves, LootItem.lootTableItem(Items.STICK)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 2.0F))))
                                .when(tableBonus(fortune, NORMAL_LEAVES_STICK_CHANCES))));
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() { return BuiltInRegistries.BLOCK; }

    /**
     * Built from the block's registry id as blocks/<path>; Minecraft instead uses the block's own
     * loot table key, which its properties can point elsewhere or leave empty.
     */
    private static ResourceKey<LootTable> lootTableKey(Block block) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(block);
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        Set<ResourceKey<LootTable>> seen = new HashSet<>();
        // Unlike Minecraft, enabledFeatures is never checked here, and no block is exempt for
        // having an empty loot table key, so every block in getKnownBlocks must have a table.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = lootTableKey(block);
            if (!seen.add(key)) continue;
            LootTable.Builder builder = map.remove(key);
            if (builder == null)
                throw new IllegalStateException("Missing loottable '" + key.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
            output.accept(key, builder);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for non-blocks: " + map.keySet());
    }

    public void dropSelf(Block block) { add(block, createSingleItemTable(block)); }

    public void dropOther(Block block, ItemLike drop) { add(block, createSingleItemTable(drop)); }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) { add(block, factory.apply(block)); }

    protected void add(Block block, LootTable.Builder builder) { map.put(lootTableKey(block), builder); }
}
