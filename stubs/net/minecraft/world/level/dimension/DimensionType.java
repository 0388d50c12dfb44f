// Stand-in for Minecraft's DimensionType: only what EtherCraft calls.
package net.minecraft.world.level.dimension;

public record DimensionType(int minY, int height) {
}
