/*
 * Routes an item through an item cable's network to a destination container. The packet carries
 * the cable position plus an optional item id and an optional destination, each behind a presence
 * flag. On the server thread the handler checks reach and requires an ItemCableBlockEntity and an
 * item id. It accepts a destination only if getContainersInNetwork has it as a key, then calls
 * setItemDestination with true.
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

public record SetItemRoutePacket(
    BlockPos cablePos,
    ResourceLocation itemId,
    BlockPos destination
) implements CustomPacketPayload {
    
    public static final Type<SetItemRoutePacket> TYPE = new Type<>(
        ResourceLocation.fromNamespaceAndPath("ethercraft", "set_item_route")
    );

    /**
     * The codec is custom so that either optional field can be null, and flags and values are read
     * back in the order they are written.
     */
    public static final StreamCodec<FriendlyByteBuf, SetItemRoutePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public SetItemRoutePacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            boolean hasItem = buf.readBoolean();
            ResourceLocation itemId = hasItem ? buf.readResourceLocation() : null;
            boolean hasDest = buf.readBoolean();
            BlockPos dest = hasDest ? buf.readBlockPos() : null;
            return new SetItemRoutePacket(pos, itemId, dest);
        }

        @Override
        public void encode(FriendlyByteBuf buf, SetItemRoutePacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeBoolean(packet.itemId != null);
            if (packet.itemId != null) {
                buf.writeResourceLocation(packet.itemId);
            }
            buf.writeBoolean(packet.destination != null);
            if (packet.destination != null) {
                buf.writeBlockPos(packet.destination);
            }
        }
    };

    public void handle(IPayloadContext ctx) {
        // The work is deferred to the main game thread so the level and the cable are touched from
        // the thread that owns them.
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            if (level == null) return;

            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;

            BlockEntity be = level.getBlockEntity(cablePos);
            if (be instanceof ItemCableBlockEntity cable) {
                if (itemId == null) return;
                // A null destination skips the network check and is forwarded to
                // setItemDestination as null. A position the cable does not list among its
                // containers ends the request.
                if (destination != null && !cable.getContainersInNetwork().containsKey(destination)) return;
                
                Item item = BuiltInRegistries.ITEM.get(itemId);
                if (item != null) {
                    cable.setItemDestination(item, destination, true);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
