/*
 * Sends a super quarry's energy, running flag and work area from the server to every player in the
 * dimension, then applies them to the block entity at pos on the receiving side. The codec writes
 * nine fields in a fixed order, and the decoder reads them in that same order as constructor
 * arguments. handle queues the update on the game thread.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperQuarryChunkBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncQuarryDataPacket(
        BlockPos pos, int energy, boolean active,
        int minX, int minY, int minZ, int maxX, int maxY, int maxZ) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncQuarryDataPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_quarry"));

    /**
     * Decoding relies on Java evaluating constructor arguments left to right, which matches the
     * encode order of pos, energy, active, then the min and max corners; reordering the record
     * components breaks the wire format.
     */
    public static final StreamCodec<ByteBuf, SyncQuarryDataPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        BlockPos.STREAM_CODEC.encode(buf, packet.pos);
                        ByteBufCodecs.INT.encode(buf, packet.energy);
                        ByteBufCodecs.BOOL.encode(buf, packet.active);
                        ByteBufCodecs.INT.encode(buf, packet.minX);
                        ByteBufCodecs.INT.encode(buf, packet.minY);
                        ByteBufCodecs.INT.encode(buf, packet.minZ);
                        ByteBufCodecs.INT.encode(buf, packet.maxX);
                        ByteBufCodecs.INT.encode(buf, packet.maxY);
                        ByteBufCodecs.INT.encode(buf, packet.maxZ);
                    },
                    buf -> new SyncQuarryDataPacket(
                            BlockPos.STREAM_CODEC.decode(buf),
                            ByteBufCodecs.INT.decode(buf),
                            ByteBufCodecs.BOOL.decode(buf),
                            ByteBufCodecs.INT.decode(buf),
                            ByteBufCodecs.INT.decode(buf),
                            ByteBufCodecs.INT.decode(buf),
                            ByteBufCodecs.INT.decode(buf),
                            ByteBufCodecs.INT.decode(buf),
                            ByteBufCodecs.INT.decode(buf)
                    )
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncQuarryDataPacket packet, IPayloadContext ctx) {
        // Runs on the game thread; a missing or different block entity at pos makes the packet a
        // no-op.
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            BlockEntity blockEntity = level.getBlockEntity(packet.pos);
            if (blockEntity instanceof SuperQuarryChunkBlockEntity be) {
                be.setEnergyStored(packet.energy);
                be.setActive(packet.active);
                // When minX and maxX are both zero, the stored area is left as it is; any other
                // pair, e.g. minX=-16 and maxX=0, replaces both corners, and the Y and Z values
                // never decide this.
                if (packet.minX != 0 || packet.maxX != 0) {
                    be.setArea(
                            new BlockPos(packet.minX, packet.minY, packet.minZ),
                            new BlockPos(packet.maxX, packet.maxY, packet.maxZ)
                    );
                }
            }
        });
    }

    /**
     * Only a ServerLevel sends anything; on a client level the call is ignored.
     */
    public void sendToClient(Level level) {
        if (level instanceof ServerLevel serverLevel) {
            PacketDistributor.sendToPlayersInDimension(serverLevel, this);
        }
    }
}
