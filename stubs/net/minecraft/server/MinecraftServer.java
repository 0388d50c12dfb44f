// Stand-in for Minecraft's MinecraftServer: only what EtherCraft calls.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final RegistryAccess.Frozen registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
    private final RecipeManager recipeManager = new RecipeManager(registryAccess);

    // The vanilla data pack's block tags, as far as the stand-in's blocks go (the registries outlive each server).
    static {
        MappedRegistry<Block> blocks = (MappedRegistry<Block>) BuiltInRegistries.BLOCK;
        blocks.bindTag(BlockTags.DIRT, List.of(Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.COARSE_DIRT, Blocks.ROOTED_DIRT));
        blocks.bindTag(BlockTags.MINEABLE_WITH_PICKAXE, List.of(Blocks.STONE, Blocks.NETHERRACK, Blocks.HOPPER));
    }

    public final ServerLevel overworld() {
        return getLevel(Level.OVERWORLD);
    }

    // The overworld and the dimensions of the data packs (data/<namespace>/dimension/<path>.json), each made on first request.
    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        ServerLevel level = levels.get(dimension);
        ResourceLocation id = dimension.location();
        if (level == null && (dimension == Level.OVERWORLD
                || MinecraftServer.class.getClassLoader().getResource("data/" + id.getNamespace() + "/dimension/" + id.getPath() + ".json") != null)) {
            level = new ServerLevel(this, dimension);
            levels.put(dimension, level);
        }
        return level;
    }

    public Iterable<ServerLevel> getAllLevels() {
        // Lists only the levels already made through getLevel, so it is empty before the first
        // overworld() call; the game's server holds every dimension from startup.
        return levels.values();
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }
}
