/*
 * Renders Hector with a texture chosen from its dye color and attaches the armor layer so armor
 * draws on top of the body. getTextureLocation maps the color to a skin. render shrinks babies
 * before handing off to the standard mob rendering, which then calls the layers.
 */
package fr.melrotec.r3z0s.ethercraft.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.melrotec.r3z0s.ethercraft.entity.custom.HectorEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;

public class HectorRenderer extends MobRenderer<HectorEntity, HectorModel<HectorEntity>> {
    public HectorRenderer(EntityRendererProvider.Context context) {
        // The body model is baked from the HECTOR layer; 1.25 is the shadow radius.
        super(context, new HectorModel<>(context.bakeLayer(ModModelLayers.HECTOR)), 1.25f);

        // The layer gets this renderer as its parent so it can copy the posed body model each
        // frame.
        this.addLayer(new HectorArmorLayer(this, context.getModelSet()));
    }

    private static final ResourceLocation DEFAULT_TEXTURE = ResourceLocation.fromNamespaceAndPath("ethercraft",
            "textures/entity/hector/hector.png");

    /**
     * Ordered by DyeColor id, white at 0 through black at 15, matching the order of the armor
     * layer's dye texture array.
     */
    private static final ResourceLocation[] COLORED_TEXTURES = {
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_white.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_orange.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_magenta.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_light_blue.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_yellow.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_lime.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_pink.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_gray.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_light_gray.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_cyan.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_purple.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_blue.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_brown.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_green.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_red.png"),
            ResourceLocation.fromNamespaceAndPath("ethercraft", "textures/entity/hector/hector_black.png")
    };

    @Override
    public ResourceLocation getTextureLocation(HectorEntity entity) {
        DyeColor color = entity.getSwag();

        // The bounds check falls back to the default skin for an id past the array; for example,
        // lime, id 5, picks hector_lime.png, while no color gives hector.png.
        if (color != null && color.getId() < COLORED_TEXTURES.length) {
            return COLORED_TEXTURES[color.getId()];
        }

        return DEFAULT_TEXTURE;
    }

    @Override
    public void render(HectorEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Scaling the pose stack before super.render shrinks the body and every layer together to
        // 45 percent.
        if (pEntity.isBaby()) {
            pMatrixStack.scale(0.45f, 0.45f, 0.45f);
        }

        super.render(pEntity, pEntityYaw, pPartialTicks, pMatrixStack, pBuffer, pPackedLight);
    }
}
