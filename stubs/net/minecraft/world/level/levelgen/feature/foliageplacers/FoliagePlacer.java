// Stand-in for Minecraft's FoliagePlacer: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

/**
 * Unlike Minecraft's FoliagePlacer, this stub declares no createFoliage or foliageHeight methods.
 */
public abstract class FoliagePlacer {
    protected final IntProvider radius;
    protected final IntProvider offset;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }
}
