/*
 * Assigns one end of a fluid cable's transfer to a block position. isPointA chooses the end: true
 * sets the source tank and false sets the destination tank of the FluidCableBlockEntity at
 * cablePos. The handler runs on the server thread and acts only when the cable is within the
 * player's reach plus 4 blocks.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetCablePointPacket(BlockPos cablePos, BlockPos targetPos, boolean isPointA) implements CustomPacketPayload {
    
    public static final Type<SetCablePointPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "set_cable_point")
    );

    /**
     * The wire order is the cable position, the target position, then the flag as a boolean, and
     * the composite decoder rebuilds the record in that order.
     */
    public static final StreamCodec<FriendlyByteBuf, SetCablePointPacket> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, SetCablePointPacket::cablePos,
        BlockPos.STREAM_CODEC, SetCablePointPacket::targetPos,
        ByteBufCodecs.BOOL, SetCablePointPacket::isPointA,
        SetCablePointPacket::new
    );

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level == null) return;

            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            // Any other block entity at the position is ignored without a reply.
            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof FluidCableBlockEntity cable) {
                if (isPointA) {
                    cable.setSourceTank(targetPos);
                } else {
                    cable.setDestTank(targetPos);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
