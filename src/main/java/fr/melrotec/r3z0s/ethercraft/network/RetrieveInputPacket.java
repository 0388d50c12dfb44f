package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX1BlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;

/**
 * Packet envoyé du client vers le serveur pour récupérer l'item potentiel dans un étage.
 * Semblable à RetrieveInputPacketX16 mais pour le SuperDuplicatorX1BlockEntity.
 */
public record RetrieveInputPacket(BlockPos pos) implements CustomPacketPayload {
    
    /**
     * Registered as ethercraft:retrieve_input. Both sides must register this same id, and each
     * tier uses its own path so payloads never reach another tier's handler.
     */
    public static final Type<RetrieveInputPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "retrieve_input")
    );
    
    /**
     * Only the block position is sent. retrieveInputItem here takes just the player, so unlike the
     * other tiers no slot index travels.
     */
    public static final StreamCodec<FriendlyByteBuf, RetrieveInputPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RetrieveInputPacket::pos,
            RetrieveInputPacket::new
    );
    
    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    /**
     * Handler serveur : reçoit le packet et appelle la méthode de retrait.
     * 
     * @param data Le packet reçu
     * @param context Le contexte du payload
     */
    public static void handle(RetrieveInputPacket data, IPayloadContext context) {
        // Exécuter sur le thread principal du serveur
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                Level level = serverPlayer.level();
                BlockPos pos = data.pos();
                // The position comes from the client. isLoaded runs first so getBlockEntity never
                // loads a chunk, and the reach check allows 4.0 beyond the player's block range.
                if (!level.isLoaded(pos) || !serverPlayer.canInteractWithBlock(pos, 4.0)) {
                    return;
                }
                BlockEntity blockEntity = level.getBlockEntity(pos);
                // If the block was broken or replaced before this ran, the request does nothing.
                if (blockEntity instanceof SuperDuplicatorX1BlockEntity duplicator) {
                    duplicator.retrieveInputItem(serverPlayer);
                }
            }
        });
    }
}
