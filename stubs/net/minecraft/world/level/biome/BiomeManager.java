// Stand-in for Minecraft's BiomeManager: only what EtherCraft calls.
package net.minecraft.world.level.biome;

public class BiomeManager {
}
