/*
 * Flips the network state of the fluid cable at pos when the requesting player is within 4 blocks
 * of it, then plays a beacon activate or deactivate sound that matches the change. Unlike the
 * cable network toggle, it does not check whether the position is loaded and writes no log line.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.FluidCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ToggleCablePacket(BlockPos pos) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ToggleCablePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "toggle_cable"));

    public static final StreamCodec<FriendlyByteBuf, ToggleCablePacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, ToggleCablePacket::pos,
                    ToggleCablePacket::new);

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            // The 4.0-block reach check rejects requests for cables the player could not interact
            // with directly; a null level also ends the handler.
            if (level != null && ctx.player().canInteractWithBlock(pos, 4.0)) {
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof FluidCableBlockEntity cableEntityBuffered) {
                    // State is read on both sides of the toggle so the sound reflects the real
                    // transition; when the values before and after are equal, nothing plays.
                    boolean oldState = cableEntityBuffered.isNetworkActive();
                    cableEntityBuffered.toggleNetworkActive();
                    boolean newState = cableEntityBuffered.isNetworkActive();

                    // Jouer un son lors de l'activation/désactivation
                    if (level instanceof ServerLevel serverLevel) {
                        // Passing null as the player makes the sound reach all nearby players,
                        // including the sender; it plays at pitch 1.5 on activation and 0.5 on
                        // deactivation, at volume 0.8.
                        if (newState && !oldState) {
                            // Réseau activé
                            serverLevel.playSound(null, pos,
                                    SoundEvents.BEACON_ACTIVATE,
                                    SoundSource.BLOCKS,
                                    0.8f, 1.5f);
                        } else if (!newState && oldState) {
                            // Réseau désactivé
                            serverLevel.playSound(null, pos,
                                    SoundEvents.BEACON_DEACTIVATE,
                                    SoundSource.BLOCKS,
                                    0.8f, 0.5f);
                        }
                    }
                }
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
