// Stand-in for Minecraft's VegetationPlacements: only what EtherCraft calls.
package net.minecraft.data.worldgen.placement;

import java.util.List;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class VegetationPlacements {
    // The game also filters on water depth and on the sapling's survival; those filters are not modelled here.
    public static List<PlacementModifier> treePlacement(PlacementModifier placement, Block saplingBlock) {
        return List.of(placement, InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP_OCEAN_FLOOR, BiomeFilter.biome());
    }
}
