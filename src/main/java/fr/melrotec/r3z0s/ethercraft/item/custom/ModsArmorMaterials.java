/*
 * Gathers four vanilla armour materials and the mod's own under one class, so callers pick a
 * material from a single place. Each field is the same holder as its source, not a new
 * registration.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import fr.melrotec.r3z0s.ethercraft.item.ModArmorMaterials;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ArmorMaterials;

// Materials of Hector's body armours
public class ModsArmorMaterials {
    public static final Holder<ArmorMaterial> IRON = ArmorMaterials.IRON;
    public static final Holder<ArmorMaterial> GOLD = ArmorMaterials.GOLD;
    public static final Holder<ArmorMaterial> DIAMOND = ArmorMaterials.DIAMOND;
    public static final Holder<ArmorMaterial> NETHERITE = ArmorMaterials.NETHERITE;
    public static final Holder<ArmorMaterial> HECTOR_ARMOR = ModArmorMaterials.HECTOR_ARMOR_MATERIAL;
}
