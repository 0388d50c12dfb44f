/*
 * Carries a quarry's position and six integers from client to server, using the same wire layout
 * as the pump packet. On the server, handle looks up the block entity at that position and, if it
 * is a quarry the player can still use, has it reset its area from its own card.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperQuarryChunkBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateQuarryAreaPacket(BlockPos pos, int ax, int ay, int az, int bx, int by, int bz) implements CustomPacketPayload {
    public static final Type<UpdateQuarryAreaPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "update_quarry_area"));
    /**
     * The encoder and decoder must agree on field order: position first, then ax, ay, az, bx, by,
     * bz.
     */
    public static final StreamCodec<ByteBuf, UpdateQuarryAreaPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { BlockPos.STREAM_CODEC.encode(buf, p.pos); ByteBufCodecs.INT.encode(buf, p.ax); ByteBufCodecs.INT.encode(buf, p.ay); ByteBufCodecs.INT.encode(buf, p.az); ByteBufCodecs.INT.encode(buf, p.bx); ByteBufCodecs.INT.encode(buf, p.by); ByteBufCodecs.INT.encode(buf, p.bz); },
            buf -> new UpdateQuarryAreaPacket(BlockPos.STREAM_CODEC.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf))
    );

    public static void handle(UpdateQuarryAreaPacket p, IPayloadContext ctx) {
        // The work is queued onto the main server thread, because the level must not be read from
        // the network thread that decodes the packet.
        ctx.enqueueWork(() -> {
            var level = ctx.player().level();
            var be = level.getBlockEntity(p.pos);
            // A missing or different block entity, or a player who no longer passes
            // stillValidBlockEntity, leaves the quarry unchanged.
            if (be instanceof SuperQuarryChunkBlockEntity quarry && Container.stillValidBlockEntity(quarry, ctx.player())) {
                quarry.setAreaFromCard(); // the area of the card in the quarry on the server, not any corners a client names
            }
        });
    }

    public void sendToServer() {
        PacketDistributor.sendToServer(this);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
