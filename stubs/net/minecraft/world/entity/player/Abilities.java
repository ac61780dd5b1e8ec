// Stand-in for the host (Minecraft 1.21.1): what the player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Creative: blocks and items are not used up. */
    public boolean instabuild;
}
