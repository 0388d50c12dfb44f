// Stand-in for Minecraft's PacketFlow: only what EtherCraft calls.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND
}
