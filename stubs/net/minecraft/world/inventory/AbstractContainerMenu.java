// Stand-in for the host (Minecraft 1.21.1): a menu: slots, synced data, clicks, and the copy sent to the client.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    @Nullable private final MenuType<?> menuType;
    private final List<ContainerData> dataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    /** The client's copy of this (server) menu, which broadcastChanges keeps up to date. */
    @Nullable private AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected static void checkContainerSize(Container container, int size) {
        if (container.getContainerSize() < size) throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + size);
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) { dataSlots.add(data); }

    public Slot getSlot(int index) { return slots.get(index); }
    public ItemStack getCarried() { return carried; }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public boolean clickMenuButton(Player player, int id) { return false; }

    /**
     * This link replaces the game's synchronizer, which sends packets. Here the client's menu
     * object is written to directly.
     */
    public void setRemote(@Nullable AbstractContainerMenu remote) { this.remote = remote; }

    /** Sends slot stacks, the carried stack and data values (as shorts, like the real packet) to the client copy. */
    public void broadcastChanges() {
        // Every slot and data value is copied on each call. The game compares against what it last
        // sent and sends only what changed.
        if (remote == null) return;
        for (int i = 0; i < slots.size(); i++) remote.slots.get(i).set(slots.get(i).getItem().copyForClient());
        remote.carried = carried.copyForClient();
        for (int d = 0; d < dataSlots.size(); d++) {
            ContainerData from = dataSlots.get(d), to = remote.dataSlots.get(d);
            for (int i = 0; i < from.getCount(); i++) to.set(i, (short) from.get(i));
        }
    }

    /** The player leaves the menu: what the cursor holds goes back to the inventory, or drops. */
    public void removed(Player player) {
        if (!carried.isEmpty() && !player.getInventory().add(carried)) player.drop(carried, false);
        carried = ItemStack.EMPTY;
    }

    /**
     * Moves the stack into slots start..end-1 (backwards when reverse): first onto matching
     * stacks, then into empty slots that accept it.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack there = slot.getItem();
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                    int room = slot.getMaxStackSize(there) - there.getCount();
                    int move = Math.min(room, stack.getCount());
                    if (move > 0) {
                        there.grow(move);
                        stack.shrink(move);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && there.isEmpty() && slot.mayPlace(stack)) {
                    slot.setByPlayer(stack.split(Math.min(slot.getMaxStackSize(stack), stack.getCount())));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** A click on a slot: PICKUP takes, places, merges or swaps with the cursor; QUICK_MOVE shift-clicks. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE) {
            if (slotId < 0) return;
            Slot slot = slots.get(slotId);
            for (ItemStack moved = quickMoveStack(player, slotId);
                 !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved);
                 moved = quickMoveStack(player, slotId)) {
            }
            return;
        }
        // Only PICKUP and QUICK_MOVE are handled here. SWAP, CLONE, THROW, QUICK_CRAFT and
        // PICKUP_ALL do nothing in this stub, unlike the game, which handles each of them.
        if (clickType != ClickType.PICKUP) return;
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.isEmpty()) player.drop(button == 0 ? carried : carried.split(1), true);
            if (button == 0) carried = ItemStack.EMPTY;
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack there = slot.getItem();
        if (carried.isEmpty()) {
            if (!there.isEmpty() && slot.mayPickup(player)) {
                carried = slot.remove(button == 0 ? there.getCount() : (there.getCount() + 1) / 2);
                slot.onTake(player, carried);
            }
        } else if (slot.mayPlace(carried)) {
            if (there.isEmpty() || ItemStack.isSameItemSameComponents(there, carried)) {
                int move = Math.min(button == 0 ? carried.getCount() : 1, slot.getMaxStackSize(carried) - there.getCount());
                if (move > 0) {
                    if (there.isEmpty()) slot.setByPlayer(carried.split(move));
                    else { there.grow(move); carried.shrink(move); slot.setChanged(); }
                }
            } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.setByPlayer(carried);
                carried = there;
            }
        }
    }
}
