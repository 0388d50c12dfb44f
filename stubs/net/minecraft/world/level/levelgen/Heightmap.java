// Stand-in for Minecraft's Heightmap: only what EtherCraft calls.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    /**
     * Three of the game's six types, so ordinals differ.
     */
    public enum Types {
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES
    }
}
