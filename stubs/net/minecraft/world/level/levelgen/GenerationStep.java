// Stand-in for Minecraft's GenerationStep: only what EtherCraft calls.
package net.minecraft.world.level.levelgen;

public class GenerationStep {
    /**
     * Two of the game's eleven decoration steps, so ordinals differ.
     */
    public enum Decoration {
        UNDERGROUND_ORES,
        VEGETAL_DECORATION
    }

    public enum Carving {
        AIR,
        LIQUID
    }
}
