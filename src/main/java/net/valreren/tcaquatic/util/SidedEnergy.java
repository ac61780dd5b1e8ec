/*
 * Wraps an energy storage and blocks receiving or extracting according to two flags, so that one
 * storage can be exposed differently on each side. Blocked operations return 0, and the stored
 * amount and capacity always come from the backing storage.
 */
package net.valreren.tcaquatic.util;

import net.neoforged.neoforge.energy.IEnergyStorage;

public record SidedEnergy(IEnergyStorage backing, boolean allowReceive, boolean allowExtract)
        implements IEnergyStorage {

    @Override public int receiveEnergy(int a, boolean s) { return allowReceive ? backing.receiveEnergy(a, s) : 0; }
    @Override public int extractEnergy(int a, boolean s) { return allowExtract ? backing.extractEnergy(a, s) : 0; }
    @Override public int getEnergyStored() { return backing.getEnergyStored(); }
    @Override public int getMaxEnergyStored() { return backing.getMaxEnergyStored(); }
    /**
     * Reports that extraction is possible only when this side allows it and the backing storage
     * also allows it.
     */
    @Override public boolean canExtract() { return allowExtract && backing.canExtract(); }
    @Override public boolean canReceive() { return allowReceive && backing.canReceive(); }
}
