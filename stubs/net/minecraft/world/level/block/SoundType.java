// Stand-in for the host (Minecraft 1.21.1): the sounds a block makes (the stand-in plays none).
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType METAL = new SoundType();
    public static final SoundType DEEPSLATE = new SoundType();
}
