// Stand-in for the host (Minecraft 1.21.1): a block's colour on maps.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor(0x000000);
    public static final MapColor STONE = new MapColor(0x707070);
    public static final MapColor WATER = new MapColor(0x4040FF);
    public static final MapColor METAL = new MapColor(0xA7A7A7);
    public static final MapColor DEEPSLATE = new MapColor(0x646464);
    public static final MapColor COLOR_BLACK = new MapColor(0x191919);
    public static final MapColor COLOR_GREEN = new MapColor(0x667F33);
    public static final MapColor TERRACOTTA_ORANGE = new MapColor(0x9F5224);

    /**
     * Only the RGB value; vanilla colours also carry an id.
     */
    public final int col;

    private MapColor(int col) { this.col = col; }
}
