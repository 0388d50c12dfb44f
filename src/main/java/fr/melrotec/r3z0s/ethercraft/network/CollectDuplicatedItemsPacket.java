/*
 * Lets a player ask the server to move everything held by an open duplicator menu into their own
 * inventory. The packet carries a mod id and a block position, encoded as a UTF-8 string followed
 * by a position.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.screen.custom.ModDuplicatorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CollectDuplicatedItemsPacket(String modId, BlockPos pos) implements CustomPacketPayload {

    public static final Type<CollectDuplicatedItemsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "collect_duplicated_items")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, CollectDuplicatedItemsPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, CollectDuplicatedItemsPacket::modId,
            BlockPos.STREAM_CODEC, CollectDuplicatedItemsPacket::pos,
            CollectDuplicatedItemsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(CollectDuplicatedItemsPacket packet, IPayloadContext ctx) {
        // Runs on the main thread and acts on whatever menu the server player currently has open.
        // Nothing happens unless that menu is a ModDuplicatorMenu.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();

            if (player instanceof ServerPlayer serverPlayer) {
                if (serverPlayer.containerMenu instanceof ModDuplicatorMenu menu) {
                    // How the items are moved, including what happens when the player's inventory
                    // is full, is up to transferAllToPlayer.
                    menu.transferAllToPlayer(serverPlayer);
                }
            }
        });
    }
}
