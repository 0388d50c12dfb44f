// Stand-in for Minecraft's ClientPacketListener: only what EtherCraft calls.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;

public class ClientPacketListener {
    // NeoForge's send(CustomPacketPayload): the client sends to the server.
    public void send(CustomPacketPayload payload) { PacketDistributor.sendToServer(payload); }
}
