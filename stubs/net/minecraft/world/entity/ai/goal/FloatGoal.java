// Stand-in for Minecraft's FloatGoal: only what EtherCraft calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    protected final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
    }

    /**
     * Never runs here, unlike the game's goal.
     */
    @Override public boolean canUse() { return false; }
}
