// Stand-in for the host (Minecraft 1.21.1): the player's 36 slots (0-8 the hotbar) and off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public ItemStack getSelected() { return items.get(selected); }

    /** Merges into matching stacks, then fills empty slots; true when any of the stack went in. */
    public boolean add(ItemStack stack) {
        // Here stacks are merged in plain slot order. The game first tries the selected slot and
        // then the off hand before the other slots.
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack there = items.get(i);
                if (pass == 0 && !there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                    int move = Math.min(there.getMaxStackSize() - there.getCount(), stack.getCount());
                    there.grow(move);
                    stack.shrink(move);
                } else if (pass == 1 && there.isEmpty()) {
                    items.set(i, stack.split(stack.getMaxStackSize()));
                }
            }
        }
        return stack.getCount() < before;
    }

    /**
     * Only the 36 main slots are counted here. The game's inventory also counts the 4 armor slots
     * and the off hand, 41 in all.
     */
    @Override public int getContainerSize() { return items.size(); }
    @Override public boolean isEmpty() { return items.stream().allMatch(ItemStack::isEmpty) && offhand.get(0).isEmpty(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public ItemStack removeItem(int slot, int amount) { return ContainerHelper.removeItem(items, slot, amount); }
    @Override public ItemStack removeItemNoUpdate(int slot) { return ContainerHelper.takeItem(items, slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { items.clear(); offhand.clear(); }

    /** Copies another inventory's stacks (the server's, onto the client's). */
    public void replaceWith(Inventory other) {
        for (int i = 0; i < items.size(); i++) items.set(i, other.items.get(i).copyForClient());
        offhand.set(0, other.offhand.get(0).copyForClient());
        selected = other.selected;
    }
}
