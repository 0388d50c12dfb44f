/*
 * Registers the exchange_rate recipe serializer and recipe type in the "ethercraft" namespace
 * through deferred registers. register must be called with the mod's event bus during setup,
 * because the registers only create their entries after that. Only then can
 * EXCHANGE_RATE_SERIALIZER and EXCHANGE_RATE_TYPE resolve through get().
 */
package fr.melrotec.r3z0s.ethercraft.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "ethercraft");
    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "ethercraft");

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<ExchangeRateRecipe>> EXCHANGE_RATE_SERIALIZER =
            SERIALIZERS.register("exchange_rate", ExchangeRateRecipe.Serializer::new);

    public static final DeferredHolder<RecipeType<?>, RecipeType<ExchangeRateRecipe>> EXCHANGE_RATE_TYPE =
            TYPES.register("exchange_rate", () -> new RecipeType<>() {
                @Override
                public String toString() {
                    return "exchange_rate";
                }
            });

    /**
     * Both registers must be attached, or ExchangeRateRecipe's getSerializer and getType will find
     * nothing to return.
     */
    public static void register(IEventBus eventBus) {
        SERIALIZERS.register(eventBus);
        TYPES.register(eventBus);
    }
}
