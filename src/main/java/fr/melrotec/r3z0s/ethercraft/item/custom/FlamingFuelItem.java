/*
 * An item with a fixed fuel value: the burn time given to the constructor is stored once and
 * returned by getBurnTime for every stack and recipe type, whose arguments are ignored.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public class FlamingFuelItem extends Item {
    private final int burnTime;

    public FlamingFuelItem(Properties properties, int burnTime) {
        super(properties);
        this.burnTime = burnTime;
    }

    @Override
    public int getBurnTime(ItemStack itemStack, @Nullable RecipeType<?> recipeType) {
        return burnTime;
    }
}
