/*
 * Binds a grid through ListBinder.Holder and adds a click listener type that receives only the
 * clicked item's index.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * ListBinder for a GridView, under the name GridBinder.
 */
public class GridBinder {

    private GridBinder() {
    }

    public static Holder with(Context context, View root, int gridId, int cellLayout) {
        return new Holder(context, root, gridId, cellLayout);
    }

    public static class Holder extends ListBinder.Holder {

        public interface ItemClickListener {
            void onItemClick(int index);
        }

        private Holder(Context context, View root, int gridId, int cellLayout) {
            super(context, root, gridId, cellLayout);
        }

        public Holder setOnItemClick(ItemClickListener listener) {
            // The listener is adapted to an IntConsumer and replaces any earlier one. The index is
            // the adapter position of the clicked cell. The listener is read at click time, so it
            // can be set before or after the items.
            onItemClick(listener::onItemClick);
            return this;
        }
    }
}
