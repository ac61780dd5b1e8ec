/*
 * Exposes at most one tank per side as a single-tank fluid handler: fills go to fillTarget and
 * drains come from drainSource. Either one may be null, in which case that operation returns 0 or
 * an empty stack.
 */
package net.valreren.tcaquatic.util;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

public record SidedFluid(@Nullable SimpleTank fillTarget, @Nullable SimpleTank drainSource)
        implements IFluidHandler {

    /**
     * Prefers the fill target, so on a side with both tanks the drain source's contents are not
     * reported.
     */
    private SimpleTank visible() { return fillTarget != null ? fillTarget : drainSource; }

    /**
     * There is always exactly one tank, and every tank index is ignored.
     */
    @Override public int getTanks() { return 1; }
    @Override public FluidStack getFluidInTank(int tank) {
        SimpleTank v = visible(); return v == null ? FluidStack.EMPTY : v.getFluid();
    }
    @Override public int getTankCapacity(int tank) {
        // When both tanks are null, this side reports an empty tank with a capacity of 0.
        SimpleTank v = visible(); return v == null ? 0 : v.getCapacity();
    }
    @Override public boolean isFluidValid(int tank, FluidStack stack) {
        // Without a fill target, no fluid is reported as valid, even on a side that can be
        // drained.
        return fillTarget != null && fillTarget.isFluidValid(0, stack);
    }
    @Override public int fill(FluidStack r, FluidAction a) {
        return fillTarget == null ? 0 : fillTarget.fill(r, a);
    }
    @Override public FluidStack drain(FluidStack r, FluidAction a) {
        return drainSource == null ? FluidStack.EMPTY : drainSource.drain(r, a);
    }
    @Override public FluidStack drain(int m, FluidAction a) {
        return drainSource == null ? FluidStack.EMPTY : drainSource.drain(m, a);
    }
}
