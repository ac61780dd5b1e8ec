// Stand-in for the host (Minecraft 1.21.1): the vanilla fluids (no fluid and water).
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.fluids.FluidType;

public final class Fluids {
    public static final Fluid EMPTY = new Fluid() {
        @Override public FluidType getFluidType() { return FluidType.EMPTY; }
    };
    public static final FlowingFluid WATER = new Water(true);
    public static final FlowingFluid FLOWING_WATER = new Water(false);

    private static final class Water extends FlowingFluid {
        private final boolean source;

        Water(boolean source) { this.source = source; }

        @Override public Fluid getSource() { return WATER; }
        @Override public Fluid getFlowing() { return FLOWING_WATER; }
        @Override public Item getBucket() { return Items.WATER_BUCKET; }
        @Override public boolean isSource(FluidState state) { return source; }
        /**
         * Always the default water block; vanilla sets the block's level from the fluid's amount
         * and falling flag, so flowing water maps to a lower level.
         */
        @Override public BlockState createLegacyBlock(FluidState state) { return Blocks.WATER.defaultBlockState(); }
        @Override public FluidType getFluidType() { return FluidType.WATER; }
    }

    public static void bootstrap() {
        BuiltInRegistries.FLUID.register(BuiltInRegistries.vanilla("empty"), EMPTY);
        BuiltInRegistries.FLUID.register(BuiltInRegistries.vanilla("water"), WATER);
        BuiltInRegistries.FLUID.register(BuiltInRegistries.vanilla("flowing_water"), FLOWING_WATER);
    }

    private Fluids() {}
}
