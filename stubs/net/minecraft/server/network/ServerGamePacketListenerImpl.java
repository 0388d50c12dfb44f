// Stand-in for Minecraft's ServerGamePacketListenerImpl: only what EtherCraft calls.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public class ServerGamePacketListenerImpl {
    protected final MinecraftServer server;
    protected final Connection connection;
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        this.connection = connection;
        this.player = player;
    }

    public void send(Packet<?> packet) {
        connection.send(packet);
    }

    // NeoForge's extension: a payload goes through the registered handlers like any play payload.
    public void send(CustomPacketPayload payload) {
        PacketDistributor.sendToPlayer(player, payload);
    }
}
