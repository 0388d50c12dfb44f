/*
 * Holds the shared food settings for six berries and a fried egg. Each berry restores 3 hunger
 * with a 0.15 saturation modifier and always grants one status effect, and the berries differ only
 * in which effect that is. The egg restores 20 hunger with saturation modifier 1 and gives a
 * shorter effect.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;

public class ModFoodProperties
{
    /**
     * Effect duration is in ticks at 20 per second, so 3600 * 40 = 144000 ticks, or two hours.
     * Amplifier 6 is level VII, and chance 1f means the effect is applied each time the food is
     * eaten.
     */
    public static final FoodProperties BLOCK_BERRY = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.15f).effect(() -> new MobEffectInstance(MobEffects.HEALTH_BOOST,
                    3600 * 40, 6), 1f).build();
    public static final FoodProperties CRYPTO_BERRY = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.15f).effect(() -> new MobEffectInstance(MobEffects.NIGHT_VISION,
                    3600 * 40, 6), 1f).build();
    public static final FoodProperties ETHER_BERRY = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.15f).effect(() -> new MobEffectInstance(MobEffects.REGENERATION,
                    3600 * 40, 6), 1f).build();
    public static final FoodProperties HASH_BERRY = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.15f).effect(() -> new MobEffectInstance(MobEffects.SATURATION,
                    3600 * 40, 6), 1f).build();
    public static final FoodProperties NODE_BERRY = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.15f).effect(() -> new MobEffectInstance(MobEffects.WATER_BREATHING,
                    3600 * 40, 6), 1f).build();
    public static final FoodProperties WEI_BERRY = new FoodProperties.Builder().nutrition(3)
            .saturationModifier(0.15f).effect(() -> new MobEffectInstance(MobEffects.FIRE_RESISTANCE,
                    3600 * 40, 6), 1f).build();
    /**
     * 20 * 60 = 1200 ticks, which is one minute of Saturation at amplifier 6.
     */
    public static final FoodProperties FRIED_EGG = new FoodProperties.Builder().nutrition(20)
            .saturationModifier(1f).effect(() -> new MobEffectInstance(MobEffects.SATURATION,
                    20 * 60, 6), 1f).build();
}
