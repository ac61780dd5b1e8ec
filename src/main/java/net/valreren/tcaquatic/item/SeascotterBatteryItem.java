package net.valreren.tcaquatic.item;

import net.minecraft.world.item.Item;

/**
 * Rechargeable battery that powers the Seascotter. It adds no behaviour of its own: the charge is
 * kept in the stack's energy data component and read through {@link ItemEnergyStorage}, which
 * ModCapabilities exposes as the item's FE capability, so chargers and the scooter both see it.
 */
public class SeascotterBatteryItem extends Item {

    /**
     * Everything, stack size included, comes from the Properties it is registered with.
     */
    public SeascotterBatteryItem(Item.Properties properties) {
        super(properties);
    }
}
