/*
 * Menu for the coal generator, with a fuel slot and a charge slot on top of BaseMachineMenu. On
 * the client it builds a local FilteredContainer using the block entity's accepts check and a
 * seven-entry data array. On the server it takes the real container and data. The getters read
 * data indices 3 to 6 and multiply the energy values by the block entity's ENERGY_SCALE.
 */
package net.valreren.tcaquatic.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.valreren.tcaquatic.block.entity.CoalGeneratorBlockEntity;
import net.valreren.tcaquatic.registry.ModMenus;
import net.valreren.tcaquatic.util.SideConfig;

/**
 * Container logic for the coal generator, with two machine slots.
 */
public class CoalGeneratorMenu extends BaseMachineMenu {

    /**
     * Passed to the base menu as the machine slot count, matching the two slots added in
     * addMachineSlots.
     */
    public static final int SLOTS = 2;

    // Client-side constructor
    public CoalGeneratorMenu(int id, Inventory playerInventory) {
        // Same accepts predicate as the block entity, so client-side placement checks follow the
        // same rule.
        this(id, playerInventory, new FilteredContainer(SLOTS, CoalGeneratorBlockEntity::accepts),
                new SimpleContainerData(7));
    }

    // Server-side constructor
    public CoalGeneratorMenu(int id, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.COAL_GENERATOR.get(), id, playerInventory, container, data, SLOTS);
    }

    @Override
    protected void addMachineSlots() {
        // The slot indices come from the block entity's constants, and the two numbers are the
        // slot's screen position.
        this.addSlot(new MachineSlot(this.container, CoalGeneratorBlockEntity.SLOT_FUEL, 44, 40));
        this.addSlot(new MachineSlot(this.container, CoalGeneratorBlockEntity.SLOT_CHARGE, 110, 40));
    }

    @Override
    public SideConfig.Channel[] getChannels() {
        return new SideConfig.Channel[] {SideConfig.Channel.ENERGY, SideConfig.Channel.ITEM};
    }

    public int getBurnTime() { return getValue(3); }
    public int getBurnTimeTotal() { return Math.max(1, getValue(4)); }
    /**
     * The stored figure is multiplied by ENERGY_SCALE to recover the full energy value.
     */
    public int getEnergy() { return getValue(5) * CoalGeneratorBlockEntity.ENERGY_SCALE; }
    /**
     * Capacity and burn total are floored at 1 so screens can divide by them before
     * data arrives.
     */
    public int getEnergyCapacity() { return Math.max(1, getValue(6) * CoalGeneratorBlockEntity.ENERGY_SCALE); }
}
