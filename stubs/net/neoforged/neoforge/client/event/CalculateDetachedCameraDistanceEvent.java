// Stand-in for NeoForge 21.1: how far the third-person camera sits from the player.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Camera;
import net.neoforged.bus.api.Event;

public class CalculateDetachedCameraDistanceEvent extends Event {
    private final Camera camera;
    private float distance;

    /**
     * Drops cameraFlipped and entityScale, which NeoForge exposes through getters.
     */
    public CalculateDetachedCameraDistanceEvent(Camera camera, boolean cameraFlipped, float entityScale, float distance) {
        this.camera = camera;
        this.distance = distance;
    }

    public Camera getCamera() { return camera; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
}
