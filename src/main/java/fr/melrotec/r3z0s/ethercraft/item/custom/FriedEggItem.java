/*
 * Gives a player a random status effect when they finish eating this food, on the server only.
 * finishUsingItem passes the player to applyRandomEffect, which rolls either a beneficial outcome
 * (60%) or a harmful one (40%). It then picks an effect from the matching list, sends the player a
 * chat message and applies the effect at level I. Beneficial durations are a base time times a
 * random multiplier, put into words by formatDuration; harmful ones use the base time alone. All
 * randomness comes from one shared static Random.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import java.util.List;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FriedEggItem extends Item
{
    private static final Random RANDOM = new Random();
    private static final int EFFECT_AMPLIFIER = 0;

    /**
     * Base times in seconds. Each branch draws one uniformly, so a harmful effect always lasts 15
     * to 60 seconds.
     */
    private static final int[] POSSIBLE_DURATIONS_SECONDS = {15, 30, 45, 60};

    /**
     * Scales beneficial durations only. The extremes are 15 * 2 = 30 seconds and 60 * 240 = 14400
     * seconds, which is four hours or 288000 ticks and well within int range.
     */
    private static final int[] POSITIVE_MULTIPLIERS = {2, 4, 6, 8, 10, 12, 24, 36, 48, 60, 72, 120, 240};

    private static final List<Holder<MobEffect>> POSITIVE_EFFECTS = List.of(
            MobEffects.MOVEMENT_SPEED,
            MobEffects.JUMP,
            MobEffects.DAMAGE_BOOST,
            MobEffects.REGENERATION,
            MobEffects.NIGHT_VISION,
            MobEffects.FIRE_RESISTANCE,
            MobEffects.WATER_BREATHING,
            MobEffects.INVISIBILITY,
            MobEffects.LUCK,
            MobEffects.HEALTH_BOOST,
            MobEffects.ABSORPTION
    );

    private static final List<Holder<MobEffect>> NEGATIVE_EFFECTS = List.of(
            MobEffects.MOVEMENT_SLOWDOWN,
            MobEffects.DIG_SLOWDOWN,
            MobEffects.WEAKNESS,
            MobEffects.BLINDNESS,
            MobEffects.CONFUSION,
            MobEffects.HUNGER,
            MobEffects.POISON,
            MobEffects.WITHER,
            MobEffects.LEVITATION,
            MobEffects.DARKNESS,
            MobEffects.UNLUCK
    );

    public FriedEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Effects are rolled only on the logical server and only for players. Other living
        // entities, and the client copy of the world, go straight to the normal eating logic.
        if (!level.isClientSide && entity instanceof Player player) {
            applyRandomEffect(player);
        }
        // The superclass still handles consuming the food and returns the resulting stack, after
        // the random effect is already in place.
        return super.finishUsingItem(stack, level, entity);
    }

    private void applyRandomEffect(LivingEntity entity) {
        // nextDouble is uniform in [0, 1), so values below 0.60 select the beneficial branch 60%
        // of the time.
        boolean isPositive = RANDOM.nextDouble() < 0.60;

        if (isPositive) {
            int multiplier = POSITIVE_MULTIPLIERS[RANDOM.nextInt(POSITIVE_MULTIPLIERS.length)];

            int baseDurationSeconds = POSSIBLE_DURATIONS_SECONDS[RANDOM.nextInt(POSSIBLE_DURATIONS_SECONDS.length)];

            // Example: base 45 with multiplier 120 gives 5400 seconds, shown as "1 hour(s) and 30
            // minute(s)" and applied as 108000 ticks.
            int finalDurationSeconds = baseDurationSeconds * multiplier;

            int durationTicks = finalDurationSeconds * 20;

            Holder<MobEffect> selectedEffect = POSITIVE_EFFECTS.get(RANDOM.nextInt(POSITIVE_EFFECTS.size()));

            String durationText = formatDuration(finalDurationSeconds);

            if (entity instanceof Player player) {
                // The multiplier is echoed so the player can see how the base time was scaled.
                player.sendSystemMessage(Component.literal("§aThe fried egg gives you a beneficial effect for " +
                        durationText + "! (x" + multiplier + ")"));
            }

            entity.addEffect(new MobEffectInstance(
                    selectedEffect,
                    durationTicks,
                    EFFECT_AMPLIFIER
            ));
        } else {
            // The harmful branch skips the multiplier, so its message can print the raw seconds
            // without formatDuration.
            int randomDurationSeconds = POSSIBLE_DURATIONS_SECONDS[RANDOM.nextInt(POSSIBLE_DURATIONS_SECONDS.length)];
            int durationTicks = randomDurationSeconds * 20;

            Holder<MobEffect> selectedEffect = NEGATIVE_EFFECTS.get(RANDOM.nextInt(NEGATIVE_EFFECTS.size()));

            if (entity instanceof Player player) {
                player.sendSystemMessage(Component.literal("§cThe fried egg tasted bad... You feel a strange effect for " +
                        randomDurationSeconds + " seconds!"));
            }

            entity.addEffect(new MobEffectInstance(
                    selectedEffect,
                    durationTicks,
                    EFFECT_AMPLIFIER
            ));
        }
    }

    /**
     * Breaks a second count into hours, minutes and seconds, leaving out parts that are zero below
     * the top unit. For example, 3600 gives "1 hour(s)", 90 gives "1 minute(s) and 30 second(s)",
     * and anything under 60 stays in seconds.
     */
    private String formatDuration(int seconds) {
        if (seconds >= 3600) {
            int hours = seconds / 3600;
            int minutes = (seconds % 3600) / 60;
            int remainingSeconds = seconds % 60;
            if (minutes > 0 && remainingSeconds > 0) {
                return hours + " hour(s), " + minutes + " minute(s) and " + remainingSeconds + " second(s)";
            } else if (minutes > 0) {
                return hours + " hour(s) and " + minutes + " minute(s)";
            } else if (remainingSeconds > 0) {
                return hours + " hour(s) and " + remainingSeconds + " second(s)";
            } else {
                return hours + " hour(s)";
            }
        } else if (seconds >= 60) {
            int minutes = seconds / 60;
            int remainingSeconds = seconds % 60;
            if (remainingSeconds > 0) {
                return minutes + " minute(s) and " + remainingSeconds + " second(s)";
            } else {
                return minutes + " minute(s)";
            }
        } else {
            return seconds + " second(s)";
        }
    }
}
