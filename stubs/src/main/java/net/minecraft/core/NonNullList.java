// Stand-in for Minecraft: a fixed-size list that holds a default instead of null.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;

public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;

    private NonNullList(int size, E fill) {
        items = new Object[size];
        // Unlike Minecraft, this stub does not reject a null fill.
        Arrays.fill(items, fill);
    }

    public static <E> NonNullList<E> withSize(int size, E fill) { return new NonNullList<>(size, fill); }

    @SuppressWarnings("unchecked")
    @Override public E get(int i) { return (E) items[i]; }
    @Override public E set(int i, E e) { E old = get(i); items[i] = java.util.Objects.requireNonNull(e); return old; }
    @Override public int size() { return items.length; }
}
