// Stand-in for Minecraft's PathNavigation: only what EtherCraft calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public void recomputePath() {}
    public void stop() {}
    /**
     * Always true: no path is ever followed.
     */
    public boolean isDone() { return true; }
}
