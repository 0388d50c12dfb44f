// Stand-in for Minecraft's FeatureConfiguration: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
