/*
 * Lets a client ask the server to remove one item's route from the item cable at a given position.
 * The codec writes the cable position, then a presence flag, then the item id only when the flag
 * is true, and decode reads these back in exactly that order. On receipt, handle queues the work
 * and checks that the level exists, that the player is within reach and that the position is
 * loaded. It then resolves the id through the item registry and passes the item to the cable's
 * removeItemRoute.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record DeleteItemRoutePacket(BlockPos cablePos, ResourceLocation itemId) implements CustomPacketPayload{
    public static final CustomPacketPayload.Type<DeleteItemRoutePacket> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "delete_item_route"));
    /**
     * The codec is written by hand so that a null item id can travel: a null id is sent as just
     * the position followed by false, and decode turns that back into a packet with a null id.
     */
    public static final StreamCodec<net.minecraft.network.FriendlyByteBuf, DeleteItemRoutePacket> STREAM_CODEC =
            new StreamCodec<net.minecraft.network.FriendlyByteBuf, DeleteItemRoutePacket>() {
                @Override
                public DeleteItemRoutePacket decode(net.minecraft.network.FriendlyByteBuf buf) {
                    BlockPos pos = buf.readBlockPos();
                    boolean hasItem = buf.readBoolean();
                    ResourceLocation itemId = hasItem ? buf.readResourceLocation() : null;
                    return new DeleteItemRoutePacket(pos, itemId);
                }

                @Override
                public void encode(net.minecraft.network.FriendlyByteBuf buf, DeleteItemRoutePacket packet) {
                    buf.writeBlockPos(packet.cablePos());
                    // The flag must come before the id because decode reads it first to learn
                    // whether an id follows; changing one side without the other would misread
                    // every later byte.
                    buf.writeBoolean(packet.itemId() != null);
                    if (packet.itemId() != null) {
                        buf.writeResourceLocation(packet.itemId());
                    }
                }
            };

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public void handle(IPayloadContext ctx) {
        // The work is queued onto the main game thread so the level and block entity are touched
        // from the thread that runs the world, not from the network thread.
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            // The block entity lookup runs only on a loaded position; 4.0 is the extra distance
            // allowed beyond the player's normal block reach.
            if (level != null && ctx.player().canInteractWithBlock(cablePos, 4.0) && level.isLoaded(cablePos)) {
                var blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    // A packet decoded with a false flag carries no item and is dropped here
                    // without touching the cable.
                    if (itemId == null) return;
                    Item item = BuiltInRegistries.ITEM.get(itemId);
                    if (item != null) {
                        cable.removeItemRoute(item);
                    }
                }
            }
        });
    }
}
