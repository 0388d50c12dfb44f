/*
 * Asks the server to open the item cable's menu for the sending player, and the codec carries only
 * the cable position. handle runs on the game thread and requires a server player within reach. If
 * the block entity at the position is an item cable, it opens a menu whose building is left to the
 * cable's own createMenu, and the cable position goes to the client as extra data.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenCableScreenPacket(BlockPos cablePos) implements CustomPacketPayload {
    public static final Type<OpenCableScreenPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "open_cable_screen")
    );

    public static final StreamCodec<FriendlyByteBuf, OpenCableScreenPacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    OpenCableScreenPacket::cablePos,
                    OpenCableScreenPacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer serverPlayer && serverPlayer.canInteractWithBlock(cablePos, 4.0)) {
                Level level = serverPlayer.level();
                BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    // The anonymous provider defers to cable.createMenu, so the server menu is
                    // built from the same block entity found above, which the provider captures.
                    serverPlayer.openMenu(new MenuProvider() {
                        @Override
                        public Component getDisplayName() {
                            return Component.translatable("");
                        }

                        @Override
                        public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
                            return cable.createMenu(id, inventory, player);
                        }
                    }, buf -> {
                        // This extra data goes into the open-menu message so the client can build
                        // its side of the menu for the same cable position.
                        buf.writeBlockPos(cablePos);
                    });
                }
            }
        });
    }
}
