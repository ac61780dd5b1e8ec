// Stand-in for the host (Minecraft 1.21.1): the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public Input input = new Input();

    public LocalPlayer(ClientLevel level) { super(level); }

    @Override public boolean isLocalPlayer() { return true; }

    /** Closing on the client also closes the server's menu (the close packet). */
    @Override
    public void closeContainer() {
        // Closes the server's menu directly, where Minecraft sends a close packet.
        net.minecraft.client.Minecraft.getInstance().getSingleplayerServer().getPlayer().closeContainer();
        super.closeContainer();
    }
}
