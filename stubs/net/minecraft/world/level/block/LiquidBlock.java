// Stand-in for the host (Minecraft 1.21.1): the placed block of a fluid; its state holds the fluid's source.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

public class LiquidBlock extends Block {
    protected final FlowingFluid fluid;

    public LiquidBlock(FlowingFluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    protected MapCodec<LiquidBlock> codec() { return simpleCodec(p -> new LiquidBlock(fluid, p)); }

    /**
     * Always the source state; the game follows the block's level.
     */
    @Override
    protected FluidState getFluidState(BlockState state) { return fluid.getSource().defaultFluidState(); }
}
