// Stand-in for the host (Minecraft 1.21.1): something that owns synced data (an entity).
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
