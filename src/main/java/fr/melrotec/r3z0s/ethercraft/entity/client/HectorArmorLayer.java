/*
 * Draws Hector's body armor as an extra render layer on top of the entity. Each frame, render
 * checks the worn body item and poses a private copy of the model to match the parent. It then
 * draws that copy with the texture mapped to the armor item, followed by a second pass whose
 * texture comes from the entity's dye color. ARMOR_MAP and DYE_LOCATION are the texture lookups
 * behind the two passes, and the second pass relies on the model already being posed by the first.
 */
package fr.melrotec.r3z0s.ethercraft.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;
import fr.melrotec.r3z0s.ethercraft.item.custom.HectorArmorItem;
import fr.melrotec.r3z0s.ethercraft.registry.ModItems;

import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HectorArmorLayer extends RenderLayer<HectorEntity, HectorModel<HectorEntity>> {
    /**
     * A separate instance, so posing the armor does not alter the parent renderer's model; both
     * passes draw with it.
     */
    private final HectorModel<HectorEntity> model;

    /**
     * Built per layer instance and calls get on the item holders, so the items must already be
     * registered when the renderer is created; Map.of also rejects duplicate keys.
     */
    private Map<Item, ResourceLocation> ARMOR_MAP = Map.of(
            ModItems.IRON_HECTOR_ARMOR.get(), ResourceLocation.fromNamespaceAndPath("ethercraft",
                    "textures/entity/hector/armor/iron_hector.png"),
            ModItems.GOLD_HECTOR_ARMOR.get(), ResourceLocation.fromNamespaceAndPath("ethercraft",
                    "textures/entity/hector/armor/gold_hector.png"),
            ModItems.DIAMOND_HECTOR_ARMOR.get(), ResourceLocation.fromNamespaceAndPath("ethercraft",
                    "textures/entity/hector/armor/diamond_hector.png"),
            ModItems.NETHERITE_HECTOR_ARMOR.get(), ResourceLocation.fromNamespaceAndPath("ethercraft",
                    "textures/entity/hector/armor/netherite_hector.png"),
            ModItems.HECTOR_HECTOR_ARMOR.get(), ResourceLocation.fromNamespaceAndPath("ethercraft",
                    "textures/entity/hector/armor/hector_hector.png")
    );

    public HectorArmorLayer(RenderLayerParent<HectorEntity, HectorModel<HectorEntity>> renderer,
                            EntityModelSet models) {
        super(renderer);
        // Geometry is baked from the same layer key as the body, so the armor mesh shares the
        // body's shape.
        this.model = new HectorModel<>(models.bakeLayer(ModModelLayers.HECTOR));
    }

    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
                       HectorEntity livingEntity, float limbSwing, float limbSwingAmount,
                       float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {

        // Nothing is drawn unless body armor is worn and it is a HectorArmorItem; other items in
        // the slot are skipped.
        if (livingEntity.isWearingBodyArmor()) {
            ItemStack itemstack = livingEntity.getBodyArmorItem();

            if (itemstack.getItem() instanceof HectorArmorItem armorItem) {
                // Copies shared flags such as attack time, riding and baby state before posing, so
                // the armor follows the same pose as the body this frame.
                this.getParentModel().copyPropertiesTo(this.model);
                this.model.prepareMobModel(livingEntity, limbSwing, limbSwingAmount, partialTick);
                this.model.setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks,
                        netHeadYaw, headPitch);

                // The cutout render type keeps transparent texels invisible and also draws back
                // faces.
                VertexConsumer vertexconsumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(
                        ARMOR_MAP.get(armorItem)));
                this.model.renderToBuffer(poseStack, vertexconsumer, packedLight,
                        OverlayTexture.NO_OVERLAY);

                // Must follow setupAnim because the colored pass reuses the already posed model.
                this.maybeRenderColoredLayer(poseStack, bufferSource, packedLight, livingEntity, armorItem);
            }
        }
    }

    /**
     * Indexed by DyeColor id, so the order must match that enum: white is 0 and black is 15.
     */
    private static final ResourceLocation[] DYE_LOCATION = {
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/white.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/orange.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/magenta.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/light_blue.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/yellow.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/lime.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/pink.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/gray.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/light_gray.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/cyan.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/purple.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/blue.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/brown.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/green.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/red.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/armor/blankies/black.png"),
    };

    /**
     * A second pass over the same model, drawn after the armor texture so it lies over it at the
     * same light level.
     */
    private void maybeRenderColoredLayer(PoseStack poseStack, MultiBufferSource buffer,
                                         int packedLight, HectorEntity livingEntity, HectorArmorItem armorItem) {
        // The dye color is read from the entity; null means no dye.
        DyeColor dyecolor = livingEntity.getSwag();
        ResourceLocation resourcelocation;

        // Without a dye color the plain armor texture is drawn again
        if (dyecolor != null) {
            // For example, a red dye has id 14 and picks blankies/red.png.
            resourcelocation = DYE_LOCATION[dyecolor.getId()];
        } else {
            resourcelocation = ARMOR_MAP.get(armorItem);
        }

        this.model.renderToBuffer(poseStack, buffer.getBuffer(RenderType.entityCutoutNoCull(resourcelocation)),
                packedLight, OverlayTexture.NO_OVERLAY);
    }
}
