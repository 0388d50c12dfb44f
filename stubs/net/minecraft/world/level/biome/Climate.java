// Stand-in for Minecraft's Climate: only what EtherCraft calls.
package net.minecraft.world.level.biome;

public class Climate {
    /**
     * Holds nothing here; the game's sampler holds noise functions.
     */
    public record Sampler() {
    }
}
