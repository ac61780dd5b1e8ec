/*
 * Menu for the oil refinery, with a bucket input slot, a bucket output slot the player cannot
 * place into, and a button that toggles the block entity's mode. On the server the block entity
 * serves as both the container and the toggle target. On the client there is no block entity, so
 * only a local FilteredContainer and a ten-entry data array back the menu. The getters read data
 * indices 3 to 9, flooring the progress maximum and the capacity at 1 and scaling energy by
 * ENERGY_SCALE.
 */
package net.valreren.tcaquatic.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.valreren.tcaquatic.block.entity.OilRefineryBlockEntity;
import net.valreren.tcaquatic.registry.ModMenus;
import net.valreren.tcaquatic.util.SideConfig;

/**
 * Oil Refinery: an input and an output slot, plus a mode button that
 * toggles the block entity's mode.
 */
public class OilRefineryMenu extends BaseMachineMenu {

    public static final int SLOTS = 2;
    public static final int BUTTON_TOGGLE_MODE = 0;

    private final OilRefineryBlockEntity blockEntity;

    // Client-side constructor
    public OilRefineryMenu(int id, Inventory playerInventory) {
        // A null block entity marks the client side, where onMachineButton declines the toggle.
        this(id, playerInventory, null, new FilteredContainer(SLOTS, OilRefineryBlockEntity::accepts),
                new SimpleContainerData(10));
    }

    // Server-side constructor
    public OilRefineryMenu(int id, Inventory playerInventory, OilRefineryBlockEntity blockEntity, ContainerData data) {
        // The block entity is passed twice: once kept for mode toggling, once as the slot
        // container.
        this(id, playerInventory, blockEntity, blockEntity, data);
    }

    private OilRefineryMenu(int id, Inventory playerInventory, OilRefineryBlockEntity blockEntity,
                            Container container, ContainerData data) {
        super(ModMenus.OIL_REFINERY.get(), id, playerInventory, container, data, SLOTS);
        this.blockEntity = blockEntity;
    }

    @Override
    protected void addMachineSlots() {
        this.addSlot(new MachineSlot(this.container, OilRefineryBlockEntity.SLOT_BUCKET_IN, 117, 18));       // input
        this.addSlot(MachineSlot.output(this.container, OilRefineryBlockEntity.SLOT_BUCKET_OUT, 117, 46));    // output
    }

    @Override
    protected boolean onMachineButton(Player player, int buttonId) {
        // Unknown button ids, and any press on the client, fall through to false.
        if (buttonId == BUTTON_TOGGLE_MODE && this.blockEntity != null) {
            this.blockEntity.toggleMode();
            // Returning true reports the button as handled.
            return true;
        }
        return false;
    }

    @Override
    public SideConfig.Channel[] getChannels() {
        return new SideConfig.Channel[] {SideConfig.Channel.ENERGY, SideConfig.Channel.FLUID,
                SideConfig.Channel.ITEM};
    }

    public int getProgress() { return getValue(3); }
    /**
     * Floored at 1 so dividing progress by it cannot divide by zero.
     */
    public int getMaxProgress() { return Math.max(1, getValue(4)); }
    public int getCrude() { return getValue(5); }
    public int getProduct() { return getValue(6); }
    public int getMode() { return getValue(7); }
    public int getEnergy() { return getValue(8) * OilRefineryBlockEntity.ENERGY_SCALE; }
    /**
     * Example: if ENERGY_SCALE were 10, a raw value of 0 would still give a capacity of 1.
     */
    public int getEnergyCapacity() { return Math.max(1, getValue(9) * OilRefineryBlockEntity.ENERGY_SCALE); }
}
