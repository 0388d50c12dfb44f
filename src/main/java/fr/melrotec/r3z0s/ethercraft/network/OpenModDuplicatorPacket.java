/*
 * Opens a duplicator menu for one mod at a block position. The packet carries the mod id and the
 * position. On the server, a player within reach gets a SimpleMenuProvider whose title nests the
 * mod's translated title inside a format key, and whose factory builds a ModDuplicatorMenu from
 * the mod id, the position and 0.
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
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenModDuplicatorPacket(String modId, BlockPos pos) implements CustomPacketPayload {
    public static final Type<OpenModDuplicatorPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "open_mod_duplicator"));

    public static final StreamCodec<RegistryFriendlyByteBuf, OpenModDuplicatorPacket> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, OpenModDuplicatorPacket::modId,
            BlockPos.STREAM_CODEC, OpenModDuplicatorPacket::pos,
            OpenModDuplicatorPacket::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(OpenModDuplicatorPacket packet, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer serverPlayer && serverPlayer.canInteractWithBlock(packet.pos(), 4.0)) {
                // For a mod id "abc" the inner key is "mod.title.abc", and it is passed as the
                // argument of the container format string.
                Component title = Component.translatable("container.ethercraft.mod_duplicator.format",
                        Component.translatable("mod.title." + packet.modId()));

                serverPlayer.openMenu(new SimpleMenuProvider(
                        (id, inv, p) -> new ModDuplicatorMenu(id, inv, packet.modId(), packet.pos(), 0),
                        title
                ), buf -> {
                    // The extra data follows the server menu's constructor arguments in the same
                    // order (mod id, position, then the same 0), so both sides receive matching
                    // values.
                    buf.writeUtf(packet.modId());
                    buf.writeBlockPos(packet.pos());
                    buf.writeInt(0);
                });
            }
        });
    }
}
