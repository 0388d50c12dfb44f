/*
 * Sets the source container of the ItemCableBlockEntity at cablePos to sourcePos. The handler runs
 * on the main game thread and requires the cable to be within the player's block reach plus 4
 * blocks. Any other block entity at that position is ignored.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetItemSourcePacket(BlockPos cablePos, BlockPos sourcePos) implements CustomPacketPayload {
    
    public static final Type<SetItemSourcePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "set_item_source")
    );

    /**
     * Both positions go through BlockPos.STREAM_CODEC, cable first, so the decoder reads them back
     * in that order.
     */
    public static final StreamCodec<FriendlyByteBuf, SetItemSourcePacket> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, SetItemSourcePacket::cablePos,
        BlockPos.STREAM_CODEC, SetItemSourcePacket::sourcePos,
        SetItemSourcePacket::new
    );

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            // Returns early if the player has no level, before any reach check or lookup.
            if (level == null) return;

            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof ItemCableBlockEntity cable) {
                cable.setSourceContainer(sourcePos);
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
