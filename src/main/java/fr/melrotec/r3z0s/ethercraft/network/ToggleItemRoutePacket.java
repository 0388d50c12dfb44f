/*
 * Carries a client request to flip whether one item is routed through an item cable, and applies
 * it on the server. The encoded form is the cable position, a presence flag and the item id only
 * when present. The server-side handler checks reach, finds the ItemCableBlockEntity, resolves the
 * id in the item registry and passes the Item to toggleItemRoute.
 */
package fr.melrotec.r3z0s.ethercraft.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Packet pour toggler la route d'un item (Client -> Serveur)
 */
public record ToggleItemRoutePacket(BlockPos cablePos, ResourceLocation itemId) implements CustomPacketPayload {

    /**
     * Payload id ethercraft:toggle_item_route, returned by type() so incoming data is decoded with
     * STREAM_CODEC.
     */
    public static final CustomPacketPayload.Type<ToggleItemRoutePacket> TYPE = new CustomPacketPayload.Type<>(
            net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("ethercraft", "toggle_item_route"));

    public static final StreamCodec<FriendlyByteBuf, ToggleItemRoutePacket> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ToggleItemRoutePacket decode(FriendlyByteBuf buf) {
            BlockPos pos = buf.readBlockPos();
            // The decoder must read in the same order encode writes: position, flag, then the id
            // only if the flag is true, e.g. (pos, null) is sent as the position and false.
            boolean hasItem = buf.readBoolean();
            ResourceLocation itemId = hasItem ? buf.readResourceLocation() : null;
            return new ToggleItemRoutePacket(pos, itemId);
        }

        @Override
        public void encode(FriendlyByteBuf buf, ToggleItemRoutePacket packet) {
            buf.writeBlockPos(packet.cablePos);
            buf.writeBoolean(packet.itemId != null);
            if (packet.itemId != null) {
                buf.writeResourceLocation(packet.itemId);
            }
        }
    };

    public void handle(IPayloadContext ctx) {
        // Queued onto the server thread so the block entity and its routes are changed where the
        // world is ticked.
        ctx.enqueueWork(() -> {
            net.minecraft.world.level.Level level = ctx.player().level();
            // The player must be within interaction range of the cable, with 4.0 as the extra
            // allowance.
            if (level != null && ctx.player().canInteractWithBlock(cablePos, 4.0)) {
                net.minecraft.world.level.block.entity.BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof fr.melrotec.r3z0s.ethercraft.block.entity.ItemCableBlockEntity cable) {
                    // A packet without an item id leaves the routes untouched.
                    if (itemId == null) return;
                    net.minecraft.world.item.Item item = net.minecraft.core.registries.BuiltInRegistries.ITEM.get(itemId);
                    if (item != null) {
                        // The cable receives the Item itself rather than a stack, unlike the fluid
                        // variant.
                        cable.toggleItemRoute(item);
                    }
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
