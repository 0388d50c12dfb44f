/*
 * Carries a client request to take an item back out of one stage of the x8 duplicator.
 * STREAM_CODEC encodes the position and slot, TYPE names the payload, and handle checks sender,
 * chunk and reach before calling retrieveInputItem.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX8BlockEntity;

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

/**
 * Packet for retrieving item from a specific slot/floor for x8 tier
 */
public record RetrieveInputPacketX8(BlockPos pos, int slot) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<RetrieveInputPacketX8> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "retrieve_input_x8")
    );

    /**
     * Position is written first, then slot as a fixed four-byte int, and both are read in that
     * order; slot 2 travels as 00 00 00 02, so both ends must share this layout.
     */
    public static final StreamCodec<FriendlyByteBuf, RetrieveInputPacketX8> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RetrieveInputPacketX8::pos,
            StreamCodec.of((buf, value) -> buf.writeInt(value), buf -> buf.readInt()), RetrieveInputPacketX8::slot,
            RetrieveInputPacketX8::new
    );

    @Override
    public @NotNull CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(RetrieveInputPacketX8 data, IPayloadContext context) {
        // Queued so every check and the retrieval run on the main server thread, where world state
        // is read and changed.
        context.enqueueWork(() -> {
            Player player = context.player();
            // Only a server player continues; any other player from the context makes the packet a
            // no-op.
            if (player instanceof ServerPlayer serverPlayer) {
                Level level = serverPlayer.level();
                BlockPos pos = data.pos();
                // Rejects a position in an unloaded chunk, or beyond the player's interaction
                // range plus 4.0 blocks, before getBlockEntity is reached.
                if (!level.isLoaded(pos) || !serverPlayer.canInteractWithBlock(pos, 4.0)) {
                    return;
                }
                BlockEntity blockEntity = level.getBlockEntity(pos);
                // Any block entity other than an x8 duplicator at pos leaves the packet without
                // effect; slot goes through unchanged.
                if (blockEntity instanceof SuperDuplicatorX8BlockEntity duplicator) {
                    duplicator.retrieveInputItem(serverPlayer, data.slot());
                }
            }
        });
    }
}
