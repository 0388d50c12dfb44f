/*
 * Carries a cable position, a tank position and a source flag to the server. On the server thread
 * the handler checks reach and looks up the FluidCableBlockEntity at cablePos. When isSource is
 * true it makes tankPos the cable's source tank, and when the flag is false the packet changes
 * nothing.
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

public record SetCableTankPacket(BlockPos cablePos, BlockPos tankPos, boolean isSource) implements CustomPacketPayload {
    
    public static final Type<SetCableTankPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "set_cable_tank")
    );

    /**
     * The codec writes both positions and then the flag, and decodes them in that order into the
     * constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, SetCableTankPacket> STREAM_CODEC = StreamCodec.composite(
        BlockPos.STREAM_CODEC, SetCableTankPacket::cablePos,
        BlockPos.STREAM_CODEC, SetCableTankPacket::tankPos,
        ByteBufCodecs.BOOL, SetCableTankPacket::isSource,
        SetCableTankPacket::new
    );

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level == null) return;

            // Reach is measured to the cable, not to the tank, with 4 blocks of slack beyond
            // normal block reach.
            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof FluidCableBlockEntity cable) {
                if (isSource) {
                    cable.setSourceTank(tankPos);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
