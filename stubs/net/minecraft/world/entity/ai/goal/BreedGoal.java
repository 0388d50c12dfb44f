// Stand-in for Minecraft's BreedGoal: only what EtherCraft calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    protected final double speedModifier;

    public BreedGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    /**
     * Always false: breeding never starts, unlike Minecraft.
     */
    @Override public boolean canUse() { return false; }
}
