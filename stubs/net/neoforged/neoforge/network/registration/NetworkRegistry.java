// Stand-in for NeoForge's NetworkRegistry: only what EtherCraft calls.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

// The payloads registered per direction; sending encodes, decodes and hands the copy to the receiving side's handler.
public final class NetworkRegistry {
    private record Entry(StreamCodec<? super RegistryFriendlyByteBuf, ?> codec, IPayloadHandler<?> handler) {}

    private static final Map<PacketFlow, Map<ResourceLocation, Entry>> PAYLOADS =
            Map.of(PacketFlow.SERVERBOUND, new HashMap<>(), PacketFlow.CLIENTBOUND, new HashMap<>());

    private NetworkRegistry() {}

    static <T extends CustomPacketPayload> void register(PacketFlow flow, CustomPacketPayload.Type<T> type,
                                                         StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (PAYLOADS.get(flow).putIfAbsent(type.id(), new Entry(codec, handler)) != null)
            throw new IllegalStateException("Payload " + type.id() + " is already registered " + flow);
    }

    public static int payloadCount() {
        Map<ResourceLocation, Entry> all = new HashMap<>(PAYLOADS.get(PacketFlow.SERVERBOUND));
        all.putAll(PAYLOADS.get(PacketFlow.CLIENTBOUND));
        return all.size();
    }

    @SuppressWarnings("unchecked")
    public static void send(CustomPacketPayload payload, PacketFlow flow, Player receiver) {
        ResourceLocation id = payload.type().id();
        Entry entry = PAYLOADS.get(flow).get(id);
        if (entry == null) throw new UnsupportedOperationException("Payload " + id + " is not registered to be sent " + flow);
        if (receiver == null) throw new IllegalStateException("No player to receive payload " + id);
        // The payload goes through a fresh buffer built on the receiver's registry access, so
        // codec faults show up at once, in the sender's call stack.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), receiver.registryAccess());
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) entry.codec();
        codec.encode(buf, payload);
        CustomPacketPayload received = codec.decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
        IPayloadHandler<CustomPacketPayload> handler = (IPayloadHandler<CustomPacketPayload>) entry.handler();
        if (flow == PacketFlow.SERVERBOUND) {
            handler.handle(received, new Context(receiver, flow));
            return;
        }
        // On the client, the player's container menu is the open screen's menu (or its inventory's).
        AbstractContainerMenu serverMenu = receiver.containerMenu;
        receiver.containerMenu = Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> screen ? screen.getMenu() : receiver.inventoryMenu;
        try {
            handler.handle(received, new Context(receiver, flow));
        } finally {
            receiver.containerMenu = serverMenu;
        }
    }

    private record Context(Player player, PacketFlow flow) implements IPayloadContext {
        @Override
        public void reply(CustomPacketPayload payload) {
            send(payload, flow == PacketFlow.SERVERBOUND ? PacketFlow.CLIENTBOUND : PacketFlow.SERVERBOUND, player);
        }

        // One JVM: there is no connection to close.
        @Override
        public void disconnect(Component reason) {}

        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Both overloads run the task at once on the calling thread and return an already
            // completed future; NeoForge queues it for the main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public <T> CompletableFuture<T> enqueueWork(Supplier<T> task) { return CompletableFuture.completedFuture(task.get()); }
    }
}
