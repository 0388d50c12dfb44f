/*
 * Carries a block position from client to server to switch a builder block entity on or off.
 * sendToServer builds and sends the payload, and STREAM_CODEC writes only the position. On the
 * server, handle checks that the sender can reach that block and then toggles the builder if one
 * is there.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperBuilderChunkBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record StartStopBuilderPacket(BlockPos pos) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<StartStopBuilderPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "start_stop_builder")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, StartStopBuilderPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, StartStopBuilderPacket::pos,
            StartStopBuilderPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void sendToServer(BlockPos pos) {
        PacketDistributor.sendToServer(new StartStopBuilderPacket(pos));
    }

    public static void handle(StartStopBuilderPacket packet, IPayloadContext context) {
        // The work is deferred so the block entity is touched on the main game thread, not the
        // network thread the handler is called on.
        context.enqueueWork(() -> {
            if (context.player() instanceof ServerPlayer player) {
                // Requests for blocks beyond the player's interaction range plus a 4.0 block
                // margin are dropped silently, so a client cannot toggle distant builders.
                if (!player.canInteractWithBlock(packet.pos, 4.0)) {
                    return;
                }
                BlockEntity be = player.level().getBlockEntity(packet.pos);
                // A position with no block entity, or with one of another type, is ignored.
                if (be instanceof SuperBuilderChunkBlockEntity builder) {
                    builder.toggleActive();
                }
            }
        });
    }
}
