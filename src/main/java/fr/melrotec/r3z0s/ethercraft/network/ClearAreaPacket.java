/*
 * Carries a block position from client to server, asking the SuperBuilderChunkBlockEntity there to
 * clear its area. sendToServer wraps the position in a packet. handle runs on the main thread,
 * checks the request and then calls clearArea.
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

public record ClearAreaPacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<ClearAreaPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "clear_area"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ClearAreaPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ClearAreaPacket::pos,
            ClearAreaPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Client-side helper, so callers only need to supply the block position.
     */
    public static void sendToServer(BlockPos pos) {
        PacketDistributor.sendToServer(new ClearAreaPacket(pos));
    }

    public static void handle(ClearAreaPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            Player generalPlayer = context.player();
            if (generalPlayer instanceof ServerPlayer player) {
                // Both checks run before the block entity lookup. A position that is not loaded,
                // or that lies beyond 4 blocks of interaction reach, ends the request with no
                // effect.
                if (!player.level().isLoaded(packet.pos) || !player.canInteractWithBlock(packet.pos, 4.0)) {
                    return;
                }
                BlockEntity be = player.level().getBlockEntity(packet.pos);
                // Any other block entity at the position, or none at all, is ignored.
                if (be instanceof SuperBuilderChunkBlockEntity builder) {
                    builder.clearArea();
                }
            }
        });
    }
}
