// Stand-in for Minecraft's Feature: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

// Kept, not run: no generation here.
public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = register("tree");
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = register("random_patch");
    public static final Feature<OreConfiguration> ORE = register("ore");
    public static final Feature<SimpleBlockConfiguration> SIMPLE_BLOCK = register("simple_block");

    private static <C extends FeatureConfiguration> Feature<C> register(String name) {
        return Registry.register(BuiltInRegistries.FEATURE, ResourceLocation.withDefaultNamespace(name), new Feature<C>());
    }
}
