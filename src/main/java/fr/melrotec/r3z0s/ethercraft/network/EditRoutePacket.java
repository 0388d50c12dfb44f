/*
 * Carries an edit to one item route on an item cable: the cable position, the item id, an optional
 * new source and destination, and an active flag. Encode writes the cable position, then a
 * presence flag for each of the three nullable fields with the value following only when present,
 * and finally the active flag; decode reads the same sequence. handle queues the work on the game
 * thread and rejects players who are out of reach. It then resolves the item through the registry
 * and passes it, with the new endpoints and the flag, to the cable's editRoute.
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
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record EditRoutePacket(
        BlockPos cablePos,
        ResourceLocation itemId,
        BlockPos newSource,
        BlockPos newDestination,
        boolean active
) implements CustomPacketPayload {
    public static final Type<EditRoutePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "edit_route")
    );

    public static final StreamCodec<FriendlyByteBuf, EditRoutePacket> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public EditRoutePacket decode(FriendlyByteBuf buf) {
                    BlockPos pos = buf.readBlockPos();
                    boolean hasItem = buf.readBoolean();
                    ResourceLocation itemId = hasItem ? buf.readResourceLocation() : null;
                    // For example, an item with no new source, a set destination and active true
                    // is written as position, true, id, false, true, destination, true, and is
                    // read back field by field here.
                    boolean hasSource = buf.readBoolean();
                    BlockPos source = hasSource ? buf.readBlockPos() : null;
                    boolean hasDest = buf.readBoolean();
                    BlockPos dest = hasDest ? buf.readBlockPos() : null;
                    boolean active = buf.readBoolean();
                    return new EditRoutePacket(pos, itemId, source, dest, active);
                }

                @Override
                public void encode(FriendlyByteBuf buf, EditRoutePacket packet) {
                    buf.writeBlockPos(packet.cablePos);

                    buf.writeBoolean(packet.itemId != null);
                    if (packet.itemId != null) {
                        buf.writeResourceLocation(packet.itemId);
                    }

                    buf.writeBoolean(packet.newSource != null);
                    if (packet.newSource != null) {
                        buf.writeBlockPos(packet.newSource);
                    }

                    buf.writeBoolean(packet.newDestination != null);
                    if (packet.newDestination != null) {
                        buf.writeBlockPos(packet.newDestination);
                    }

                    buf.writeBoolean(packet.active);
                }
            };

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Level level = ctx.player().level();
            // The reach check runs before any level or block entity access, so a player who is too
            // far away changes nothing.
            if (!ctx.player().canInteractWithBlock(cablePos, 4.0)) return;
            if (level != null) {
                var blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    if (itemId == null) return;
                    Item item = BuiltInRegistries.ITEM.get(itemId);
                    if (item != null) {
                        // newSource and newDestination are passed on as decoded, so either one is
                        // null when its flag was false.
                        cable.editRoute(item, newSource, newDestination, active);
                    }
                }
            }
        });
    }
}
