/*
 * Wraps one ItemStack as the one-slot input that ExchangeRateRecipe matches against.
 */
package fr.melrotec.r3z0s.ethercraft.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public class ExchangeRateRecipeInput implements RecipeInput {
    private final ItemStack input;

    public ExchangeRateRecipeInput(ItemStack input) {
        this.input = input;
    }

    @Override
    public ItemStack getItem(int index) {
        // Any index other than 0 yields an empty stack instead of throwing.
        return index == 0 ? input : ItemStack.EMPTY;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return input.isEmpty();
    }
}
