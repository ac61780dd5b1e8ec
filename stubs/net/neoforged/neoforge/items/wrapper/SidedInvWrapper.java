// Stand-in for NeoForge 21.1: the item handler of one face of a WorldlyContainer, its slots those the face lists.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;
import org.jetbrains.annotations.Nullable;

public class SidedInvWrapper implements IItemHandler {
    protected final WorldlyContainer inv;
    @Nullable protected final Direction side;

    public SidedInvWrapper(WorldlyContainer inv, @Nullable Direction side) {
        this.inv = inv;
        this.side = side;
    }

    /**
     * A slot past the face's list throws here, while NeoForge maps it to no slot and returns empty
     * or the stack unchanged.
     */
    private int[] slots() { return inv.getSlotsForFace(side); }

    @Override public int getSlots() { return slots().length; }
    @Override public ItemStack getStackInSlot(int slot) { return inv.getItem(slots()[slot]); }
    @Override public int getSlotLimit(int slot) { return inv.getMaxStackSize(); }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        int index = slots()[slot];
        return inv.canPlaceItemThroughFace(index, stack, side) && inv.canPlaceItem(index, stack);
    }

    /** Returns what did not fit. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        int index = slots()[slot];
        // canPlaceItem is not checked here, though NeoForge's insertItem also requires it.
        if (!inv.canPlaceItemThroughFace(index, stack, side)) return stack;
        ItemStack existing = inv.getItem(index);
        if (!existing.isEmpty() && !ItemStack.isSameItemSameComponents(existing, stack)) return stack;
        int limit = Math.min(inv.getMaxStackSize(stack), stack.getMaxStackSize()) - existing.getCount();
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.getCount());
        if (!simulate) {
            inv.setItem(index, stack.copyWithCount(existing.getCount() + moved));
            inv.setChanged();
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) return ItemStack.EMPTY;
        int index = slots()[slot];
        ItemStack existing = inv.getItem(index);
        if (existing.isEmpty() || !inv.canTakeItemThroughFace(index, existing, side)) return ItemStack.EMPTY;
        int moved = Math.min(amount, existing.getCount());
        if (simulate) return existing.copyWithCount(moved);
        ItemStack taken = inv.removeItem(index, moved);
        inv.setChanged();
        return taken;
    }
}
