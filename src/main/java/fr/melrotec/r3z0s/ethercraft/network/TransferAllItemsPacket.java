/*
 * Client-to-server request asking the item cable at a position to move all items at once. Only the
 * position is sent; the server-side handler checks reach and calls transferAllNow on the
 * ItemCableBlockEntity there, leaving what is moved to the cable.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record TransferAllItemsPacket(BlockPos pos) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<TransferAllItemsPacket> TYPE = new CustomPacketPayload.Type<>(
            net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ethercraft", "transfer_all_items")
    );

    /**
     * Single-field composite codec: the position is the entire payload.
     */
    public static final StreamCodec<FriendlyByteBuf, TransferAllItemsPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC,
            TransferAllItemsPacket::pos,
            TransferAllItemsPacket::new
    );

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            // Dropped unless the player is within interaction range of the cable, with 4.0 as the
            // allowance.
            if (level != null && ctx.player().canInteractWithBlock(pos, 4.0)) {
                net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity cable) {
                    // Any block entity other than an item cable at the position leaves the request
                    // without effect.
                    cable.transferAllNow();
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
