// Stand-in for Minecraft's PlacementModifier: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
