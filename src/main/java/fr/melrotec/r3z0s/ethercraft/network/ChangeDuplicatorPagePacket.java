/*
 * Asks the server to show a different page of the duplicator menu for a given block and mod id.
 * The record's three fields travel through STREAM_CODEC. handle then reopens the menu on the
 * server at the new page and sends the same three values to the client as menu-opening data.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.screen.custom.ModDuplicatorMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record ChangeDuplicatorPagePacket(
        String modId,
        BlockPos pos,
        int newPage
) implements CustomPacketPayload {
    public static final Type<ChangeDuplicatorPagePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "change_dup_page")
    );

    /**
     * Fields are encoded as a UTF-8 string, then a block position, then an int, and are decoded
     * into the record constructor in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ChangeDuplicatorPagePacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, ChangeDuplicatorPagePacket::modId,
            BlockPos.STREAM_CODEC, ChangeDuplicatorPagePacket::pos,
            ByteBufCodecs.INT, ChangeDuplicatorPagePacket::newPage,
            ChangeDuplicatorPagePacket::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(ChangeDuplicatorPagePacket packet, IPayloadContext ctx) {
        // enqueueWork moves the body onto the main game thread, where reading the player and
        // opening menus is allowed.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();

            // Only server players within 4 blocks of interaction reach of pos get the menu; anyone
            // else is ignored without a reply.
            if (player instanceof ServerPlayer serverPlayer && serverPlayer.canInteractWithBlock(packet.pos, 4.0)) {
                // The title nests a translated mod name, taken from the key "mod.title." plus
                // modId, inside the duplicator title format.
                Component title = Component.translatable("container.ethercraft.mod_duplicator.format",
                        Component.translatable("mod.title." + packet.modId));

                // Reopen the menu on the requested page; the client reads the same data from the buffer
                serverPlayer.openMenu(new SimpleMenuProvider((id, inv, p) -> new ModDuplicatorMenu(
                        id, inv, packet.modId, packet.pos, packet.newPage
                ), title), buf -> {
                    // These writes must keep the same order and types the client reads back:
                    // string, then position, then int.
                    buf.writeUtf(packet.modId);
                    buf.writeBlockPos(packet.pos);
                    buf.writeInt(packet.newPage);
                });
            }
        });
    }
}
