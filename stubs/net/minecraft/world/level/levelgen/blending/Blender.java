// Stand-in for Minecraft's Blender: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.blending;

public class Blender {
}
