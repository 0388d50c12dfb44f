/*
 * Client-to-server request that sets a chunk quarry active or inactive. The record carries the
 * position and the desired flag rather than asking for a flip. The client calls sendToServer; the
 * server runs the static handle on its main thread, where the SuperQuarryChunkBlockEntity at the
 * position receives the flag through setActive.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperQuarryChunkBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleQuarryPacket(BlockPos pos, boolean active) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ToggleQuarryPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "toggle_quarry"));

    /**
     * Wire order is position first, then one boolean; the decoding lambda reads them in the same
     * order because constructor arguments are evaluated left to right.
     */
    public static final StreamCodec<ByteBuf, ToggleQuarryPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                BlockPos.STREAM_CODEC.encode(buf, p.pos);
                ByteBufCodecs.BOOL.encode(buf, p.active);
            },
            buf -> new ToggleQuarryPacket(BlockPos.STREAM_CODEC.decode(buf), ByteBufCodecs.BOOL.decode(buf))
    );

    /**
     * Both tests must hold: the block entity is a quarry and the player is within interaction
     * range with 4.0 as the extra distance; otherwise nothing happens.
     */
    public static void handle(ToggleQuarryPacket p, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(p.pos);
            if (blockEntity instanceof SuperQuarryChunkBlockEntity be && ctx.player().canInteractWithBlock(p.pos, 4.0)) {
                be.setActive(p.active);
            }
        });
    }

    /**
     * Sends this payload from the client to the server.
     */
    public void sendToServer() {
        PacketDistributor.sendToServer(this);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
