/*
 * Armour item that adds nothing to ArmorItem. Material, slot type and properties are passed
 * straight through to it.
 */
package fr.melrotec.r3z0s.ethercraft.item.custom;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;

public class HectorArmorItem extends ArmorItem {

    public HectorArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
    }
}
