/*
 * Quadruped entity model with a body, a head and four legs. createBodyLayer defines the geometry,
 * and the constructor picks the animated parts out of the baked root by the same child names.
 * setupAnim turns the head and swings the legs each frame, and renderToBuffer draws the root with
 * all its children. A part renamed in createBodyLayer must be renamed in the constructor too, or
 * getChild fails.
 */
package fr.melrotec.r3z0s.ethercraft.entity.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class HectorModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public HectorModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.rightHindLeg = root.getChild("right_hind_leg");
        this.leftHindLeg = root.getChild("left_hind_leg");
        this.rightFrontLeg = root.getChild("right_front_leg");
        this.leftFrontLeg = root.getChild("left_front_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The body spans y 2 to 14 (offset 8 ± 6) and z −13 to 13. It has no field because nothing
        // animates it, yet root.render still draws it as a child.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0)
                .addBox(-8.0F, -6.0F, -13.0F, 16.0F, 12.0F, 26.0F), PartPose.offset(0.0F, 8.0F, 0.0F));
        // The head pivot sits on the body's front face (z −13). Its box reaches from z −8 to 0, so
        // it sticks out forward and turns about the neck.
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 38)
                .addBox(-5.0F, -5.0F, -8.0F, 10.0F, 10.0F, 8.0F), PartPose.offset(0.0F, 4.0F, -13.0F));

        // All four legs reuse one cube list. Each leg hangs 10 pixels down from y 14, the body's
        // underside, to y 24.
        CubeListBuilder leg = CubeListBuilder.create().texOffs(84, 0).addBox(-2.5F, 0.0F, -2.5F, 5.0F, 10.0F, 5.0F);
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-5.0F, 14.0F, 10.0F));
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(5.0F, 14.0F, 10.0F));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-5.0F, 14.0F, -10.0F));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(5.0F, 14.0F, -10.0F));

        // The texture size of 128×64 has to fit the texOffs used above.
        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Degrees to radians: a yaw of 90° becomes about 1.571.
        this.head.yRot = netHeadYaw * ((float) Math.PI / 180F);
        this.head.xRot = headPitch * ((float) Math.PI / 180F);

        // At full limbSwingAmount the legs swing up to ±1.4 radians. Diagonal pairs share a sign
        // (right hind with left front), so the gait alternates.
        float swing = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.rightHindLeg.xRot = swing;
        this.leftHindLeg.xRot = -swing;
        this.rightFrontLeg.xRot = -swing;
        this.leftFrontLeg.xRot = swing;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
