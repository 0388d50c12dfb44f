// Stand-in for Minecraft's RandomLookAroundGoal: only what EtherCraft calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    private final Mob mob;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
    }

    /**
     * Never starts in this stub; Minecraft's goal starts on a small random chance.
     */
    @Override public boolean canUse() { return false; }
}
