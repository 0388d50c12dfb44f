/*
 * Declares the tree grower ethercraft:deadwood. Its only tree is the DEADWOOD configured feature,
 * with no mega or flower-variant tree.
 */
package fr.melrotec.r3z0s.ethercraft.worldgen.tree;

import fr.melrotec.r3z0s.ethercraft.worldgen.ModConfiguredFeatures;

import java.util.Optional;

import net.minecraft.world.level.block.grower.TreeGrower;

public class ModTreeGrowers {
    public static final TreeGrower DEADWOOD = new TreeGrower("ethercraft:deadwood",
            Optional.empty(), Optional.of(ModConfiguredFeatures.DEADWOOD_KEY), Optional.empty());
}
