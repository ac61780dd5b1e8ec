/*
 * Builds and animates a box model of a jet ski on a 128 by 128 texture. createBodyLayer defines
 * fixed hull parts and a handlebar part carrying the grips. The constructor takes the baked root
 * and looks up its handlebars child. setupAnim eases the handlebar yaw toward a target read from
 * the entity's input bits and stores it back on the entity, and renderToBuffer then draws the
 * whole tree from the root.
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
import net.minecraft.util.Mth;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.entity.AbstractVehicleEntity;
import net.valreren.tcaquatic.entity.JetSkiEntity;

/**
 * Simple box-modelled personal watercraft. The handlebars pivot on Y so
 * input can turn them.
 */
public class JetSkiModel extends EntityModel<JetSkiEntity> {
    /**
     * Layer key made from the jet_ski id and "main"; the root baked for it must contain a child
     * named handlebars, because the constructor looks that part up by name.
     */
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(TCAquatic.id("jet_ski"), "main");

    private final ModelPart root;
    private final ModelPart handlebars;

    public JetSkiModel(ModelPart root) {
        this.root = root;
        this.handlebars = root.getChild("handlebars");
    }

    /**
     * Box origins are relative to each part's pivot, and every part but the handlebars sits at
     * PartPose.ZERO, so those coordinates are model space. The hull spans z -19 to 15, the nose
     * starts at -25 just ahead of it and the nozzle ends at 19 just behind it.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition p = mesh.getRoot();

        p.addOrReplaceChild("hull", CubeListBuilder.create()
                .texOffs(0, 0)
                .addBox(-7.0F, -8.0F, -19.0F, 14.0F, 8.0F, 34.0F), PartPose.ZERO);
        p.addOrReplaceChild("nose", CubeListBuilder.create()
                .texOffs(58, 44)
                .addBox(-5.0F, -12.0F, -25.0F, 10.0F, 10.0F, 6.0F), PartPose.ZERO);
        p.addOrReplaceChild("cowl", CubeListBuilder.create()
                .texOffs(0, 68)
                .addBox(-6.0F, -14.0F, -19.0F, 12.0F, 8.0F, 15.0F), PartPose.ZERO);
        p.addOrReplaceChild("seat", CubeListBuilder.create()
                .texOffs(0, 44)
                .addBox(-6.0F, -13.0F, -4.0F, 12.0F, 5.0F, 16.0F), PartPose.ZERO);
        p.addOrReplaceChild("rear_deck", CubeListBuilder.create()
                .texOffs(60, 94)
                .addBox(-6.0F, -10.0F, 12.0F, 12.0F, 3.0F, 6.0F), PartPose.ZERO);
        p.addOrReplaceChild("nozzle", CubeListBuilder.create()
                .texOffs(98, 44)
                .addBox(-3.0F, -6.0F, 15.0F, 6.0F, 5.0F, 4.0F), PartPose.ZERO);
        // The footrests span x -9 to -7 and 7 to 9, just outside the hull's -7 to 7, so they stick
        // out on each side.
        p.addOrReplaceChild("footrest_left", CubeListBuilder.create()
                .texOffs(0, 94)
                .addBox(-9.0F, -6.0F, -2.0F, 2.0F, 2.0F, 12.0F), PartPose.ZERO);
        p.addOrReplaceChild("footrest_right", CubeListBuilder.create()
                .texOffs(30, 94)
                .addBox(7.0F, -6.0F, -2.0F, 2.0F, 2.0F, 12.0F), PartPose.ZERO);

        // The offset (0, -13, -12) is the point the bars turn about; the post box rises 7 units
        // from it.
        PartDefinition bars = p.addOrReplaceChild("handlebars", CubeListBuilder.create()
                .texOffs(56, 68)
                .addBox(-1.5F, -7.0F, -2.0F, 3.0F, 7.0F, 4.0F), PartPose.offset(0.0F, -13.0F, -12.0F));
        // Added under bars rather than the root so the grips inherit the handlebar yaw; their bar
        // spans y -8 to -6 from the pivot, one unit above the post's top at -7.
        bars.addOrReplaceChild("grips", CubeListBuilder.create()
                .texOffs(72, 68)
                .addBox(-7.0F, -8.0F, -1.0F, 14.0F, 2.0F, 2.0F), PartPose.ZERO);

        return LayerDefinition.create(mesh, 128, 128);
    }

    @Override
    public void setupAnim(JetSkiEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Left pulls the target to -0.35 rad and right to +0.35. With both held they cancel to 0.
        float targetYaw = 0.0F;
        if ((entity.getInputMask() & AbstractVehicleEntity.IN_LEFT) != 0) targetYaw -= 0.35F;
        if ((entity.getInputMask() & AbstractVehicleEntity.IN_RIGHT) != 0) targetYaw += 0.35F;
        // The angle is kept on each ski (the model is shared by all of them), so each call closes
        // 35% of the remaining gap instead of snapping. Easing from 0 toward 0.35 gives 0.1225,
        // then about 0.202.
        handlebars.yRot = entity.handlebarYaw = Mth.lerp(0.35F, entity.handlebarYaw, targetYaw);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay, int color) {
        // The handlebars are drawn at the yRot last set by setupAnim, so they only turn if
        // setupAnim runs before each draw.
        root.render(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
