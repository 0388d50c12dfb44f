// Stand-in for Minecraft's ServerPlayer: only what EtherCraft calls.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.DimensionTransition;

/**
 * Acts as both the server player and its client in one process: changing game mode only sets
 * abilities, and menus open and close their screens directly rather than through packets as in the
 * game.
 */
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    private int containerCounter;
    private GameType gameType = GameType.SURVIVAL;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, UUID uuid) {
        super(level, BlockPos.ZERO, 0.0F, name);
        this.server = server;
        setUUID(uuid);
        // The game's constructor sets up no connection; here each player makes its own listener
        // over a fresh Connection.
        this.connection = new ServerGamePacketListenerImpl(server, new Connection(), this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public MinecraftServer getServer() { return server; }

    @Override public boolean isSpectator() { return gameType == GameType.SPECTATOR; }
    @Override public boolean isCreative() { return gameType == GameType.CREATIVE; }
    public GameType getGameMode() { return gameType; }

    public boolean setGameMode(GameType gameMode) {
        if (this.gameType == gameMode) return false;
        this.gameType = gameMode;
        getAbilities().instabuild = gameMode == GameType.CREATIVE;
        getAbilities().mayfly = gameMode == GameType.CREATIVE || gameMode == GameType.SPECTATOR;
        getAbilities().invulnerable = getAbilities().mayfly;
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
    }

    @Override
    public Entity changeDimension(DimensionTransition transition) {
        ServerLevel newLevel = transition.newLevel();
        serverLevel().removePlayerImmediately(this, RemovalReason.CHANGED_DIMENSION);
        setLevel(newLevel);
        moveTo(transition.pos().x, transition.pos().y, transition.pos().z, transition.yRot(), transition.xRot());
        setDeltaMovement(transition.speed());
        newLevel.addDuplicatePlayer(this);
        transition.postDimensionTransition().onTransition(this);
        return this;
    }

    public void nextContainerCounter() { containerCounter = containerCounter % 100 + 1; }

    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) { return openMenu(provider, (Consumer<RegistryFriendlyByteBuf>) null); }

    // Makes the server menu, writes the extra data, builds the client menu from it through the menu type, then opens its screen.
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
        if (provider == null) return OptionalInt.empty();
        if (containerMenu != inventoryMenu) closeContainer();
        nextContainerCounter();
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess());
        if (extraDataWriter != null) extraDataWriter.accept(buf);
        this.containerMenu = menu;
        MenuType<?> type = menu.getType();
        // In the game an open-screen packet makes this client menu; here it is built at once from
        // the same buffer, and the synchronizer below copies slot, carried and data changes
        // straight into it.
        AbstractContainerMenu client = type.create(containerCounter, getInventory(), buf);
        if (client != null) {
            menu.setSynchronizer(new ContainerSynchronizer() {
                @Override public void sendSlotChange(AbstractContainerMenu m, int slot, ItemStack stack) {
                    if (slot < client.slots.size() && !ItemStack.matches(client.getSlot(slot).getItem(), stack)) client.setItem(slot, m.getStateId(), stack);
                }
                @Override public void sendCarriedChange(AbstractContainerMenu m, ItemStack stack) { client.setCarried(stack); }
                @Override public void sendDataChange(AbstractContainerMenu m, int id, int value) { client.setData(id, value); }
            });
            MenuScreens.open(type, client, provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    // The close reaches the client at once: its container screen closes too.
    @Override
    public void closeContainer() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == this && mc.screen instanceof AbstractContainerScreen) mc.setScreen(null);
        doCloseContainer();
    }

    public void doCloseContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
