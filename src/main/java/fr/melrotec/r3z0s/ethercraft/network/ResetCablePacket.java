/*
 * Asks the server to wipe all data of the fluid cable at a position, and the codec carries only
 * the position. handle queues the work on the game thread and checks the level and the player's
 * reach. It calls resetAllData only when the block entity there is a fluid cable, then logs the
 * position at debug level.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.EtherCraft;
import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ResetCablePacket(BlockPos pos) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ResetCablePacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "reset_cable"));

    public static final StreamCodec<FriendlyByteBuf, ResetCablePacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, ResetCablePacket::pos,
            ResetCablePacket::new);

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            if (level != null && ctx.player().canInteractWithBlock(pos, 4.0)) {
                // Vérifier que c'est un câble à fluide
                net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(pos);
                // Any other block entity at the position, including an item cable, is left
                // untouched and nothing is logged.
                if (blockEntity instanceof FluidCableBlockEntity cable) {
                    cable.resetAllData();
                    EtherCraft.LOGGER.debug("Câble réinitialisé à " + pos);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
