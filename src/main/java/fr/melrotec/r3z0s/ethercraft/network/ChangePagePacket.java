/*
 * Tells the server which page of the super storage menu a player wants, then confirms that page
 * back to the player. Only a position and a page number are sent, so the codec works on a plain
 * ByteBuf with no registry access.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangePagePacket(BlockPos pos, int page) implements CustomPacketPayload {

    public static final Type<ChangePagePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "change_page")
    );

    public static final StreamCodec<ByteBuf, ChangePagePacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ChangePagePacket::pos,
            ByteBufCodecs.INT, ChangePagePacket::page,
            ChangePagePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ChangePagePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (player instanceof ServerPlayer serverPlayer) {
                // The request only applies when the player's open menu is a
                // SuperStorageUltimateMenu for the same block position. A stale packet from a
                // closed or different menu is dropped.
                if (serverPlayer.containerMenu instanceof SuperStorageUltimateMenu menu && menu.getPos().equals(packet.pos)) {
                    menu.setCurrentPage(packet.page);
                    // Once the server menu has changed, SyncStoragePagePacket sends the page back
                    // so the client view matches it.
                    SyncStoragePagePacket.sendPageToPlayer(serverPlayer, packet.pos, packet.page);
                }
            }
        });
    }
}
