// Stand-in for Minecraft's ServerLevel: only what EtherCraft calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, server.registryAccess(), false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public long getSeed() {
        // Always 0 in this stub; the game returns the world's seed.
        return 0L;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> out = new ArrayList<>();
        for (Player p : players) if (p instanceof ServerPlayer sp) out.add(sp);
        return out;
    }

    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
        // The game's level leaves the server's player list alone here, where PlayerList adds
        // joining players; here a player added only through this call still appears in it.
        if (!server.getPlayerList().getPlayers().contains(player)) server.getPlayerList().getPlayers().add(player);
    }

    // Drops the player from this level (the game also marks it removed, and unmarks it as it arrives elsewhere).
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        entities.remove(player);
        players.remove(player);
    }

    public void addDuplicatePlayer(ServerPlayer player) {
        addFreshEntity(player);
    }
}
