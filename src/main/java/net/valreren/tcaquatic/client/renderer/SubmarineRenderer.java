package net.valreren.tcaquatic.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.valreren.tcaquatic.TCAquatic;
import net.valreren.tcaquatic.client.model.SubmarineModel;
import net.valreren.tcaquatic.entity.SubmarineEntity;

/**
 * Renderizador del submarino: el casco opaco y, aparte, los cristales
 * translúcidos de las ventanas.
 */
public class SubmarineRenderer extends VehicleRenderer<SubmarineEntity, SubmarineModel> {

    /** Colour multiplier for both passes: opaque white, so the texture shows unchanged. */
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * The 2.0 shadow matches the 4-block-wide hull, against 0.7 for the jet ski.
     */
    public SubmarineRenderer(EntityRendererProvider.Context context) {
        super(context,
                new SubmarineModel(context.bakeLayer(SubmarineModel.LAYER)),
                TCAquatic.id("textures/entity/submarine.png"),
                2.0F);
    }

    /**
     * Replaces the single-pass default; the rotation, flip and animation set in
     * VehicleRenderer.render apply to both passes.
     */
    @Override
    protected void renderModel(SubmarineEntity entity, PoseStack poseStack, MultiBufferSource buffer,
                               int packedLight) {
        // The hull and the panes are drawn from the same texture, each with its own render type.
        ResourceLocation texture = getTextureLocation(entity);
        // The hull is finished before the glass buffer is requested: asking the buffer source
        // for another render type may end the batch that was being filled.
        model.renderHull(poseStack, buffer.getBuffer(model.renderType(texture)),
                packedLight, OverlayTexture.NO_OVERLAY, WHITE);
        // The panes go through the translucent type so the texture's alpha lets riders see out
        // and others see in; the hull's cutout type would draw each pane pixel fully opaque or
        // not at all.
        model.renderGlazing(poseStack, buffer.getBuffer(RenderType.entityTranslucent(texture)),
                packedLight, OverlayTexture.NO_OVERLAY, WHITE);
    }
}
