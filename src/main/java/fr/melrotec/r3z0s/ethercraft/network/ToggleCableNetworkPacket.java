/*
 * Handles a player's request to switch a fluid cable's network on or off. After checking that the
 * position is loaded and within 4 blocks' reach of the player, it toggles the cable at pos, logs
 * the change and plays a beacon sound on the server. The state is read before and after the toggle
 * so the sound matches the actual transition.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.EtherCraft;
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

public record ToggleCableNetworkPacket(BlockPos pos) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<ToggleCableNetworkPacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "toggle_cable_network"));

    public static final StreamCodec<FriendlyByteBuf, ToggleCableNetworkPacket> STREAM_CODEC =
            StreamCodec.composite(BlockPos.STREAM_CODEC, ToggleCableNetworkPacket::pos, ToggleCableNetworkPacket::new);

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            // The loaded check stops getBlockEntity from reaching into an unloaded chunk, and the
            // reach check ignores requests for blocks the player could not click themselves.
            if (level != null && level.isLoaded(pos) && ctx.player().canInteractWithBlock(pos, 4.0)) {
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof FluidCableBlockEntity cable) {
                    boolean oldState = cable.getNetworkActive();
                    cable.toggleNetworkActive();
                    boolean newState = cable.getNetworkActive();

                    EtherCraft.LOGGER.debug("Réseau basculé de " + oldState + " à " + newState);

                    // Jouer un son selon le changement d'état
                    if (level instanceof ServerLevel serverLevel) {
                        // A null player in playSound makes every nearby player hear it, the sender
                        // included. Activation plays at pitch 1.5 and deactivation at 0.5, both at
                        // volume 0.8; if the toggle left the state unchanged, no sound plays.
                        if (newState && !oldState) {
                            serverLevel.playSound(null, pos,
                                    SoundEvents.BEACON_ACTIVATE,
                                    SoundSource.BLOCKS, 0.8F, 1.5F);
                        } else if (!newState && oldState) {
                            serverLevel.playSound(null, pos,
                                    SoundEvents.BEACON_DEACTIVATE,
                                    SoundSource.BLOCKS, 0.8F, 0.5F);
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
