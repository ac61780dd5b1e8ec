// Stand-in for NeoForge 21.1: fog settings and colour of the frame being drawn.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;
import net.minecraft.client.Camera;
import net.minecraft.world.level.material.FogType;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ViewportEvent extends Event {
    private final Camera camera;

    protected ViewportEvent(Camera camera) { this.camera = camera; }

    public Camera getCamera() { return camera; }

    /** Cancel it for the fog values set here to be used. */
    public static class RenderFog extends ViewportEvent implements ICancellableEvent {
        private final FogType type;
        private float nearPlaneDistance, farPlaneDistance;
        private FogShape fogShape;

        /**
         * This takes no fog mode or partial tick, so NeoForge's getMode and getPartialTick are
         * missing here.
         */
        public RenderFog(Camera camera, FogType type, float near, float far, FogShape shape) {
            super(camera);
            this.type = type;
            this.nearPlaneDistance = near;
            this.farPlaneDistance = far;
            this.fogShape = shape;
        }

        public FogType getType() { return type; }
        public float getNearPlaneDistance() { return nearPlaneDistance; }
        public void setNearPlaneDistance(float d) { this.nearPlaneDistance = d; }
        public float getFarPlaneDistance() { return farPlaneDistance; }
        public void setFarPlaneDistance(float d) { this.farPlaneDistance = d; }
        public FogShape getFogShape() { return fogShape; }
        public void setFogShape(FogShape shape) { this.fogShape = shape; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(Camera camera, float red, float green, float blue) {
            super(camera);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public void setRed(float v) { this.red = v; }
        public float getGreen() { return green; }
        public void setGreen(float v) { this.green = v; }
        public float getBlue() { return blue; }
        public void setBlue(float v) { this.blue = v; }
    }
}
