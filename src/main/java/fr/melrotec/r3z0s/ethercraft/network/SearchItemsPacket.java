/*
 * Handles a client request to search the storage block and show one page of matching slots. On the
 * server thread it first checks that the sender is a server player, that a
 * SuperStorageUltimateBlockEntity sits at the sent position and that the player's open menu
 * belongs to that same position. It then records the term and page on the menu, and
 * sendSearchResults builds a 384-entry page that SyncStoragePagePacket sends back.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperStorageUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Paquet de recherche d'items dans le SuperStorageUltimate.
 * Envoyé du client au serveur.
 */
public record SearchItemsPacket(
        BlockPos pos,
        String searchTerm,
        int page
) implements CustomPacketPayload {

    public static final Type<SearchItemsPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "search_items")
    );

    /**
     * Writes the position, then the term as UTF-8, then the page as an int, and decodes in that
     * same order into the constructor.
     */
    public static final StreamCodec<ByteBuf, SearchItemsPacket> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SearchItemsPacket::pos,
            ByteBufCodecs.STRING_UTF8, SearchItemsPacket::searchTerm,
            ByteBufCodecs.INT, SearchItemsPacket::page,
            SearchItemsPacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SearchItemsPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player contextPlayer = ctx.player();
            if (!(contextPlayer instanceof ServerPlayer player)) return;

            BlockEntity be = player.level().getBlockEntity(packet.pos);
            if (!(be instanceof SuperStorageUltimateBlockEntity storage)) return;

            // Vérifie si le joueur a le menu ouvert correspondant
            AbstractContainerMenu containerMenu = player.containerMenu;
            // This drops packets for a storage the player no longer has open, or for a different
            // storage than the one whose menu is shown.
            if (!(containerMenu instanceof SuperStorageUltimateMenu menu) ||
                    !menu.getPos().equals(packet.pos)) return;

            // An empty term switches search mode off, and the empty string is still passed along.
            menu.setSearchMode(!packet.searchTerm.isEmpty(), packet.searchTerm);
            menu.setCurrentPage(packet.page);

            // Envoie les résultats au client
            sendSearchResults(player, packet.pos, packet.searchTerm, packet.page, storage);
        });
    }

    /**
     * Effectue la recherche et envoie les résultats au joueur.
     */
    private static void sendSearchResults(ServerPlayer player, BlockPos pos, String searchTerm, int page, SuperStorageUltimateBlockEntity storage) {
        // Cherche les slots correspondant à la recherche
        List<Integer> results = storage.searchItems(searchTerm);

        // Calcule le nombre de pages
        int totalPages = (int) Math.ceil(results.size() / 384.0);

        // Calcule l'offset de la page
        int start = (int) Math.max(0, Math.min((long) page * 384, results.size()));
        // With 800 matches, totalPages is 3, and page 2 gives start 768 and end 800, so 32 entries
        // are filled. A page past the end clamps start to the result count and yields an empty
        // page, while a negative page clamps start to 0 and shows the first entries. The long cast
        // keeps page times 384 from overflowing int.
        int end = Math.min(start + 384, results.size());

        // Prépare les items et counts pour cette page
        ItemStack[] stacks = new ItemStack[384];
        long[] counts = new long[384];

        for (int i = start; i < end; i++) {
            int globalSlot = results.get(i);
            stacks[i - start] = storage.getSlotStack(globalSlot);
            counts[i - start] = storage.getSlotCount(globalSlot);
        }

        // Remplit le reste avec des items vides
        for (int i = end - start; i < 384; i++) {
            // New array slots start as null, so every slot after the matches gets ItemStack.EMPTY
            // and count 0, and the reply always holds 384 filled entries.
            stacks[i] = ItemStack.EMPTY;
            counts[i] = 0;
        }

        // Envoie au client
        SyncStoragePagePacket.sendPageToPlayer(player, pos, page, stacks, counts, searchTerm, totalPages);
    }
}
