/*
 * A single-slot fluid tank holds one fluid type up to a fixed capacity and exposes it through
 * NeoForge's IFluidHandler. Real changes go through fillInternal or drainInternal, which update
 * the stack and run the change callback. The external fill and drain methods check the permission
 * flags and work out the amount moved. When executing, they pass that amount to the internal
 * methods. save and load store the fluid's registry id and amount in a sub-tag under a
 * caller-chosen key.
 */
package net.valreren.tcaquatic.util;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class SimpleTank implements IFluidHandler {
    private final int capacity;
    private final Predicate<Fluid> valid;
    private final Runnable onChanged;

    /**
     * These flags are checked only by the IFluidHandler fill and drain methods. fillInternal and
     * drainInternal ignore them.
     */
    private boolean allowExternalFill = true;
    private boolean allowExternalDrain = true;
    private FluidStack stack = FluidStack.EMPTY;

    public SimpleTank(int capacity, Predicate<Fluid> valid, Runnable onChanged) {
        this.capacity = capacity;
        this.valid = valid;
        this.onChanged = onChanged;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public SimpleTank external(boolean fill, boolean drain) {
        this.allowExternalFill = fill;
        this.allowExternalDrain = drain;
        return this;
    }

    public FluidStack getFluid() {
        return this.stack;
    }

    public int getAmount() {
        return this.stack.getAmount();
    }

    public int getCapacity() {
        return this.capacity;
    }

    public boolean isEmpty() {
        return this.stack.isEmpty();
    }

    /**
     * For example, capacity 1000 holding 300 leaves 700.
     */
    public int getSpace() {
        return this.capacity - this.stack.getAmount();
    }

    public int fillInternal(Fluid fluid, int amount) {
        if (amount <= 0 || !this.valid.test(fluid))
            return 0;
        // Fluids never mix. A different fluid is refused instead of replacing the current one.
        if (!this.stack.isEmpty() && !this.stack.is(fluid))
            return 0;

        // For example, offering 500 with 200 space moves 200.
        int moved = Math.min(amount, getSpace());
        if (moved <= 0)
            return 0;

        // A new stack replaces the EMPTY constant rather than changing its amount.
        if (this.stack.isEmpty()) {
            this.stack = new FluidStack(fluid, moved);
        } else {
            this.stack.setAmount(this.stack.getAmount() + moved);
        }

        this.onChanged.run();
        return moved;
    }

    public int drainInternal(int amount) {
        if (amount <= 0 || this.stack.isEmpty())
            return 0;

        int moved = Math.min(amount, this.stack.getAmount());
        this.stack.setAmount(this.stack.getAmount() - moved);
        // Resetting to EMPTY at zero keeps isEmpty and the fluid check in fillInternal correct for
        // the next fill.
        if (this.stack.getAmount() <= 0) {
            this.stack = FluidStack.EMPTY;
        }

        this.onChanged.run();
        return moved;
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        // The tank index is ignored, so every index reports the one slot.
        return this.stack;
    }

    @Override
    public int getTankCapacity(int tank) {
        return this.capacity;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack fluidStack) {
        return this.valid.test(fluidStack.getFluid());
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (!this.allowExternalFill || resource.isEmpty() || !this.valid.test(resource.getFluid()))
            return 0;
        if (!this.stack.isEmpty() && !this.stack.is(resource.getFluid()))
            return 0;

        // This uses the same clamp as fillInternal, so a simulated fill reports exactly what an
        // executed one would move.
        int moved = Math.min(resource.getAmount(), getSpace());
        if (action.execute() && moved > 0) {
            fillInternal(resource.getFluid(), moved);
        }

        return moved;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        // A request naming another fluid gets nothing. Otherwise only its amount is used.
        if (resource.isEmpty() || this.stack.isEmpty() || !this.stack.is(resource.getFluid()))
            return FluidStack.EMPTY;

        return drain(resource.getAmount(), action);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (!this.allowExternalDrain || this.stack.isEmpty() || maxDrain <= 0)
            return FluidStack.EMPTY;

        int moved = Math.min(maxDrain, this.stack.getAmount());
        // The result is copied before draining, because drainInternal may swap the stack for
        // EMPTY.
        FluidStack result = this.stack.copyWithAmount(moved);

        if (action.execute()) {
            drainInternal(moved);
        }

        return result;
    }

    public void save(CompoundTag tag, String key) {
        CompoundTag sub = new CompoundTag();

        // An empty tank writes an empty sub-tag, which load reads back as empty.
        if (!this.stack.isEmpty()) {
            sub.putString("Fluid", BuiltInRegistries.FLUID.getKey(this.stack.getFluid()).toString());
            sub.putInt("Amount", this.stack.getAmount());
        }

        tag.put(key, sub);
    }

    public void load(CompoundTag tag, String key) {
        // Clearing first means every early return below leaves the tank empty.
        this.stack = FluidStack.EMPTY;

        if (!tag.contains(key))
            return;

        CompoundTag sub = tag.getCompound(key);
        if (!sub.contains("Fluid"))
            return;

        ResourceLocation rl = ResourceLocation.tryParse(sub.getString("Fluid"));
        if (rl == null)
            return;

        Fluid fluid = BuiltInRegistries.FLUID.get(rl);
        // An id not found in the fluid registry resolves to the empty fluid, so it loads as empty.
        if (fluid == Fluids.EMPTY)
            return;

        // The amount is clamped to capacity, so a saved 5000 loads as 4000 in a 4000 tank. A
        // missing Amount reads as 0 and leaves the tank empty. Loading does not run the change
        // callback.
        int amount = Math.min(sub.getInt("Amount"), this.capacity);
        if (amount > 0) {
            this.stack = new FluidStack(fluid, amount);
        }
    }
}
