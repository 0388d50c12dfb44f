// Stand-in for Minecraft's FoodData: only what EtherCraft calls.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(FoodProperties food) {
        foodLevel = Math.max(0, Math.min(food.nutrition() + foodLevel, 20));
        saturationLevel = Math.max(0.0F, Math.min(food.saturation() + saturationLevel, foodLevel));
    }

    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
    public boolean needsFood() { return foodLevel < 20; }
}
