/*
 * Wraps a list, treating null as empty, and makes new lists from it: a plain copy, a shuffled copy
 * and a copy without repeats.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * New lists made from a list; the list passed in is never changed.
 */
public class ListUtil<T> {

    private final ArrayList<T> items;

    private ListUtil(ArrayList<T> items) {
        this.items = items != null ? items : new ArrayList<T>();
    }

    public static <T> ListUtil<T> of(ArrayList<T> items) {
        return new ListUtil<>(items);
    }

    public static <T> ListUtil<T> wrap(ArrayList<T> items) {
        return of(items);
    }

    /** A copy. */
    public ArrayList<T> toList() {
        return new ArrayList<>(items);
    }

    /** A copy in random order (the shared RandomUtil source). */
    public ArrayList<T> shuffled() {
        ArrayList<T> result = new ArrayList<>();
        // Shuffles positions rather than items, taking 0 to size-1 in random order from
        // RandomUtil, so repeated items stay repeated.
        for (int index : RandomUtil.get().indices(items.size())) result.add(items.get(index));
        return result;
    }

    /** A copy without repeats, first occurrence kept, in order. */
    public ArrayList<T> distinct() {
        // LinkedHashSet drops later items equal to earlier ones and keeps insertion order, so [b,
        // a, b] gives [b, a].
        return new ArrayList<>(new LinkedHashSet<>(items));
    }
}
