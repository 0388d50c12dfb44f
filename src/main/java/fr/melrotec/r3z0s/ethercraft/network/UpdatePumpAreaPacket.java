/*
 * Carries a pump's position and six integers from client to server. STREAM_CODEC defines the wire
 * form, sendToServer starts the trip, and TYPE names the payload at both ends. On the server,
 * handle finds the pump at that position and sets its area from the two points stored on the card
 * in its first inventory slot.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperPumpFluidBlockEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.FluidCardItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdatePumpAreaPacket(BlockPos pos, int ax, int ay, int az, int bx, int by, int bz) implements CustomPacketPayload {
    public static final Type<UpdatePumpAreaPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "update_pump_area"));
    /**
     * The decoder must read the position and then the six integers in the same order the encoder
     * writes them, ax through bz; any swap would shift every later field.
     */
    public static final StreamCodec<ByteBuf, UpdatePumpAreaPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { BlockPos.STREAM_CODEC.encode(buf, p.pos); ByteBufCodecs.INT.encode(buf, p.ax); ByteBufCodecs.INT.encode(buf, p.ay); ByteBufCodecs.INT.encode(buf, p.az); ByteBufCodecs.INT.encode(buf, p.bx); ByteBufCodecs.INT.encode(buf, p.by); ByteBufCodecs.INT.encode(buf, p.bz); },
            buf -> new UpdatePumpAreaPacket(BlockPos.STREAM_CODEC.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf), ByteBufCodecs.INT.decode(buf))
    );

    public static void handle(UpdatePumpAreaPacket p, IPayloadContext ctx) {
        // enqueueWork moves the lookup off the network thread onto the main server thread, which
        // owns the level and its block entities.
        ctx.enqueueWork(() -> {
            var level = ctx.player().level();
            var be = level.getBlockEntity(p.pos);
            // Nothing happens if the position holds no pump, or if stillValidBlockEntity rejects
            // the player, for example because they are out of reach.
            if (be instanceof SuperPumpFluidBlockEntity pump && Container.stillValidBlockEntity(pump, ctx.player())) {
                // The area is the one the card in the pump holds on the server, not any corners a client names
                ItemStack card = pump.getInventory().getStackInSlot(0);
                BlockPos a = FluidCardItem.getPointA(card), b = FluidCardItem.getPointB(card);
                // If the card has only one corner set, or none, the pump keeps its current area.
                if (a != null && b != null) pump.setArea(a, b);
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
