// Stand-in for the host (Minecraft 1.21.1): what a ray cast stops at.
package net.minecraft.world.level;

public class ClipContext {
    public enum Fluid { NONE, SOURCE_ONLY, ANY, WATER }
}
