package net.valreren.tcaquatic.menu;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A machine slot that defers placement checks to its container; output
 * slots accept nothing placed by the player.
 */
public class MachineSlot extends Slot {

    private final boolean output;

    public MachineSlot(Container container, int index, int x, int y) {
        this(container, index, x, y, false);
    }

    public MachineSlot(Container container, int index, int x, int y, boolean output) {
        super(container, index, x, y);
        this.output = output;
    }

    public static MachineSlot output(Container container, int index, int x, int y) {
        return new MachineSlot(container, index, x, y, true);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        // Output slots refuse player placement whatever the container would allow; other slots use
        // the container's own check.
        return !output && this.container.canPlaceItem(getContainerSlot(), stack);
    }
}
