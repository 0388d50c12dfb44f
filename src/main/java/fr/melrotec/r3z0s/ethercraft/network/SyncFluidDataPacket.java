/*
 * Transfers a list of fluid ids and amounts for one fluid cable and hands it to that cable's
 * receiveFluidSync on the receiving side. FluidData entries are written after the cable position
 * and an int count. handle runs the update on the main thread once the cable is found.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;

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

public record SyncFluidDataPacket(BlockPos cablePos, List<FluidData> fluids) implements CustomPacketPayload {
    public static final Type<SyncFluidDataPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_fluid_data"));

    /**
     * One entry per fluid, holding its registry id and an int amount; write and read must keep
     * this order.
     */
    public record FluidData(ResourceLocation fluidId, int amount) {
        public void write(FriendlyByteBuf buf) {
            buf.writeResourceLocation(fluidId);
            buf.writeInt(amount);
        }

        public static FluidData read(FriendlyByteBuf buf) {
            return new FluidData(buf.readResourceLocation(), buf.readInt());
        }
    }

    public static final StreamCodec<FriendlyByteBuf, SyncFluidDataPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SyncFluidDataPacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            // The leading count fixes how many entries follow, so a list of two fluids is encoded
            // as the position, 2, then two id-amount pairs.
            int size = buf.readInt();
            List<FluidData> fluids = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                fluids.add(FluidData.read(buf));
            }
            return new SyncFluidDataPacket(pos, fluids);
        }

        @Override
        public void encode(FriendlyByteBuf buf, SyncFluidDataPacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeInt(packet.fluids.size());
            for (FluidData fluid : packet.fluids) {
                fluid.write(buf);
            }
        }
    };

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            // Nothing happens if the block entity at cablePos in the player's level is not a fluid
            // cable.
            if (level != null) {
                BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof FluidCableBlockEntity cable) {
                    cable.receiveFluidSync(fluids);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
