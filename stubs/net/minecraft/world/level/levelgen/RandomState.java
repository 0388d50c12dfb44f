// Stand-in for Minecraft's RandomState: only what EtherCraft calls.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
