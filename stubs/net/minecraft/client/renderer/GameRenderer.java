// Stand-in for the host (Minecraft 1.21.1): computes one frame: camera, fog, overlays, entities and the GUI.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.event.CalculateDetachedCameraDistanceEvent;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    private final Minecraft minecraft;

    /** What the last frame computed and drew. */
    public float cameraDistance, fogNear, fogFar, fogRed, fogGreen, fogBlue;
    public FogShape fogShape;
    public boolean waterOverlay;
    public MultiBufferSource.BufferSource buffers;
    public GuiGraphics gui;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void render(float partialTick, int mouseX, int mouseY) {
        boolean underWater = minecraft.player.isEyeInFluid(FluidTags.WATER);
        Camera camera = new Camera(minecraft.player.getEyePosition(), underWater ? FogType.WATER : FogType.NONE);

        cameraDistance = NeoForge.EVENT_BUS.post(new CalculateDetachedCameraDistanceEvent(camera, false, 1.0F, 4.0F)).getDistance();

        // Fog distances are fixed here; the game derives the open-air one from the render distance
        // and scales the water one by the player's water vision.
        fogNear = underWater ? -8.0F : 0.0F;
        fogFar = underWater ? 96.0F : 192.0F;
        fogShape = FogShape.SPHERE;
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(camera, camera.getFluidInCamera(), fogNear, fogFar, fogShape);
        if (NeoForge.EVENT_BUS.post(fog).isCanceled()) {
            fogNear = fog.getNearPlaneDistance();
            fogFar = fog.getFarPlaneDistance();
            fogShape = fog.getFogShape();
        }
        ViewportEvent.ComputeFogColor color = NeoForge.EVENT_BUS.post(underWater
                ? new ViewportEvent.ComputeFogColor(camera, 0.02F, 0.05F, 0.2F) : new ViewportEvent.ComputeFogColor(camera, 0.7F, 0.8F, 1.0F));
        fogRed = color.getRed();
        fogGreen = color.getGreen();
        fogBlue = color.getBlue();

        buffers = new MultiBufferSource.BufferSource();
        // Every entity is drawn at full brightness at its world position, with no culling; the
        // game takes light from the level and draws relative to the camera.
        for (Entity entity : minecraft.level.getEntities()) {
            EntityRenderer renderer = minecraft.entityRenderers.get(entity.getType());
            if (renderer == null) continue;
            PoseStack pose = new PoseStack();
            pose.translate(entity.getX(), entity.getY(), entity.getZ());
            renderer.render(entity, entity.getYRot(), partialTick, pose, buffers, 0xF000F0);
        }

        waterOverlay = underWater && !NeoForge.EVENT_BUS.post(
                new RenderBlockScreenEffectEvent(minecraft.player, RenderBlockScreenEffectEvent.OverlayType.WATER)).isCanceled();

        gui = new GuiGraphics(minecraft, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        minecraft.gui.render(gui, runsNormally -> partialTick);
        if (minecraft.screen != null) minecraft.screen.render(gui, mouseX, mouseY, partialTick);
    }
}
