// Stand-in for the host (Minecraft 1.21.1): what the camera is inside of, for fog.
package net.minecraft.world.level.material;

public enum FogType { LAVA, WATER, POWDER_SNOW, NONE }
