/*
 * Gives each caller a fresh ArrayList copy of the wrapped list, so edits to the copy leave the
 * wrapped list unchanged.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Copies a list so the copy can change without touching the original.
 */
public class ListCopier {

    private final ArrayList<String> list;

    private ListCopier(ArrayList<String> list) {
        this.list = list;
    }

    public static ListCopier of(ArrayList<String> list) {
        return new ListCopier(list);
    }

    public ArrayList<String> copy() {
        // Every call returns a new list; a null source gives an empty one, and the strings
        // themselves are shared.
        return list == null ? new ArrayList<String>() : new ArrayList<>(list);
    }
}
