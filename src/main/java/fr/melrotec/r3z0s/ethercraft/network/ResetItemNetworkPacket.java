/*
 * Asks the server to clear all data of the item cable at a position, and the codec holds just the
 * position. handle queues the work on the game thread and requires a level and a player within
 * reach. It calls resetAllData only if the block entity there is an item cable.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ResetItemNetworkPacket(BlockPos pos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ResetItemNetworkPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "reset_item_network"));

    /**
     * This composite writes only the block position, so the whole payload is one encoded position.
     */
    public static final StreamCodec<FriendlyByteBuf, ResetItemNetworkPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ResetItemNetworkPacket::pos,
            ResetItemNetworkPacket::new);

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            if (level != null && ctx.player().canInteractWithBlock(pos, 4.0)) {
                net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(pos);
                // A fluid cable, or any other block entity at this position, is left as it is.
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    cable.resetAllData();
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
