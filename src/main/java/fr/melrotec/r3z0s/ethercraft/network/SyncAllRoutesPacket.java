/*
 * Sends the full set of item routes known for one item cable, which the receiving side then hands
 * to that cable. Each RouteData names an item, a source position, a destination position and an
 * active flag. STREAM_CODEC frames the routes after the cable position with an int count, and
 * handle passes the decoded list to the cable at cablePos.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncAllRoutesPacket(BlockPos cablePos, List<RouteData> routes) implements CustomPacketPayload {
    public static final Type<SyncAllRoutesPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_all_routes")
    );

    /**
     * write and read must keep the same field order: item id, source, destination, active.
     */
    public record RouteData(ResourceLocation itemId, BlockPos source, BlockPos destination, boolean active) {
        public void write(FriendlyByteBuf buf) {
            buf.writeResourceLocation(itemId);
            buf.writeBlockPos(source);
            buf.writeBlockPos(destination);
            buf.writeBoolean(active);
        }

        public static RouteData read(FriendlyByteBuf buf) {
            return new RouteData(
                    buf.readResourceLocation(),
                    buf.readBlockPos(),
                    buf.readBlockPos(),
                    buf.readBoolean()
            );
        }
    }

    public static final StreamCodec<FriendlyByteBuf, SyncAllRoutesPacket> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public SyncAllRoutesPacket decode(FriendlyByteBuf buf) {
                    BlockPos pos = buf.readBlockPos();
                    // The count is read as a plain int and drives the loop directly; zero yields
                    // an empty list, which is still delivered to the cable.
                    int size = buf.readInt();
                    List<RouteData> routes = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        routes.add(RouteData.read(buf));
                    }
                    return new SyncAllRoutesPacket(pos, routes);
                }

                @Override
                public void encode(FriendlyByteBuf buf, SyncAllRoutesPacket packet) {
                    buf.writeBlockPos(packet.cablePos);
                    buf.writeInt(packet.routes.size());
                    for (RouteData route : packet.routes) {
                        route.write(buf);
                    }
                }
            };

    /**
     * Runs on the main thread and looks the cable up in the receiving player's current level; if
     * no item cable stands at cablePos, the routes are dropped.
     */
    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level != null) {
                BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    cable.receiveAllRoutes(routes);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
