/*
 * Builds a box model of a submarine on a 512 by 512 texture, split into three parts: a static
 * body, the window glass and a propeller posed at the stern. setupAnim moves only the propeller,
 * and only while the entity reports power. renderHull draws the body and the propeller, while
 * renderGlazing draws just the glass. renderToBuffer draws the hull alone, so the panes appear
 * only when a caller invokes renderGlazing itself, which lets it hand the glass its own buffer.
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
import net.valreren.tcaquatic.entity.SubmarineEntity;

/**
 * Box-modelled submarine. The glass panes are a separate part so they can be
 * rendered on their own; the propeller spins while the craft has power.
 */
public class SubmarineModel extends EntityModel<SubmarineEntity> {
    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(TCAquatic.id("submarine"), "main");

    /**
     * No root field is kept; each of these three parts is drawn on its own.
     */
    private final ModelPart body;
    private final ModelPart glass;
    private final ModelPart propeller;

    public SubmarineModel(ModelPart root) {
        this.body = root.getChild("body");
        this.glass = root.getChild("glass");
        this.propeller = root.getChild("propeller");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition p = mesh.getRoot();

        // Every static box goes into one builder, so the hull is a single part at PartPose.ZERO
        // and its coordinates are model space. Each side wall leaves an opening at y -38 to -24
        // and z -20 to 20 between its upper and lower strips. The front wall leaves one at x -14
        // to 14, y -40 to -20.
        CubeListBuilder body = CubeListBuilder.create()
                // Cabin floor, roof and walls.
                .texOffs(0, 0).addBox(-27.0F, -7.0F, -40.0F, 54.0F, 3.0F, 80.0F)
                .texOffs(0, 84).addBox(-27.0F, -48.0F, -40.0F, 54.0F, 3.0F, 80.0F)
                .texOffs(149, 168).addBox(-27.0F, -45.0F, -40.0F, 3.0F, 38.0F, 20.0F)
                .texOffs(196, 168).addBox(-27.0F, -45.0F, 20.0F, 3.0F, 38.0F, 20.0F)
                .texOffs(340, 231).addBox(-27.0F, -45.0F, -20.0F, 3.0F, 7.0F, 40.0F)
                .texOffs(0, 231).addBox(-27.0F, -24.0F, -20.0F, 3.0F, 17.0F, 40.0F)
                .texOffs(243, 168).addBox(24.0F, -45.0F, -40.0F, 3.0F, 38.0F, 20.0F)
                .texOffs(290, 168).addBox(24.0F, -45.0F, 20.0F, 3.0F, 38.0F, 20.0F)
                .texOffs(0, 289).addBox(24.0F, -45.0F, -20.0F, 3.0F, 7.0F, 40.0F)
                .texOffs(87, 231).addBox(24.0F, -24.0F, -20.0F, 3.0F, 17.0F, 40.0F)
                .texOffs(87, 289).addBox(-27.0F, -45.0F, -40.0F, 13.0F, 38.0F, 3.0F)
                .texOffs(120, 289).addBox(14.0F, -45.0F, -40.0F, 13.0F, 38.0F, 3.0F)
                .texOffs(47, 368).addBox(-14.0F, -45.0F, -40.0F, 28.0F, 5.0F, 3.0F)
                .texOffs(200, 337).addBox(-14.0F, -20.0F, -40.0F, 28.0F, 13.0F, 3.0F)
                .texOffs(153, 289).addBox(-27.0F, -45.0F, 37.0F, 54.0F, 38.0F, 3.0F)
                // Bow and stern sections.
                .texOffs(0, 168).addBox(-22.0F, -42.0F, -70.0F, 44.0F, 32.0F, 30.0F)
                .texOffs(348, 289).addBox(-14.0F, -36.0F, -82.0F, 28.0F, 20.0F, 12.0F)
                .texOffs(337, 168).addBox(-22.0F, -42.0F, 40.0F, 44.0F, 32.0F, 26.0F)
                .texOffs(429, 289).addBox(-14.0F, -36.0F, 66.0F, 28.0F, 20.0F, 12.0F)
                // Conning tower.
                .texOffs(269, 84).addBox(-13.0F, -80.0F, -22.0F, 3.0F, 32.0F, 34.0F)
                .texOffs(344, 84).addBox(10.0F, -80.0F, -22.0F, 3.0F, 32.0F, 34.0F)
                .texOffs(301, 289).addBox(-10.0F, -80.0F, 9.0F, 20.0F, 32.0F, 3.0F)
                .texOffs(0, 368).addBox(-10.0F, -80.0F, -22.0F, 20.0F, 6.0F, 3.0F)
                .texOffs(272, 337).addBox(-10.0F, -60.0F, -22.0F, 20.0F, 12.0F, 3.0F)
                // Mast on the tower and tail fin.
                .texOffs(263, 337).addBox(-1.0F, -94.0F, 2.0F, 2.0F, 14.0F, 2.0F)
                .texOffs(268, 289).addBox(-1.0F, -44.0F, 66.0F, 2.0F, 22.0F, 14.0F)
                // Stern and bow planes.
                .texOffs(70, 337).addBox(-40.0F, -28.0F, 62.0F, 18.0F, 3.0F, 14.0F)
                .texOffs(135, 337).addBox(22.0F, -28.0F, 62.0F, 18.0F, 3.0F, 14.0F)
                .texOffs(319, 337).addBox(-34.0F, -30.0F, -62.0F, 12.0F, 3.0F, 12.0F)
                .texOffs(368, 337).addBox(22.0F, -30.0F, -62.0F, 12.0F, 3.0F, 12.0F);

        // Each pane matches an opening left in the body. The side panes are 14 tall from y -38,
        // the front pane fills x -14 to 14 and y -40 to -20, and the tower pane covers y -74 to
        // -60 between the tower's front strips.
        CubeListBuilder glass = CubeListBuilder.create()
                // Window panes; drawn separately through renderGlazing.
                .texOffs(174, 231).addBox(-27.5F, -38.0F, -20.0F, 1.0F, 14.0F, 40.0F)
                .texOffs(257, 231).addBox(26.5F, -38.0F, -20.0F, 1.0F, 14.0F, 40.0F)
                .texOffs(11, 337).addBox(-14.0F, -40.0F, -40.5F, 28.0F, 20.0F, 1.0F)
                .texOffs(417, 337).addBox(-10.0F, -74.0F, -22.5F, 20.0F, 14.0F, 1.0F);

        // Boxes are relative to the propeller pivot: a 6 by 6 hub centred on it and two crossed
        // blades 28 long, so spinning about z keeps the whole propeller in place.
        CubeListBuilder propeller = CubeListBuilder.create()
                .texOffs(460, 337).addBox(-3.0F, -3.0F, 0.0F, 6.0F, 6.0F, 8.0F)
                .texOffs(0, 337).addBox(-1.5F, -14.0F, 2.0F, 3.0F, 28.0F, 2.0F)
                .texOffs(110, 368).addBox(-14.0F, -1.5F, 2.0F, 28.0F, 3.0F, 2.0F);

        p.addOrReplaceChild("body", body, PartPose.ZERO);
        p.addOrReplaceChild("glass", glass, PartPose.ZERO);
        // The pivot (0, -26, 78) is the tip of the stern section, whose box spans y -36 to -16 and
        // ends at z 78, so the hub starts right there.
        p.addOrReplaceChild("propeller", propeller, PartPose.offset(0.0F, -26.0F, 78.0F));
        return LayerDefinition.create(mesh, 512, 512);
    }

    @Override
    public void setupAnim(SubmarineEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // The angle in radians grows by 0.5 per tick of ageInTicks, giving 10 after 20 ticks;
        // without power the propeller returns straight to 0.
        this.propeller.zRot = entity.hasPower() ? ageInTicks * 0.5F : 0.0F;
    }

    /** Renders the hull and the propeller. */
    public void renderHull(PoseStack poseStack,
                           VertexConsumer buffer,
                           int packedLight, int packedOverlay, int color) {
        body.render(poseStack, buffer, packedLight, packedOverlay, color);
        propeller.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    /**
     * Renders only the window panes, kept apart from the hull geometry.
     */
    public void renderGlazing(PoseStack poseStack,
                              VertexConsumer buffer,
                              int packedLight, int packedOverlay, int color) {
        glass.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer,
                               int packedLight, int packedOverlay, int color) {
        // Only the hull and propeller are drawn here, so a caller that relies on renderToBuffer
        // alone shows the windows as open gaps.
        renderHull(poseStack, buffer, packedLight, packedOverlay, color);
    }
}
