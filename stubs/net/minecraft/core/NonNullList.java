// Stand-in for the host (Minecraft 1.21.1): a list that never holds null; fixed-size when made with a default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.Nullable;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> items;
    @Nullable private final E defaultValue;

    private NonNullList(List<E> items, @Nullable E defaultValue) {
        this.items = items;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>(), null); }

    /**
     * The list made here can still grow and shrink, unlike the game's, whose withSize list is
     * fixed-size and throws on add or remove.
     */
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(defaultValue))), defaultValue);
    }

    @Override public E get(int i) { return items.get(i); }
    @Override public E set(int i, E e) { return items.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { items.add(i, Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return items.remove(i); }
    @Override public int size() { return items.size(); }

    @Override
    public void clear() {
        if (defaultValue == null) items.clear();
        else Collections.fill(items, defaultValue);
    }
}
