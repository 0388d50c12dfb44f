// Stand-in for Minecraft's PacketListener: only what EtherCraft calls.
package net.minecraft.network;

public interface PacketListener {
}
