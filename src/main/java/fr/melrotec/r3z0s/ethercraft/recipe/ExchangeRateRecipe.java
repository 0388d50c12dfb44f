/*
 * Defines a one-ingredient recipe that maps a matching input stack to a fixed output stack, with
 * its JSON and network serializers. Recipe lookups pass an ExchangeRateRecipeInput, whose slot 0
 * is tested against the ingredient. ModRecipes supplies the serializer and type that link this
 * class to the game's recipe registries.
 */
package fr.melrotec.r3z0s.ethercraft.recipe;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class ExchangeRateRecipe implements Recipe<ExchangeRateRecipeInput> {
    private final Ingredient inputItem;
    private final ItemStack output;

    public ExchangeRateRecipe(Ingredient inputItem, ItemStack output) {
        this.inputItem = inputItem;
        this.output = output;
    }

    public Ingredient inputItem() { return inputItem; }
    public ItemStack output() { return output; }

    @Override
    public NonNullList<Ingredient> getIngredients() {
        // Wraps the single ingredient in a list for code that reads ingredients generically.
        NonNullList<Ingredient> list = NonNullList.create();
        list.add(inputItem);
        return list;
    }

    @Override
    public boolean matches(ExchangeRateRecipeInput exchangeRateRecipeInput, Level level) {
        // Returns false on the client, so only server-side recipe lookups can ever match.
        if (level.isClientSide()) return false;
        return inputItem.test(exchangeRateRecipeInput.getItem(0));
    }

    @Override
    public ItemStack assemble(ExchangeRateRecipeInput exchangeRateRecipeInput, HolderLookup.Provider provider) {
        // Returns a copy so the caller can change or consume the result without changing the
        // recipe's stored output.
        return output.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) { return true; }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider provider) {
        // Returns the stored stack itself rather than a copy, so callers must not modify it.
        return output;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.EXCHANGE_RATE_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipes.EXCHANGE_RATE_TYPE.get();
    }

    public static class Serializer implements RecipeSerializer<ExchangeRateRecipe> {
        /**
         * Reads JSON keys "ingredient" and "result"; CODEC_NONEMPTY rejects an empty ingredient
         * when the recipe loads.
         */
        public static final MapCodec<ExchangeRateRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter(ExchangeRateRecipe::inputItem),
                ItemStack.CODEC.fieldOf("result").forGetter(ExchangeRateRecipe::output)
        ).apply(inst, ExchangeRateRecipe::new));

        /**
         * Used to send recipes to clients; the ingredient is written before the output, the same
         * order the constructor takes.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, ExchangeRateRecipe> STREAM_CODEC = StreamCodec.composite(
                Ingredient.CONTENTS_STREAM_CODEC, ExchangeRateRecipe::inputItem,
                ItemStack.STREAM_CODEC, ExchangeRateRecipe::output,
                ExchangeRateRecipe::new
        );

        @Override
        public MapCodec<ExchangeRateRecipe> codec() {
            return CODEC;
        }

        @Override
        public StreamCodec<RegistryFriendlyByteBuf, ExchangeRateRecipe> streamCodec() {
            return STREAM_CODEC;
        }
    }
}
