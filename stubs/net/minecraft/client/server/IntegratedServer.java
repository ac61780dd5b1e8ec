// Stand-in for the host (Minecraft 1.21.1): the single-player server: one level, one player.
package net.minecraft.client.server;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class IntegratedServer extends MinecraftServer {
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer player = new ServerPlayer(level);

    public IntegratedServer() { level.addFreshEntity(player); }

    public ServerLevel overworld() { return level; }
    public ServerPlayer getPlayer() { return player; }

    /** One server tick: block entities, entities, then the open menu's changes go to the client. */
    public void tickServer(Minecraft client) {
        level.tickBlockEntities();
        level.tickEntities();
        if (player.containerMenu != null) {
            if (player.containerMenu.stillValid(player)) {
                player.containerMenu.broadcastChanges();
            } else {
                player.closeContainer();
                // Clears the client screen directly, where Minecraft's server sends a close
                // packet.
                client.setScreen(null);
            }
        }
    }
}
