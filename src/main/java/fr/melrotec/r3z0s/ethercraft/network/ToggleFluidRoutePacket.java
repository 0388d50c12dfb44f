/*
 * Carries a client request to flip whether one fluid is routed through a fluid cable, and applies
 * it on the server. The codec writes the cable position, a presence flag and, only when set, the
 * fluid id. On the server thread, handle checks reach, finds the FluidCableBlockEntity at that
 * position, resolves the id in the fluid registry and hands the cable a stack of that fluid.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet pour toggler la route d'un fluide (Client -> Serveur)
 */
public record ToggleFluidRoutePacket(BlockPos cablePos, net.minecraft.resources.ResourceLocation fluidId) implements CustomPacketPayload {

    /**
     * Payload id ethercraft:toggle_fluid_route; type() returns it so the network layer can pair
     * this record with STREAM_CODEC.
     */
    public static final CustomPacketPayload.Type<ToggleFluidRoutePacket> TYPE = new CustomPacketPayload.Type<>(
            net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ethercraft", "toggle_fluid_route"));

    public static final StreamCodec<FriendlyByteBuf, ToggleFluidRoutePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ToggleFluidRoutePacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            // The flag mirrors encode, so a null fluidId survives the round trip: writing (pos,
            // null) puts the position and a false boolean, and decoding reads no id and gives back
            // (pos, null).
            boolean hasFluid = buf.readBoolean();
            net.minecraft.resources.ResourceLocation fluidId = hasFluid ? buf.readResourceLocation() : null;
            return new ToggleFluidRoutePacket(pos, fluidId);
        }

        @Override
        public void encode(FriendlyByteBuf buf, ToggleFluidRoutePacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeBoolean(packet.fluidId != null);
            if (packet.fluidId != null) {
                buf.writeResourceLocation(packet.fluidId);
            }
        }
    };

    public void handle(IPayloadContext ctx) {
        // Work is queued to the main server thread, so the level and the block entity are read
        // there rather than on the network thread.
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            if (level != null) {
                // Requests for a cable outside the player's interaction range, with 4.0 passed as
                // the extra distance, are dropped before the block entity is looked up.
                if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;
                net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity cable) {
                    // A packet sent without a fluid id changes nothing.
                    if (fluidId == null) return;
                    net.minecraft.world.level.material.Fluid fluid = net.minecraft.core.registries.BuiltInRegistries.FLUID.get(fluidId);
                    if (fluid != null) {
                        // The cable gets a stack with a fixed amount of 1000; only the fluid comes
                        // from the packet.
                        cable.toggleFluidRoute(new net.neoforged.neoforge.fluids.FluidStack(fluid, 1000));
                    }
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
