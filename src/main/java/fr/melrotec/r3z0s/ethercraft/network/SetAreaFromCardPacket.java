/*
 * Asks the server to have a SuperBuilderChunkBlockEntity read its area from a card, and the packet
 * carries only the block position. sendToServer is the client-side entry point. handle runs on the
 * server thread and acts only for a server player within reach, and only when the block entity
 * there is a builder.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperBuilderChunkBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetAreaFromCardPacket(BlockPos pos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<SetAreaFromCardPacket> TYPE =
        new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "set_area_from_card"));

    /**
     * Only the position is encoded, through BlockPos.STREAM_CODEC, and the handler passes nothing
     * else to readAreaFromCard.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetAreaFromCardPacket> STREAM_CODEC =
        StreamCodec.composite(
            BlockPos.STREAM_CODEC, SetAreaFromCardPacket::pos,
            SetAreaFromCardPacket::new
        );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void sendToServer(BlockPos pos) {
        PacketDistributor.sendToServer(new SetAreaFromCardPacket(pos));
    }

    public static void handle(SetAreaFromCardPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player contextPlayer = context.player();
            if (contextPlayer instanceof ServerPlayer player) {
                // canInteractWithBlock with 4.0 allows the player's block reach plus 4 blocks. A
                // player farther away gets no effect and no reply.
                if (!player.canInteractWithBlock(packet.pos, 4.0)) {
                    return;
                }
                BlockEntity be = player.level().getBlockEntity(packet.pos);
                if (be instanceof SuperBuilderChunkBlockEntity builder) {
                    builder.readAreaFromCard();
                }
            }
        });
    }
}
