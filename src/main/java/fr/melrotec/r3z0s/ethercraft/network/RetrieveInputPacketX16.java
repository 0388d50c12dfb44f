package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperDuplicatorX16BlockEntity;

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
 * Paquet envoyé du client vers le serveur pour récupérer un item
 * depuis un étage spécifique du multiplicateur x16.
 * 
 * @param pos Position du bloc
 * @param slot Numéro d'étage
 */
public record RetrieveInputPacketX16(BlockPos pos, int slot) implements CustomPacketPayload {
    
    /**
     * Identifiant unique du type de packet
     */
    public static final Type<RetrieveInputPacketX16> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "retrieve_input_x16")
    );
    
    /**
     * Codec de streaming pour la sérialisation/désérialisation
     */
    public static final StreamCodec<FriendlyByteBuf, RetrieveInputPacketX16> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, RetrieveInputPacketX16::pos,
            StreamCodec.of((buf, value) -> buf.writeInt(value), buf -> buf.readInt()), RetrieveInputPacketX16::slot,
            RetrieveInputPacketX16::new
    );
    
    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
    
    /**
     * Gère la réception du paquet côté serveur.
     * Appelle la méthode de retrait du BlockEntity.
     */
    public static void handle(RetrieveInputPacketX16 data, IPayloadContext context) {
        // The level may only be touched on the server main thread, so the work is queued rather
        // than run on the network thread.
        context.enqueueWork(() -> {
            Player player = context.player();
            // Only a server-side player can retrieve, so the payload has no effect on the client
            // side.
            if (player instanceof ServerPlayer serverPlayer) {
                Level level = serverPlayer.level();
                BlockPos pos = data.pos();
                // The position is client-supplied. It is ignored unless its chunk is loaded, which
                // keeps getBlockEntity from loading one, and it is within the player's reach plus
                // 4.0.
                if (!level.isLoaded(pos) || !serverPlayer.canInteractWithBlock(pos, 4.0)) {
                    return;
                }
                BlockEntity blockEntity = level.getBlockEntity(pos);
                if (blockEntity instanceof SuperDuplicatorX16BlockEntity duplicator) {
                    // The slot is forwarded exactly as decoded, and stage selection happens in the
                    // block entity.
                    duplicator.retrieveInputItem(serverPlayer, data.slot());
                }
            }
        });
    }
}
