/*
 * Sends per-slot item contents of one item cable and delivers them to receiveItemSync on the cable
 * at cablePos. Each ItemData carries an item id, a count and a slot number. The codec writes the
 * cable position, an int entry count and then each entry, and handle applies the list on the main
 * thread.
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

public record SyncItemDataPacket(BlockPos cablePos, List<ItemData> items) implements CustomPacketPayload {
    public static final Type<SyncItemDataPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "sync_item_data")
    );

    /**
     * Each entry names its own slot index, so the slot does not depend on the entry's place in the
     * list; fields go id, count, slot in both write and read.
     */
    public record ItemData(ResourceLocation itemId, int count, int slot) {
        public void write(FriendlyByteBuf buf) {
            buf.writeResourceLocation(itemId);
            buf.writeInt(count);
            buf.writeInt(slot);
        }

        public static ItemData read(FriendlyByteBuf buf) {
            return new ItemData(
                    buf.readResourceLocation(),
                    buf.readInt(),
                    buf.readInt()
            );
        }
    }

    public static final StreamCodec<FriendlyByteBuf, SyncItemDataPacket> STREAM_CODEC =
            new StreamCodec<>() {
                @Override
                public SyncItemDataPacket decode(FriendlyByteBuf buf) {
                    BlockPos pos = buf.readBlockPos();
                    // decode mirrors encode exactly, and a size of zero produces an empty list
                    // that is still passed on to the cable.
                    int size = buf.readInt();
                    List<ItemData> items = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        items.add(ItemData.read(buf));
                    }
                    return new SyncItemDataPacket(pos, items);
                }

                @Override
                public void encode(FriendlyByteBuf buf, SyncItemDataPacket packet) {
                    buf.writeBlockPos(packet.cablePos);
                    buf.writeInt(packet.items.size());
                    for (ItemData item : packet.items) {
                        item.write(buf);
                    }
                }
            };

    public void handle(IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // The cable is looked up in the receiving player's current level, and any other block
            // entity at cablePos causes the packet to be ignored.
            Level level = ctx.player().level();
            if (level != null) {
                BlockEntity blockEntity = level.getBlockEntity(cablePos);
                if (blockEntity instanceof ItemCableBlockEntity cable) {
                    cable.receiveItemSync(items);
                }
            }
        });
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
