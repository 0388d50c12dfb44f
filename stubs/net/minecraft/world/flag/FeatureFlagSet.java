// Stand-in for Minecraft's FeatureFlagSet: only what EtherCraft calls.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    private final long mask;

    FeatureFlagSet(long mask) {
        this.mask = mask;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof FeatureFlagSet s && s.mask == mask);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mask);
    }
}
