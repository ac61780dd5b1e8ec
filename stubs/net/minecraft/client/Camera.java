// Stand-in for the host (Minecraft 1.21.1): the camera, at the player's eyes.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Vec3 position;
    private final FogType fluidInCamera;

    public Camera(Vec3 position, FogType fluidInCamera) {
        this.position = position;
        this.fluidInCamera = fluidInCamera;
    }

    public FogType getFluidInCamera() { return fluidInCamera; }
}
