/*
 * Menu for the oil shale processor, with a material input slot, a bucket input slot and a bucket
 * output slot that refuses player placement. The client version uses a FilteredContainer with the
 * block entity's accepts check and an eight-entry data array. The server version takes the real
 * container and data. The getters read data indices 3 to 7.
 */
package net.valreren.tcaquatic.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.valreren.tcaquatic.block.entity.OilShaleProcessorBlockEntity;
import net.valreren.tcaquatic.registry.ModMenus;
import net.valreren.tcaquatic.util.SideConfig;

/**
 * Oil Shale Processor: two input slots and one output slot.
 */
public class OilShaleProcessorMenu extends BaseMachineMenu {

    public static final int SLOTS = 3;

    // Client-side constructor
    public OilShaleProcessorMenu(int id, Inventory playerInventory) {
        // Uses the same accepts predicate as the block entity, so client-side slot checks match
        // the machine's rules.
        this(id, playerInventory, new FilteredContainer(SLOTS, OilShaleProcessorBlockEntity::accepts),
                new SimpleContainerData(8));
    }

    // Server-side constructor
    public OilShaleProcessorMenu(int id, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.OIL_SHALE_PROCESSOR.get(), id, playerInventory, container, data, SLOTS);
    }

    @Override
    protected void addMachineSlots() {
        this.addSlot(new MachineSlot(this.container, OilShaleProcessorBlockEntity.SLOT_INPUT, 34, 18));
        this.addSlot(new MachineSlot(this.container, OilShaleProcessorBlockEntity.SLOT_BUCKET_IN, 117, 20));
        // Built with MachineSlot.output, so mayPlace rejects every stack and the slot can only be
        // emptied.
        this.addSlot(MachineSlot.output(this.container, OilShaleProcessorBlockEntity.SLOT_BUCKET_OUT, 117, 48));  // output
    }

    @Override
    public SideConfig.Channel[] getChannels() {
        return new SideConfig.Channel[] {SideConfig.Channel.ENERGY, SideConfig.Channel.FLUID,
                SideConfig.Channel.ITEM};
    }

    public int getProgress() { return getValue(3); }
    /**
     * Floored at 1 so a progress fraction stays defined while the value is still zero.
     */
    public int getMaxProgress() { return Math.max(1, getValue(4)); }
    /**
     * Returned as stored, with no scaling, unlike the energy values.
     */
    public int getOil() { return getValue(5); }
    /**
     * Energy and capacity arrive divided by 10 and are scaled back here, with capacity floored at
     * 1.
     */
    public int getEnergy() { return getValue(6) * OilShaleProcessorBlockEntity.ENERGY_SCALE; }
    public int getEnergyCapacity() { return Math.max(1, getValue(7) * OilShaleProcessorBlockEntity.ENERGY_SCALE); }
}
