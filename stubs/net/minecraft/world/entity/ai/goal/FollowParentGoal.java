// Stand-in for Minecraft's FollowParentGoal: only what EtherCraft calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
    }

    /**
     * Never runs; Minecraft's makes babies seek nearby adults.
     */
    @Override public boolean canUse() { return false; }
}
