/*
 * Defines a payload that pairs a mod name string with a block position, registered under the
 * ethercraft "duplicate_from_list" id. The composite codec writes the string as length-prefixed
 * UTF-8 and then the position, and rebuilds the record through its canonical constructor in the
 * same order. Its handle method is static and takes the packet alongside the context.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DuplicateItemFromListPacket(String modName, BlockPos pos) implements CustomPacketPayload {
    public static final Type<DuplicateItemFromListPacket> TYPE =
            new Type<>(
                    ResourceLocation.fromNamespaceAndPath("ethercraft", "duplicate_from_list")
            );

    /**
     * The order of the pairs in composite fixes the wire order, so the sender and the receiver
     * must agree on it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DuplicateItemFromListPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8,
                    DuplicateItemFromListPacket::modName,
                    BlockPos.STREAM_CODEC,
                    DuplicateItemFromListPacket::pos,
                    DuplicateItemFromListPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(DuplicateItemFromListPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
        });
    }
}
