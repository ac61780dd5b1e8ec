/*
 * Builds and animates a box model of a seascotter on a 128 by 64 texture. createBodyLayer lays out
 * fixed body parts, a propeller with its own pivot and a battery pod. The constructor keeps the
 * root and looks up those last two by name. Before a draw, setupAnim spins the propeller only
 * while the entity reports power and hides the pod when it reports no battery. renderToBuffer then
 * draws the whole tree from the root.
 */
package net.valreren.tcaquatic.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.entity.SeascotterEntity;

/**
 * Simple box-modelled seascotter. The propeller spins while the craft has
 * power; the battery pod is only shown when a battery is fitted.
 */
public class SeascotterModel extends EntityModel<SeascotterEntity> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(TCAquatic.id("seascotter"), "main");

    private final ModelPart root;
    private final ModelPart propeller;
    private final ModelPart pod;

    public SeascotterModel(ModelPart root) {
        this.root = root;
        this.propeller = root.getChild("propeller");
        this.pod = root.getChild("battery_pod");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition p = mesh.getRoot();

        p.addOrReplaceChild("body", CubeListBuilder.create()
                .texOffs(0, 0)
                .addBox(-5.0F, -11.0F, -10.0F, 10.0F, 10.0F, 20.0F), PartPose.ZERO);
        p.addOrReplaceChild("nose", CubeListBuilder.create()
                .texOffs(62, 0)
                .addBox(-4.0F, -10.0F, -14.0F, 8.0F, 8.0F, 4.0F), PartPose.ZERO);
        p.addOrReplaceChild("duct", CubeListBuilder.create()
                .texOffs(62, 14)
                .addBox(-6.0F, -12.0F, 10.0F, 12.0F, 12.0F, 4.0F), PartPose.ZERO);
        // The pivot (0, -6, 11) is the centre of the duct, which spans y -12 to 0. The box runs -3
        // to 3 around it in x and y, so zRot spins it about its own axis, and its z of 11 to 14
        // sits inside the duct's 10 to 14.
        p.addOrReplaceChild("propeller", CubeListBuilder.create()
                .texOffs(96, 0)
                .addBox(-3.0F, -3.0F, 0.0F, 6.0F, 6.0F, 3.0F),
                PartPose.offset(0.0F, -6.0F, 11.0F));
        p.addOrReplaceChild("handle_left", CubeListBuilder.create()
                .texOffs(0, 32)
                .addBox(-9.0F, -9.0F, -4.0F, 4.0F, 3.0F, 8.0F), PartPose.ZERO);
        p.addOrReplaceChild("handle_right", CubeListBuilder.create()
                .texOffs(26, 32)
                .addBox(5.0F, -9.0F, -4.0F, 4.0F, 3.0F, 8.0F), PartPose.ZERO);
        p.addOrReplaceChild("saddle", CubeListBuilder.create()
                .texOffs(52, 32)
                .addBox(-4.0F, -14.0F, 0.0F, 8.0F, 3.0F, 12.0F), PartPose.ZERO);
        // Spans y -15 to -11, resting on the body, whose top face is at -11.
        p.addOrReplaceChild("battery_pod", CubeListBuilder.create()
                .texOffs(94, 32)
                .addBox(-3.0F, -15.0F, -8.0F, 6.0F, 4.0F, 8.0F), PartPose.ZERO);

        return LayerDefinition.create(mesh, 128, 64);
    }

    @Override
    public void setupAnim(SeascotterEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // The angle in radians grows by 0.9 per tick of ageInTicks, giving 18 after 20 ticks; when
        // power is lost it jumps straight back to 0 instead of slowing.
        propeller.zRot = entity.hasPower() ? ageInTicks * 0.9F : 0.0F;
        // Set on every call, so the pod shows again as soon as a battery is reported; a part whose
        // visible flag is false is skipped when the root renders.
        pod.visible = entity.hasBattery();
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay, int color) {
        root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
