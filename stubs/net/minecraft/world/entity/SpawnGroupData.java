// Stand-in for Minecraft's SpawnGroupData: only what EtherCraft calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
