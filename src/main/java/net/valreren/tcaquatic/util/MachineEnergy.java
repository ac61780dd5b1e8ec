/*
 * Wraps an energy storage so that every real change to the stored amount runs a callback, while
 * simulated calls and calls that change nothing do not. It also offers internal consume and
 * generate methods that skip the per-call receive and extract limits, plus a clamped setter.
 */
package net.valreren.tcaquatic.util;

import net.neoforged.neoforge.energy.EnergyStorage;

public class MachineEnergy extends EnergyStorage {

    /**
     * Runs after each actual non-simulated change.
     */
    private final Runnable onChanged;

    public MachineEnergy(int capacity, int maxReceive, int maxExtract, Runnable onChanged) {
        super(capacity, maxReceive, maxExtract);
        this.onChanged = onChanged;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean sim) {
        int r = super.receiveEnergy(toReceive, sim);
        if (r > 0 && !sim) onChanged.run();
        return r;
    }

    @Override
    public int extractEnergy(int toExtract, boolean sim) {
        int r = super.extractEnergy(toExtract, sim);
        if (r > 0 && !sim) onChanged.run();
        return r;
    }

    // Internal consume/generate that bypass the exposed capability maxes.
    public int consume(int amount) {
        // Takes only what is stored. For example, with 30 stored, consume(50) uses 30 and leaves
        // 0.
        int used = Math.min(amount, this.energy);
        if (used > 0) { this.energy -= used; onChanged.run(); }
        return used;
    }

    public int generate(int amount) {
        // Adds only up to the free space. For example, with a capacity of 1000 and 950 stored,
        // generate(100) adds 50.
        int added = Math.min(amount, this.capacity - this.energy);
        if (added > 0) { this.energy += added; onChanged.run(); }
        return added;
    }

    /**
     * Clamps the value to the range 0..capacity. Unlike consume and generate, it does not run
     * onChanged.
     */
    public void setEnergy(int e) {
        this.energy = Math.max(0, Math.min(this.capacity, e));
    }

    public int getEnergy() { return this.energy; }
}
