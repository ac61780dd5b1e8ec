// Stand-in for NeoForge 21.1: the physical traits a fluid shares with its forms.
package net.neoforged.neoforge.fluids;

import net.minecraft.world.item.Rarity;

public class FluidType {
    public static final int BUCKET_VOLUME = 1000;
    public static final FluidType EMPTY = new FluidType(Properties.create());
    public static final FluidType WATER = new FluidType(Properties.create().canSwim(true).canExtinguish(true).supportsBoating(true));

    /**
     * No getter reads these properties here, while NeoForge's FluidType exposes each trait through
     * methods such as getDensity and canSwim.
     */
    private final Properties properties;

    public FluidType(Properties properties) { this.properties = properties; }

    public static final class Properties {
        int density = 1000, viscosity = 1000, temperature = 300;
        boolean canSwim, canDrown, canExtinguish, canConvertToSource, supportsBoating;
        Rarity rarity = Rarity.COMMON;

        public static Properties create() { return new Properties(); }

        public Properties density(int v) { this.density = v; return this; }
        public Properties viscosity(int v) { this.viscosity = v; return this; }
        public Properties temperature(int v) { this.temperature = v; return this; }
        public Properties canSwim(boolean v) { this.canSwim = v; return this; }
        public Properties canDrown(boolean v) { this.canDrown = v; return this; }
        public Properties canExtinguish(boolean v) { this.canExtinguish = v; return this; }
        public Properties canConvertToSource(boolean v) { this.canConvertToSource = v; return this; }
        public Properties supportsBoating(boolean v) { this.supportsBoating = v; return this; }
        public Properties rarity(Rarity v) { this.rarity = v; return this; }
    }
}
