/*
 * Sets or removes an item route on an item cable, tying one item to a source position, a
 * destination position and an active flag. The codec writes the cable position, then the item id,
 * source and destination, each behind its own presence flag, then the active flag. On the server
 * thread the handler checks reach and requires an ItemCableBlockEntity and an item id. It then
 * chooses between setting the route and removing it.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SetAdvancedItemRoutePacket(
    BlockPos cablePos,
    ResourceLocation itemId,
    BlockPos source,
    BlockPos destination,
    boolean active
) implements CustomPacketPayload {
    
    public static final Type<SetAdvancedItemRoutePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "set_advanced_item_route")
    );

    /**
     * Decode reads flags and values in the same order that encode writes them, so adding a field
     * means changing both in step.
     */
    public static final StreamCodec<FriendlyByteBuf, SetAdvancedItemRoutePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetAdvancedItemRoutePacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            boolean hasItem = buf.readBoolean();
            ResourceLocation itemId = hasItem ? buf.readResourceLocation() : null;
            boolean hasSource = buf.readBoolean();
            BlockPos source = hasSource ? buf.readBlockPos() : null;
            boolean hasDest = buf.readBoolean();
            BlockPos dest = hasDest ? buf.readBlockPos() : null;
            boolean active = buf.readBoolean();
            return new SetAdvancedItemRoutePacket(pos, itemId, source, dest, active);
        }

        @Override
        public void encode(FriendlyByteBuf buf, SetAdvancedItemRoutePacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeBoolean(packet.itemId != null);
            if (packet.itemId != null) {
                buf.writeResourceLocation(packet.itemId);
            }
            buf.writeBoolean(packet.source != null);
            if (packet.source != null) {
                buf.writeBlockPos(packet.source);
            }
            buf.writeBoolean(packet.destination != null);
            if (packet.destination != null) {
                buf.writeBlockPos(packet.destination);
            }
            buf.writeBoolean(packet.active);
        }
    };

    public void handle(IPayloadContext ctx) {
        // enqueueWork moves the handling onto the main game thread, where the level and block
        // entities can be touched.
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level == null) return;
            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof ItemCableBlockEntity cable) {
                // A missing item id ends the request with no change to the cable.
                if (itemId == null) return;
                
                Item item = BuiltInRegistries.ITEM.get(itemId);
                if (item != null) {
                    // When both ends are set and differ, a new route is set. A null destination
                    // removes the route for this item, whatever the source is. A destination with
                    // a null source, or a source equal to the destination, changes nothing.
                    if (source != null && destination != null && !source.equals(destination)) {
                        // Nouvelle route avancée (source, destination)
                        cable.setAdvancedItemRoute(item, source, destination, active);
                    } else if (destination == null) {
                        // Supprimer la route
                        cable.removeItemRoute(item);
                    }
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
