// Stand-in for Minecraft's DifficultyInstance: only what EtherCraft calls.
package net.minecraft.world;

public class DifficultyInstance {
    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {}
}
