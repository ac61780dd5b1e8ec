// Stand-in for the host (Minecraft 1.21.1): math helpers.
package net.minecraft.util;

public final class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    /**
     * Math.sin is exact here, while the game reads a lookup table, so results differ slightly.
     */
    public static float sin(float rad) { return (float) Math.sin(rad); }
    public static float cos(float rad) { return (float) Math.cos(rad); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static float clamp(float v, float min, float max) { return Math.min(Math.max(v, min), max); }
    public static double clamp(double v, double min, double max) { return Math.min(Math.max(v, min), max); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static int floor(double v) { return (int) Math.floor(v); }

    private Mth() {}
}
