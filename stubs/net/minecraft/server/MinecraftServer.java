// Stand-in for the host (Minecraft 1.21.1): the game server.
package net.minecraft.server;

public abstract class MinecraftServer {
}
