/*
 * Carries a super pump's state from the server to clients and applies it to the matching block
 * entity: energy, running flag, work area bounds, tank contents given as a fluid registry id and
 * an amount, and an optional mining position. The server builds a packet and calls sendToClient,
 * which reaches every player in that dimension. The codec writes the fields in a fixed order and
 * reads them back in the same order. handle then runs on the game thread, updates the block entity
 * at pos and, on the client, hands the mining position to the render handler.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperPumpFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.client.PumpRenderHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

public record SyncPumpDataPacket(
        BlockPos pos, int energy, boolean active,
        int minX, int minY, int minZ, int maxX, int maxY, int maxZ,
        int fluidAmount, String fluidName,
        @Nullable BlockPos miningPos
) implements CustomPacketPayload {

    /**
     * Channel id ethercraft:sync_pump; client and server must register the same id and codec for
     * the payload to be recognized.
     */
    public static final Type<SyncPumpDataPacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_pump"));

    /**
     * Fields go out as fixed four-byte ints and one-byte booleans, so decode must read exactly the
     * same sequence; adding or reordering a field means changing both lambdas together.
     */
    public static final StreamCodec<ByteBuf, SyncPumpDataPacket> STREAM_CODEC =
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
                        ByteBufCodecs.INT.encode(buf, packet.fluidAmount);
                        ByteBufCodecs.STRING_UTF8.encode(buf, packet.fluidName);
                        // Drapeau de présence suivi de la position de minage
                        if (packet.miningPos != null) {
                            ByteBufCodecs.BOOL.encode(buf, true);
                            BlockPos.STREAM_CODEC.encode(buf, packet.miningPos);
                        } else {
                            ByteBufCodecs.BOOL.encode(buf, false);
                        }
                    },
                    buf -> {
                        BlockPos pos = BlockPos.STREAM_CODEC.decode(buf);
                        int energy = ByteBufCodecs.INT.decode(buf);
                        boolean active = ByteBufCodecs.BOOL.decode(buf);
                        int minX = ByteBufCodecs.INT.decode(buf);
                        int minY = ByteBufCodecs.INT.decode(buf);
                        int minZ = ByteBufCodecs.INT.decode(buf);
                        int maxX = ByteBufCodecs.INT.decode(buf);
                        int maxY = ByteBufCodecs.INT.decode(buf);
                        int maxZ = ByteBufCodecs.INT.decode(buf);
                        int fluidAmount = ByteBufCodecs.INT.decode(buf);
                        String fluidName = ByteBufCodecs.STRING_UTF8.decode(buf);
                        // Reads the presence flag written before the optional position; false
                        // means no position bytes follow and miningPos stays null.
                        boolean hasMining = ByteBufCodecs.BOOL.decode(buf);
                        BlockPos miningPos = hasMining ? BlockPos.STREAM_CODEC.decode(buf) : null;
                        return new SyncPumpDataPacket(
                                pos, energy, active,
                                minX, minY, minZ, maxX, maxY, maxZ,
                                fluidAmount, fluidName, miningPos);
                    }
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SyncPumpDataPacket packet, IPayloadContext ctx) {
        // Work is queued onto the main game thread because the network thread must not touch the
        // level or block entities.
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            BlockEntity blockEntity = level.getBlockEntity(packet.pos);
            // A packet whose position holds no block entity, or one of another type (for example
            // an unloaded chunk on the client), is silently dropped.
            if (blockEntity instanceof SuperPumpFluidBlockEntity be) {
                be.setEnergyStored(packet.energy);
                be.setActive(packet.active);
                be.setArea(
                        new BlockPos(packet.minX, packet.minY, packet.minZ),
                        new BlockPos(packet.maxX, packet.maxY, packet.maxZ)
                );

                // An empty name or "minecraft:empty" skips the registry lookup; a name with no
                // registered fluid also ends as EMPTY through orElse, and the tank is still set
                // with the sent amount.
                Fluid fluid = Fluids.EMPTY;
                if (!packet.fluidName.isEmpty() && !"minecraft:empty".equals(packet.fluidName)) {
                    ResourceLocation fluidLoc = ResourceLocation.parse(packet.fluidName);
                    ResourceKey<Fluid> fluidKey = ResourceKey.create(Registries.FLUID, fluidLoc);
                    fluid = level.registryAccess()
                            .lookupOrThrow(Registries.FLUID)
                            .get(fluidKey)
                            .map(Holder::value)
                            .orElse(Fluids.EMPTY);
                }
                be.getTank().setFluid(new FluidStack(fluid, packet.fluidAmount));

                // Stocker miningPos côté client pour le renderer
                if (level.isClientSide) {
                    PumpRenderHandler.updateMiningPos(
                            packet.pos, packet.miningPos);
                }
            }
        });
    }

    /**
     * Does nothing when called with a client-side level; on a ServerLevel it sends this packet to
     * all players in that dimension, not only those near the pump.
     */
    public void sendToClient(Level level) {
        if (level instanceof ServerLevel serverLevel)
            PacketDistributor.sendToPlayersInDimension(serverLevel, this);
    }

    @Override public @Nullable BlockPos miningPos() { return miningPos; }
}
