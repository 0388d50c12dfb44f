// Stand-in for Minecraft's ApplyBonusCount: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Only serializes. The game applies the formula to the stack count and also offers
 * addBonusBinomialDistributionCount, which this stub omits.
 */
public class ApplyBonusCount extends LootItemConditionalFunction {
    private final Holder<Enchantment> enchantment;
    private final String formula;
    @Nullable private final Integer bonusMultiplier;

    ApplyBonusCount(List<LootItemCondition> conditions, Holder<Enchantment> enchantment, String formula, @Nullable Integer bonusMultiplier) {
        super(conditions);
        this.enchantment = enchantment;
        this.formula = formula;
        this.bonusMultiplier = bonusMultiplier;
    }

    public static LootItemConditionalFunction.Builder<?> addUniformBonusCount(Holder<Enchantment> enchantment) { return addUniformBonusCount(enchantment, 1); }

    public static LootItemConditionalFunction.Builder<?> addUniformBonusCount(Holder<Enchantment> enchantment, int bonusMultiplier) {
        return simpleBuilder(c -> new ApplyBonusCount(c, enchantment, "minecraft:uniform_bonus_count", bonusMultiplier));
    }

    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> enchantment) {
        return simpleBuilder(c -> new ApplyBonusCount(c, enchantment, "minecraft:ore_drops", null));
    }

    @Override
    protected String type() { return "minecraft:apply_bonus"; }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("enchantment", enchantment.getRegisteredName());
        json.addProperty("formula", formula);
        if (bonusMultiplier != null) {
            JsonObject parameters = new JsonObject();
            parameters.addProperty("bonusMultiplier", bonusMultiplier);
            json.add("parameters", parameters);
        }
    }
}
