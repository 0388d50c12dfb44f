/*
 * Sends one page of a super storage's slots, each an item stack paired with a long count, from the
 * server to a single player, together with the active search term and the number of search result
 * pages. sendPageToPlayer either forwards prepared arrays or reads 384 consecutive slots from the
 * block entity. On the client, handle writes them into the open storage menu only when that menu
 * is for the same position and still shows the same page.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.SuperStorageUltimateBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.custom.SuperStorageUltimateMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncStoragePagePacket(
        BlockPos pos,
        int page,
        ItemStack[] stacks,
        long[] counts,
        String searchTerm,
        int totalPages
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncStoragePagePacket> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_page"));

    /**
     * Writes a four-byte length, then each stack through the optional codec, which accepts empty
     * stacks, so empty slots keep their place in the array; the registry-aware buffer is needed to
     * encode item stacks.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, ItemStack[]> ITEM_ARRAY_CODEC =
            new StreamCodec<>() {
                @Override
                public ItemStack[] decode(RegistryFriendlyByteBuf buf) {
                    int size = buf.readInt();
                    ItemStack[] arr = new ItemStack[size];
                    for (int i = 0; i < size; i++) arr[i] = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
                    return arr;
                }
                @Override
                public void encode(RegistryFriendlyByteBuf buf, ItemStack[] arr) {
                    buf.writeInt(arr.length);
                    for (ItemStack s : arr) ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, s);
                }
            };

    /**
     * Same layout as the item array, but counts use variable-length longs, so small counts take
     * few bytes while the long range still allows counts past the int limit.
     */
    private static final StreamCodec<ByteBuf, long[]> LONG_ARRAY_CODEC =
            new StreamCodec<>() {
                @Override
                public long[] decode(ByteBuf buf) {
                    int size = buf.readInt();
                    long[] arr = new long[size];
                    for (int i = 0; i < size; i++) arr[i] = ByteBufCodecs.VAR_LONG.decode(buf);
                    return arr;
                }
                @Override
                public void encode(ByteBuf buf, long[] arr) {
                    buf.writeInt(arr.length);
                    for (long l : arr) ByteBufCodecs.VAR_LONG.encode(buf, l);
                }
            };

    /**
     * Encodes the six components in the listed order and decodes them into the canonical
     * constructor in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncStoragePagePacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, SyncStoragePagePacket::pos,
                    ByteBufCodecs.INT, SyncStoragePagePacket::page,
                    ITEM_ARRAY_CODEC, SyncStoragePagePacket::stacks,
                    LONG_ARRAY_CODEC, SyncStoragePagePacket::counts,
                    ByteBufCodecs.STRING_UTF8, SyncStoragePagePacket::searchTerm,
                    ByteBufCodecs.INT, SyncStoragePagePacket::totalPages,
                    SyncStoragePagePacket::new
            );

    // Constructeur sans recherche (searchTerm vide, totalPages à 0)
    public SyncStoragePagePacket(BlockPos pos, int page, ItemStack[] stacks, long[] counts) {
        this(pos, page, stacks, counts, "", 0);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SyncStoragePagePacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var menu = ctx.player().containerMenu;
            if (menu instanceof SuperStorageUltimateMenu storageMenu) {
                // Drops packets for another storage or for a page the player has already left,
                // e.g. a late page 1 reply arriving after switching to page 2, so the cache never
                // shows the wrong slots.
                if (storageMenu.getPos().equals(packet.pos)
                        && storageMenu.getCurrentPage() == packet.page) {
                    storageMenu.updatePageCache(packet.stacks, packet.counts);
                    // A non-empty term turns search mode on; an empty term turns it off.
                    storageMenu.setSearchMode(!packet.searchTerm.isEmpty(), packet.searchTerm);
                    storageMenu.setTotalSearchPages(packet.totalPages);
                }
            }
        });
    }

    public static void sendPageToPlayer(ServerPlayer player, BlockPos pos, int page,
                                        ItemStack[] stacks, long[] counts, String searchTerm, int totalPages) {
        PacketDistributor.sendToPlayer(
                player, new SyncStoragePagePacket(pos, page, stacks, counts, searchTerm, totalPages));
    }

    public static void sendPageToPlayer(ServerPlayer player, BlockPos pos, int page) {
        var be = player.level().getBlockEntity(pos);
        if (be instanceof SuperStorageUltimateBlockEntity storage) {
            // Page n covers slots n*384 to n*384+383, so page 2 is slots 768 to 1151. Search
            // fields are sent blank and zero, which turns search mode off on the client.
            int first = page * 384;
            ItemStack[] stacks = new ItemStack[384];
            long[] counts = new long[384];
            for (int i = 0; i < stacks.length; i++) {
                int global = first + i;
                stacks[i] = storage.getSlotStack(global);
                counts[i] = storage.getSlotCount(global);
            }
            PacketDistributor.sendToPlayer(
                    player, new SyncStoragePagePacket(pos, page, stacks, counts, "", 0));
        }
    }
}
