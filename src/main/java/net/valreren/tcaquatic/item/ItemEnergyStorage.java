/*
 * Exposes an item's energy through IEnergyStorage by reading and writing an integer data component
 * on the wrapped stack at every call. Nothing is cached. Transfers are limited per call by
 * maxTransfer and by the free space or the stored amount. With simulate set, no write happens.
 */
package net.valreren.tcaquatic.item;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.valreren.tcaquatic.registry.ModDataComponents;

/**
 * IEnergyStorage backed by the energy data component of the item it wraps.
 */
public class ItemEnergyStorage implements IEnergyStorage {

    private final ItemStack stack;
    private final int capacity;
    private final int maxTransfer;

    public ItemEnergyStorage(ItemStack stack, int capacity, int maxTransfer) {
        this.stack = stack;
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
    }

    public static int read(ItemStack stack) {
        Integer value = stack.get(ModDataComponents.ENERGY.get());
        // A stack without the component counts as holding zero energy.
        return value == null ? 0 : value;
    }

    public static void write(ItemStack stack, int energy) {
        stack.set(ModDataComponents.ENERGY.get(), energy);
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        int energy = read(stack);
        // Example: capacity 1000, stored 900, maxTransfer 200, request 500 gives min(500, 200) =
        // 200, then min(200, 100) = 100 accepted.
        int accepted = Math.min(Math.min(toReceive, maxTransfer), capacity - energy);
        // A full store or a zero or negative request returns 0 without writing.
        if (accepted <= 0) return 0;
        if (!simulate) write(stack, energy + accepted);
        return accepted;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        int energy = read(stack);
        // Example: stored 50, maxTransfer 200, request 120 removes 50.
        int removed = Math.min(Math.min(toExtract, maxTransfer), energy);
        if (removed <= 0) return 0;
        if (!simulate) write(stack, energy - removed);
        return removed;
    }

    @Override
    public int getEnergyStored() {
        // Never report more than the capacity, even if the stored value exceeds it.
        return Math.min(read(stack), capacity);
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return true;
    }
}
