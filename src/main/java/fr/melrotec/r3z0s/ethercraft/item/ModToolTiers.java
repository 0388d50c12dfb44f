/*
 * Defines the HECTOR tool tier through NeoForge's SimpleTier.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;
import fr.melrotec.r3z0s.ethercraft.util.ModTags;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.SimpleTier;

public class ModToolTiers
{
    /**
     * Arguments in order: the tag of blocks this tier cannot harvest, Integer.MAX_VALUE uses,
     * speed 4, attack bonus 4 and enchantability 15. The supplier delays reading
     * SUPER_HECTOR_BLOCK until a repair needs it.
     */
    public static final Tier HECTOR = new SimpleTier(ModTags.Blocks.INCORRECT_FOR_HECTOR_TOOL, Integer.MAX_VALUE,
            4f, 4f, 15, () -> Ingredient.of(new ItemLike[]{ModBlocks.SUPER_HECTOR_BLOCK}));
}
