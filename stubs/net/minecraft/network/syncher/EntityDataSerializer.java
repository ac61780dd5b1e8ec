// Stand-in for the host (Minecraft 1.21.1): how a synced value travels (the stand-in copies values as they are).
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {
}
