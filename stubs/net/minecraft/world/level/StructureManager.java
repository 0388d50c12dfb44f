// Stand-in for Minecraft's StructureManager: only what EtherCraft calls.
package net.minecraft.world.level;

public class StructureManager {
}
