/*
 * Holds the keys under which Hector's model geometry is registered and later baked; each key pairs
 * an ethercraft model name with a layer name.
 */
package fr.melrotec.r3z0s.ethercraft.entity.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation HECTOR = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "hector"), "main");
    public static final ModelLayerLocation HECTOR_ARMOR = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("ethercraft", "hector_armor"), "armor");

}
