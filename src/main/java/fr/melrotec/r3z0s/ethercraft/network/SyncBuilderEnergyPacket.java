/*
 * Pushes a builder's energy value to players so their copy of the block entity holds it.
 * sendToClient broadcasts the position and amount, and handle writes the amount into the builder
 * found at that position.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperBuilderChunkBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncBuilderEnergyPacket(BlockPos pos, int energy) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncBuilderEnergyPacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_builder_energy")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, SyncBuilderEnergyPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SyncBuilderEnergyPacket::pos,
            ByteBufCodecs.INT, SyncBuilderEnergyPacket::energy,
            SyncBuilderEnergyPacket::new
    );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void sendToClient(BlockPos pos, int energy) {
        // Goes to every connected player, not only those near the block or in its dimension.
        PacketDistributor.sendToAllPlayers(new SyncBuilderEnergyPacket(pos, energy));
    }

    public static void handle(SyncBuilderEnergyPacket packet, IPayloadContext context) {
        context.enqueueWork(() -> {
            if (context.player() != null) {
                // The position is resolved in the receiving player's current level, so the update
                // applies only if a builder exists at that position in that level.
                BlockEntity be = context.player().level().getBlockEntity(packet.pos);
                if (be instanceof SuperBuilderChunkBlockEntity builder) {
                    builder.setEnergy(packet.energy);
                }
            }
        });
    }
}
