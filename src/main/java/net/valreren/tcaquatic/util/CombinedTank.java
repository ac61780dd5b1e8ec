/*
 * Presents an input tank and an output tank as a single two-tank fluid handler. Fills always go to
 * the input, drains always come from the output, and only the input reports that it accepts
 * fluids.
 */
package net.valreren.tcaquatic.util;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public record CombinedTank(SimpleTank input, SimpleTank output) implements IFluidHandler {
 
    @Override public int getTanks() { return 2; }
    /**
     * Index 0 is the input tank; any other index, even one out of range, is read as the output
     * tank.
     */
    @Override public FluidStack getFluidInTank(int t) { return t == 0 ? input.getFluid() : output.getFluid(); }
    @Override public int getTankCapacity(int t) { return t == 0 ? input.getCapacity() : output.getCapacity(); }
    /**
     * Only the input tank validates fluids, so the output tank never advertises that it accepts
     * insertion.
     */
    @Override public boolean isFluidValid(int t, FluidStack s) { return t == 0 && input.isFluidValid(0, s); }
    @Override public int fill(FluidStack r, FluidAction a) { return input.fill(r, a); }
    @Override public FluidStack drain(FluidStack r, FluidAction a) { return output.drain(r, a); }
    @Override public FluidStack drain(int m, FluidAction a) { return output.drain(m, a); }
}
