// Stand-in for Minecraft's LootContextParamSets: only what EtherCraft calls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public class LootContextParamSets {
    private static final Map<LootContextParamSet, ResourceLocation> REGISTRY = new HashMap<>();
    /**
     * This stub defines only the block set; Minecraft also registers chest, entity and other sets.
     */
    public static final LootContextParamSet BLOCK = register("block");

    private static LootContextParamSet register(String name) {
        LootContextParamSet set = new LootContextParamSet();
        REGISTRY.put(set, ResourceLocation.withDefaultNamespace(name));
        return set;
    }

    @Nullable
    public static ResourceLocation getKey(LootContextParamSet set) { return REGISTRY.get(set); }
}
