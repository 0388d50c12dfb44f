// Stand-in for Minecraft's Packet: only what EtherCraft calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
