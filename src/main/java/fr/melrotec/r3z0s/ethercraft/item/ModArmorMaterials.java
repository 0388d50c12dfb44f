/*
 * Registers the mod's armour material through a deferred register under the "ethercraft"
 * namespace. The holder resolves only after REGISTRY has been attached to the mod event bus.
 */
package fr.melrotec.r3z0s.ethercraft.item;

import fr.melrotec.r3z0s.ethercraft.registry.ModBlocks;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModArmorMaterials {
    public static final DeferredRegister<ArmorMaterial> REGISTRY = DeferredRegister.create(Registries.ARMOR_MATERIAL, "ethercraft");

    /**
     * Defense is 3, 6, 8 and 3 for boots, leggings, chestplate and helmet, and 11 for body armour.
     * Enchantability is 15, toughness 3.0 and knockback resistance 0.1. It is repaired with
     * SUPER_HECTOR_BLOCK, and the layer points at the super_hector armour textures.
     */
    public static final Holder<ArmorMaterial> HECTOR_ARMOR_MATERIAL = REGISTRY.register("super_hector",
            () -> new ArmorMaterial(Map.of(
                    ArmorItem.Type.BOOTS, 3,
                    ArmorItem.Type.LEGGINGS, 6,
                    ArmorItem.Type.CHESTPLATE, 8,
                    ArmorItem.Type.HELMET, 3,
                    ArmorItem.Type.BODY, 11),
                    15, SoundEvents.ARMOR_EQUIP_NETHERITE, () -> Ingredient.of(ModBlocks.SUPER_HECTOR_BLOCK),
                    List.of(new ArmorMaterial.Layer(ResourceLocation.fromNamespaceAndPath("ethercraft", "super_hector"))),
                    3.0f, 0.1f));
}
