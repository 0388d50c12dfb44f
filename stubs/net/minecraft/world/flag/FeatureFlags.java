// Stand-in for Minecraft's FeatureFlags: only what EtherCraft calls.
package net.minecraft.world.flag;

public final class FeatureFlags {
    // The stand-in knows a single flag, vanilla, always on.
    public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet(1L);
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(DEFAULT_FLAGS);

    private FeatureFlags() {
    }
}
