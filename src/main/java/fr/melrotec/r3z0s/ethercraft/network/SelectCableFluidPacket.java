/*
 * Lets a client pick or clear the fluid that a fluid cable works with. The packet carries the
 * cable position and an optional fluid id. On the server thread the handler checks that the
 * position is loaded and within reach. It then sets a FluidStack of amount 1000 of that fluid on
 * the FluidCableBlockEntity, or clears the selection when no id was sent.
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

public record SelectCableFluidPacket(
    BlockPos cablePos,
    ResourceLocation fluidId
) implements CustomPacketPayload {
    
    public static final Type<SelectCableFluidPacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "select_cable_fluid")
    );

    /**
     * The codec is written by hand because the id may be null. A boolean flag comes before it, and
     * the id is written only when the flag is true, so encode and decode must keep this exact
     * order.
     */
    public static final StreamCodec<FriendlyByteBuf, SelectCableFluidPacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SelectCableFluidPacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            boolean hasFluid = buf.readBoolean();
            ResourceLocation fluidId = hasFluid ? buf.readResourceLocation() : null;
            return new SelectCableFluidPacket(pos, fluidId);
        }

        @Override
        public void encode(FriendlyByteBuf buf, SelectCableFluidPacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeBoolean(packet.fluidId != null);
            if (packet.fluidId != null) {
                buf.writeResourceLocation(packet.fluidId);
            }
        }
    };

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level == null) return;
            // The loaded check comes first so that an unloaded position is never looked up.
            // canInteractWithBlock then requires the cable to be within the player's block reach
            // plus 4 blocks.
            if (!level.isLoaded(cablePos) || !ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof FluidCableBlockEntity cable) {
                if (fluidId == null) {
                    cable.setSelectedFluid(null);
                } else {
                    Fluid fluid = BuiltInRegistries.FLUID.get(fluidId);
                    if (fluid != null) {
                        cable.setSelectedFluid(new FluidStack(fluid, 1000));
                    }
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
