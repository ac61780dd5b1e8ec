// Stand-in for the host (Minecraft 1.21.1): a fluid with a source and a flowing form (spreading is not simulated).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getSource();
    public abstract Fluid getFlowing();

    @Override
    public boolean isSame(Fluid other) { return other == getSource() || other == getFlowing(); }
}
