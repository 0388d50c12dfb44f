/*
 * Carries a client request to take an item back out of one stage of the x32 duplicator.
 * STREAM_CODEC encodes the position and slot, TYPE names the payload, and handle validates sender,
 * chunk and reach before calling retrieveInputItem.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX32BlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

public record RetrieveInputPacketX32(BlockPos pos, int slot) implements CustomPacketPayload {
    public static final Type<RetrieveInputPacketX32> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "retrieve_input_x32")
    );

    /**
     * Encodes pos first, then slot as a fixed-width four-byte int, and decodes them in the same
     * order; slot 5 travels as 00 00 00 05, and changing order or width breaks decoding unless
     * both sides change.
     */
    public static final StreamCodec<FriendlyByteBuf, RetrieveInputPacketX32> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RetrieveInputPacketX32::pos,
            StreamCodec.of((buf, value) -> buf.writeInt(value), buf -> buf.readInt()), RetrieveInputPacketX32::slot,
            RetrieveInputPacketX32::new
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RetrieveInputPacketX32 data, IPayloadContext context) {
        // The checks and retrieval run as queued work on the main server thread, where world state
        // is read and changed.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                Level level = serverPlayer.level();
                BlockPos pos = data.pos();
                // Bails out before getBlockEntity when the chunk at pos is not loaded or the block
                // lies beyond the player's interaction range plus 4.0 blocks.
                if (!level.isLoaded(pos) || !serverPlayer.canInteractWithBlock(pos, 4.0)) {
                    return;
                }
                BlockEntity blockEntity = level.getBlockEntity(pos);
                // Nothing happens unless pos holds an x32 duplicator; the slot is forwarded as
                // received.
                if (blockEntity instanceof SuperDuplicatorX32BlockEntity duplicator) {
                    duplicator.retrieveInputItem(serverPlayer, data.slot());
                }
            }
        });
    }
}
