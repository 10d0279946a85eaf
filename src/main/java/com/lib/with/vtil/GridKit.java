/*
 * Exposes ListBinder.Holder under the type Grid, built by a create factory, with no added
 * behaviour.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * ListBinder for a GridView, under the name GridKit.
 */
public class GridKit {

    private GridKit() {
    }

    public static Grid create(Context context, View root, int gridId, int cellLayout) {
        return new Grid(context, root, gridId, cellLayout);
    }

    public static class Grid extends ListBinder.Holder {
        /**
         * gridId must name an AbsListView under root; otherwise the items are kept but never
         * shown.
         */
        private Grid(Context context, View root, int gridId, int cellLayout) {
            super(context, root, gridId, cellLayout);
        }
    }
}
