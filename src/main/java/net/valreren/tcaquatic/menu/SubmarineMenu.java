package net.valreren.tcaquatic.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.valreren.tcaquatic.entity.SubmarineEntity;
import net.valreren.tcaquatic.registry.ModMenus;

/**
 * The submarine's 27-slot hold above the player's inventory, laid out like a three-row chest
 * (176x168 screen).
 */
public class SubmarineMenu extends AbstractContainerMenu {

    /**
     * Tied to the entity's constant so the menu and the hold always agree on 27 slots.
     */
    private static final int HOLD_SLOTS = SubmarineEntity.HOLD_SIZE;

    /** Player inventory plus hotbar. */
    private static final int PLAYER_SLOTS = 36;

    /** The entity's hold on the server; an empty stand-in on the client, filled by menu sync. */
    private final Container hold;

    public SubmarineMenu(int id, Inventory playerInventory, Container hold) {
        super(ModMenus.SUBMARINE.get(), id);
        // Throws if the hold has fewer than 27 slots.
        checkContainerSize(hold, HOLD_SLOTS);
        this.hold = hold;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Hold slots are menu indices 0 to 26, at y 18, 36 and 54.
                this.addSlot(new Slot(hold, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory is menu indices 27 to 53. Chest layout: 103 + (3 - 4) * 18 =
                // 85, one pixel below the machine menus' 84.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 85 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar is menu indices 54 to 62, at 161 - 18 = 143.
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, 143));
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Hold to player fills the hotbar end first, as a chest does; player to hold fills from
        // the first hold slot.
        boolean moved = index < HOLD_SLOTS
                ? this.moveItemStackTo(stack, HOLD_SLOTS, HOLD_SLOTS + PLAYER_SLOTS, true)
                : this.moveItemStackTo(stack, 0, HOLD_SLOTS, false);
        // Nothing fitted; EMPTY ends the shift-click.
        if (!moved) return ItemStack.EMPTY;

        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // A partial move still counts; only an unchanged count returns EMPTY.
        if (stack.getCount() == original.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        // The hold decides whether the player may keep the menu open.
        return this.hold.stillValid(player);
    }
}
