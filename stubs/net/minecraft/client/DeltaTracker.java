// Stand-in for the host (Minecraft 1.21.1): how far the frame is between two ticks.
package net.minecraft.client;

@FunctionalInterface
public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
