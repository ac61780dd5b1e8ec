// Stand-in for the host (Minecraft 1.21.1): the movement keys the local player holds.
package net.minecraft.client.player;

public class Input {
    public boolean up, down, left, right, jumping, shiftKeyDown;
}
