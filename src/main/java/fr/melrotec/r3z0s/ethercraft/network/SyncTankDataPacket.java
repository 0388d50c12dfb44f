/*
 * Syncs a super tank's list of fluids and its extraction switch to the receiving side, where
 * onSyncPacket on the tank block entity at pos applies them. The wire format is the position, an
 * int count, that many name, amount and extraction-flag triples, then the tank-wide flag.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperTankFluidBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncTankDataPacket(
        BlockPos pos,
        List<SyncTankDataPacket.FluidData> fluids,
        boolean extractionEnabled
) implements CustomPacketPayload {

    public static final Type<SyncTankDataPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_tank_data"));

    public static final StreamCodec<FriendlyByteBuf, SyncTankDataPacket> STREAM_CODEC =
            StreamCodec.of(
                    (buf, packet) -> {
                        buf.writeBlockPos(packet.pos);
                        buf.writeInt(packet.fluids.size());
                        for (FluidData fluid : packet.fluids) {
                            fluid.write(buf);
                        }
                        buf.writeBoolean(packet.extractionEnabled);
                    },
                    buf -> {
                        BlockPos pos = buf.readBlockPos();
                        int size = buf.readInt();
                        // The count read first decides how many entries follow; entries are read
                        // in the order written, so list order is preserved.
                        List<FluidData> fluids = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            fluids.add(FluidData.read(buf));
                        }
                        boolean extractionEnabled = buf.readBoolean();
                        return new SyncTankDataPacket(pos, fluids, extractionEnabled);
                    }
            );

    /**
     * Instance handler, so the record's own fields are read directly without a packet parameter.
     */
    public void handle(IPayloadContext ctx) {
        // Queued onto the game thread; nothing happens if no tank block entity is at pos.
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level != null) {
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof SuperTankFluidBlockEntity tank) {
                    tank.onSyncPacket(fluids, extractionEnabled);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * One fluid entry with its own extraction flag, separate from the packet-level flag; write and
     * read must keep the string, int, boolean order.
     */
    public record FluidData(String fluidName, int amount, boolean extractionEnabled) {
        public void write(FriendlyByteBuf buf) {
            buf.writeUtf(fluidName);
            buf.writeInt(amount);
            buf.writeBoolean(extractionEnabled);
        }

        public static FluidData read(FriendlyByteBuf buf) {
            return new FluidData(buf.readUtf(), buf.readInt(), buf.readBoolean());
        }
    }
}
