/*
 * Lets a menu apply a machine's own placement rule without the machine itself: canPlaceItem defers
 * to a predicate given the slot index and stack.
 */
package net.valreren.tcaquatic.menu;

import java.util.function.BiPredicate;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * SimpleContainer whose slots only accept stacks the given predicate likes.
 */
public class FilteredContainer extends SimpleContainer {

    private final BiPredicate<Integer, ItemStack> filter;

    public FilteredContainer(int size, BiPredicate<Integer, ItemStack> filter) {
        super(size);
        this.filter = filter;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return filter.test(slot, stack);
    }
}
