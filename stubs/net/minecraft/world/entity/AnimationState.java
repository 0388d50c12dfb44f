// Stand-in for Minecraft's AnimationState: only what EtherCraft calls.
package net.minecraft.world.entity;

/**
 * Keeps only whether it runs, not the game's elapsed time.
 */
public class AnimationState {
    private long startTick = Long.MAX_VALUE;

    public void start(int tickCount) { startTick = tickCount; }
    public void startIfStopped(int tickCount) { if (!isStarted()) start(tickCount); }
    public void animateWhen(boolean condition, int tickCount) {
        if (condition) startIfStopped(tickCount);
        else stop();
    }
    public void stop() { startTick = Long.MAX_VALUE; }
    public boolean isStarted() { return startTick != Long.MAX_VALUE; }
}
