// Stand-in for Minecraft's CountPlacement: only what EtherCraft calls.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

/**
 * Only stores the count, whereas Minecraft's CountPlacement also repeats each position that many
 * times.
 */
public class CountPlacement extends PlacementModifier {
    private final IntProvider count;

    private CountPlacement(IntProvider count) {
        this.count = count;
    }

    public static CountPlacement of(int count) {
        return new CountPlacement(ConstantInt.of(count));
    }
}
