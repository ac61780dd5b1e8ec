package net.valreren.tcaquatic.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.valreren.tcaquatic.entity.AbstractVehicleEntity;

/**
 * Renderizador común de los vehículos: un único modelo con una textura, girado
 * según el rumbo del vehículo. Las subclases solo eligen modelo, textura y
 * sombra, o sustituyen {@link #renderModel} para dibujar por partes.
 */
public class VehicleRenderer<T extends AbstractVehicleEntity, M extends EntityModel<T>> extends EntityRenderer<T> {

    /**
     * Protected so subclasses can call part-wise methods such as renderHull and renderGlazing.
     */
    protected final M model;
    /**
     * One texture per renderer, the same for every entity it draws.
     */
    private final ResourceLocation texture;

    public VehicleRenderer(EntityRendererProvider.Context context, M model, ResourceLocation texture,
                           float shadowRadius) {
        super(context);
        this.model = model;
        this.texture = texture;
        // The inherited EntityRenderer field, set per vehicle so the shadow matches its size.
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource buffer, int packedLight) {
        // Pushed so the rotation and flip do not reach the name tag drawn by super.render.
        poseStack.pushPose();
        // The models have their bow towards -Z; turning by 180 - yaw points it along the
        // vehicle's heading.
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entityYaw));
        // Model space has Y pointing down, so it is flipped upright. Unlike a mob's model, whose
        // feet sit at y 24 and need the usual -1.501 lift, these vehicle models are built with
        // their keel at y 0, so model y 0 is put on the entity's origin. That keeps the seats
        // where ModEntities puts the riders: the submarine's cabin floor top (y -7) lands at
        // 0.44 and its roof top (y -48) at 3.0, the two passenger heights.
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        // Vehicles have no limbs or head, so only the age drives animation (propellers).
        model.setupAnim(entity, 0.0F, 0.0F, entity.tickCount + partialTick, 0.0F, 0.0F);
        // Called after setupAnim, so overrides draw parts that are already posed.
        renderModel(entity, poseStack, buffer, packedLight);
        poseStack.popPose();
        // Name tag and the other shared entity extras.
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Draws the posed model. The default uses the model's own render type in a single pass;
     * override to send some parts to a different buffer.
     */
    protected void renderModel(T entity, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        model.renderToBuffer(poseStack, buffer.getBuffer(model.renderType(getTextureLocation(entity))),
                packedLight, OverlayTexture.NO_OVERLAY);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // Independent of entity state, so every vehicle of this renderer looks the same.
        return texture;
    }
}
