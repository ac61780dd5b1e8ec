package net.valreren.tcaquatic.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.valreren.tcaquatic.block.entity.MachineBlockEntity;
import net.valreren.tcaquatic.util.SideConfig;

/**
 * Shared menu of the machines: the machine slots first, then the player's inventory and hotbar,
 * the synced ContainerData whose indices 0 to 2 are the packed side modes of each channel, and
 * the side configuration buttons.
 */
public abstract class BaseMachineMenu extends AbstractContainerMenu {

    /**
     * Side buttons start here so they never collide with a machine's own small button ids, such
     * as OilRefineryMenu.BUTTON_TOGGLE_MODE.
     */
    private static final int SIDE_BUTTON_BASE = 100;

    /**
     * values() copies the array on every call, so it is cached; the ordinals drive button ids and
     * data indices, so reordering Channel changes both.
     */
    private static final SideConfig.Channel[] CHANNELS = SideConfig.Channel.values();

    /**
     * Cached like CHANNELS; reordering Face changes the button ids.
     */
    private static final SideConfig.Face[] FACES = SideConfig.Face.values();

    /** Player inventory plus hotbar. */
    private static final int PLAYER_SLOTS = 36;

    /** The block entity on the server; a FilteredContainer copy on the client. */
    protected final Container container;

    /** Number of machine slots, which come before the player's. */
    protected final int machineSlots;

    private final ContainerData data;

    protected BaseMachineMenu(MenuType<?> type, int id, Inventory playerInventory, Container container,
                              ContainerData data, int slots) {
        super(type, id);
        // Throws if the container has fewer than slots slots.
        checkContainerSize(container, slots);
        this.container = container;
        this.machineSlots = slots;
        this.data = data;

        // Set before this call, since subclasses build their slots on this.container while their
        // own fields are not assigned yet.
        addMachineSlots();

        // Player slots follow the machine slots at menu indices machineSlots onwards, inventory
        // first, then hotbar; quickMoveStack relies on that range.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }

        // data must have at least one entry per channel, since getSideMode reads index
        // channel.ordinal().
        this.addDataSlots(data);
    }

    /** Adds exactly the machine's slots, indices 0 to slots - 1, in container order. */
    protected abstract void addMachineSlots();

    /** The channels the side configuration panel offers tabs for. */
    public abstract SideConfig.Channel[] getChannels();

    protected int getValue(int index) {
        return this.data.get(index);
    }

    public SideConfig.Mode getSideMode(SideConfig.Channel channel, SideConfig.Face face) {
        return SideConfig.unpackOne(getValue(channel.ordinal()), face);
    }

    /** The button id that asks the server to cycle one face of one channel. */
    public static int sideButtonId(SideConfig.Channel channel, SideConfig.Face face) {
        // The first face of the first channel is 100; each channel takes FACES.length consecutive
        // ids.
        return SIDE_BUTTON_BASE + channel.ordinal() * FACES.length + face.ordinal();
    }

    @Override
    public boolean clickMenuButton(Player player, int id) {
        int side = id - SIDE_BUTTON_BASE;
        // Any id outside the side block, including those below 100, goes to the machine's own
        // handler.
        if (side < 0 || side >= CHANNELS.length * FACES.length) {
            return onMachineButton(player, id);
        }
        // Only the server's container is the block entity; the client copy has no configuration to
        // change and waits for the synced data instead.
        if (!(this.container instanceof MachineBlockEntity be)) return false;

        // The inverse of sideButtonId: the quotient is the channel, the remainder the face.
        be.getSideConfig().cycle(CHANNELS[side / FACES.length], FACES[side % FACES.length]);
        // Marks the changed configuration for saving.
        be.setChanged();
        // Neighbours cache the handlers this block exposed per face; the face just changed may now
        // need a different handler or none, so those caches have to be told.
        Level level = be.getLevel();
        if (level != null) {
            level.invalidateCapabilities(be.getBlockPos());
        }
        return true;
    }

    /** Buttons other than the side configuration ones; none by default. */
    protected boolean onMachineButton(Player player, int id) {
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        // EMPTY tells the caller to stop repeating the shift-click.
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        // Kept to check whether anything moved and to return the stack as it was.
        ItemStack original = stack.copy();
        if (index < this.machineSlots) {
            // Reversed, so the stack goes to the hotbar end first.
            if (!this.moveItemStackTo(stack, this.machineSlots, this.machineSlots + PLAYER_SLOTS, true)) {
                return ItemStack.EMPTY;
            }
        } else {
            // moveItemStackTo only asks mayPlace for empty slots and would top up a matching stack
            // in an output slot, so each machine slot is offered the stack only if it accepts it.
            boolean moved = false;
            for (int i = 0; i < this.machineSlots && !stack.isEmpty(); i++) {
                if (this.slots.get(i).mayPlace(stack)) {
                    moved |= this.moveItemStackTo(stack, i, i + 1, false);
                }
            }
            if (!moved) return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Nothing moved, so EMPTY stops the caller from retrying.
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        // onTake gets the part left in the slot.
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
