/*
 * Wraps the shared item stock so that a lookup by id returns a HintStock.Entry, a copy of the
 * ItemStore.Item with the same stored count, price, pack size, icon and title.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ItemStore (the same hint and item stock); its items are HintStock.Entry.
 */
public class HintStock extends ItemStore {
    private HintStock(Context context) {
        super(context);
    }

    public static HintStock with(Context context) {
        return new HintStock(context);
    }

    @Override
    public Entry get(int id) {
        return new Entry(item(id));
    }

    public static class Entry extends ItemStore.Item {
        Entry(ItemStore.Item item) {
            super(item);
        }
    }
}
