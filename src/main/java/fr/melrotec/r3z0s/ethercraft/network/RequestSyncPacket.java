/*
 * Lets a client ask for the current storage page to be sent again. The packet holds only a
 * position, encoded over a plain ByteBuf because a block position needs no registry access. On the
 * server the request is honoured only when the player's open menu is a SuperStorageUltimateMenu
 * bound to that same position, and the page sent is the one the menu currently shows.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record RequestSyncPacket(BlockPos pos) implements CustomPacketPayload {
    public static final Type<RequestSyncPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "request_sync"));

    public static final StreamCodec<ByteBuf, RequestSyncPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RequestSyncPacket::pos,
            RequestSyncPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RequestSyncPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                if (player.containerMenu instanceof SuperStorageUltimateMenu menu) {
                    // A request for any other position, or one made while another menu is open, is
                    // ignored without any reply.
                    if (menu.getPos().equals(packet.pos())) {
                        // Resender la page courante
                        SyncStoragePagePacket.sendPageToPlayer(player, packet.pos(), menu.getCurrentPage());
                    }
                }
            }
        });
    }
}
