// Stand-in for NeoForge's PacketDistributor: only what EtherCraft calls.
package net.neoforged.neoforge.network;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

// Client and server share one JVM: each payload is encoded, decoded and handled at once by the receiving side.
public final class PacketDistributor {
    private PacketDistributor() {}

    private static void send(PacketFlow flow, Player receiver, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.send(payload, flow, receiver);
        for (CustomPacketPayload p : payloads) NetworkRegistry.send(p, flow, receiver);
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(PacketFlow.SERVERBOUND, Minecraft.getInstance().player, payload, payloads);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(PacketFlow.CLIENTBOUND, player, payload, payloads);
    }

    public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (ServerPlayer player : List.copyOf(level.players())) sendToPlayer(player, payload, payloads);
    }

    // The server is the one behind the shared level; with none running there is nobody to send to.
    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Level level = Minecraft.getInstance().level;
        MinecraftServer server = level == null ? null : level.getServer();
        if (server == null) return;
        for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) sendToPlayer(player, payload, payloads);
    }
}
