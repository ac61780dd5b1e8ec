// Stand-in for the host (Minecraft 1.21.1): the fluid in a block.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Without an amount, flowing water is 8/9 high, not amount/9.
 */
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid getType() { return fluid; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY; }
    public boolean isSource() { return fluid.isSource(this); }
    public boolean is(TagKey<Fluid> tag) { return fluid.is(tag); }
    public boolean is(Fluid other) { return fluid == other; }
    public BlockState createLegacyBlock() { return fluid.createLegacyBlock(this); }

    /** Height of the fluid surface within its block: 8/9 for a source, nothing when empty. */
    public float getOwnHeight() { return isEmpty() ? 0.0F : 8.0F / 9.0F; }

    /** Height of the surface at pos: the full block when the same fluid lies above, else its own height. */
    public float getHeight(Level level, BlockPos pos) { return fluid.isSame(level.getFluidState(pos.above()).getType()) ? 1.0F : getOwnHeight(); }
}
