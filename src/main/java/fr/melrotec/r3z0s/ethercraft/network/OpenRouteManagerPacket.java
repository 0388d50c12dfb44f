/*
 * Opens the route manager screen for an item cable, and the packet carries only the cable
 * position. On the server, a player within reach who targets an item cable first triggers the
 * cable's route sync. Two counts are then packed into a container-data object. Finally the player
 * gets an ItemRouteManagerMenu built around the cable and that data, with the position sent to the
 * client as extra data.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;
import fr.melrotec.r3z0s.ethercraft.screen.custom.ItemRouteManagerMenu;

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
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenRouteManagerPacket(
        BlockPos cablePos
        ) implements CustomPacketPayload {
    public static final Type<OpenRouteManagerPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "open_route_manager")
    );

    public static final StreamCodec<FriendlyByteBuf, OpenRouteManagerPacket> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC,
                    OpenRouteManagerPacket::cablePos,
                    OpenRouteManagerPacket::new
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
                    // Synchroniser TOUTES les routes
                    cable.syncAllRoutesToClient();
                    // Nombre de routes et de containers du réseau
                    SimpleContainerData data = new SimpleContainerData(2);
                    // This count is read after syncAllRoutesToClient, so it reflects the state
                    // that call leaves behind; both counts are taken once, here, before the menu
                    // opens.
                    data.set(0, cable.getClientRoutes().size());
                    data.set(1, cable.getContainersInNetwork().size());
                    serverPlayer.openMenu(new MenuProvider() {
                        @Override
                        public Component getDisplayName() {
                            return Component.translatable("");
                        }

                        @Override
                        public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
                            // The same data object is handed to the menu, so the menu starts with
                            // exactly the values set above.
                            return new ItemRouteManagerMenu(id, inventory, cable, data);
                        }
                    }, buf -> {
                        buf.writeBlockPos(cablePos);
                    });
                }
            }
        });
    }
}
