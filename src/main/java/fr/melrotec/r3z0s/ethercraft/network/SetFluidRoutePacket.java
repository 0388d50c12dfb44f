/*
 * Routes a fluid on a fluid cable's network to one destination tank, or passes a null destination
 * through to the cable. The optional fluid id and the optional destination each travel behind a
 * presence flag. On the server thread the handler checks reach and requires the cable and a fluid
 * id. It rejects a destination that is not among the cable's network tanks, then hands a
 * FluidStack of amount 1000, the destination and true to setFluidDestination.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetFluidRoutePacket(
    BlockPos cablePos,
    ResourceLocation fluidId,
    BlockPos destination
) implements CustomPacketPayload {
    
    public static final Type<SetFluidRoutePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "set_fluid_route")
    );

    /**
     * Encode writes a flag before each optional field, and decode reads the same flags in the same
     * order. A mismatch would shift every later read.
     */
    public static final StreamCodec<FriendlyByteBuf, SetFluidRoutePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetFluidRoutePacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            boolean hasFluid = buf.readBoolean();
            ResourceLocation fluidId = hasFluid ? buf.readResourceLocation() : null;
            boolean hasDest = buf.readBoolean();
            BlockPos dest = hasDest ? buf.readBlockPos() : null;
            return new SetFluidRoutePacket(pos, fluidId, dest);
        }

        @Override
        public void encode(FriendlyByteBuf buf, SetFluidRoutePacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeBoolean(packet.fluidId != null);
            if (packet.fluidId != null) {
                buf.writeResourceLocation(packet.fluidId);
            }
            buf.writeBoolean(packet.destination != null);
            if (packet.destination != null) {
                buf.writeBlockPos(packet.destination);
            }
        }
    };

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level == null) return;

            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof FluidCableBlockEntity cable) {
                if (fluidId == null) return;
                // A null destination skips the membership check and reaches setFluidDestination as
                // null. A non-null destination must be a key of getTanksInNetwork, so a position
                // outside the network is dropped.
                if (destination != null && !cable.getTanksInNetwork().containsKey(destination)) return;
                
                // The id is resolved through the built-in fluid registry on the server.
                Fluid fluid = BuiltInRegistries.FLUID.get(fluidId);
                if (fluid != null) {
                    cable.setFluidDestination(new FluidStack(fluid, 1000), destination, true);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
