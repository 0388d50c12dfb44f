// Stand-in for Minecraft's ApplyExplosionDecay: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Writes JSON only. It lacks the game's roll that keeps each item with chance 1/radius.
 */
public class ApplyExplosionDecay extends LootItemConditionalFunction {
    ApplyExplosionDecay(List<LootItemCondition> conditions) { super(conditions); }

    public static LootItemConditionalFunction.Builder<?> explosionDecay() { return simpleBuilder(ApplyExplosionDecay::new); }

    @Override
    protected String type() { return "minecraft:explosion_decay"; }

    @Override
    protected void writeFields(JsonObject json) {}
}
