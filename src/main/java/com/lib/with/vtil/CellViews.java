/*
 * Gives a board cell its own handle type, which passes its context and view straight to
 * Views.Item.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * A board cell's view; the handle itself is Views.Item.
 */
public class CellViews {

    private CellViews() {
    }

    public static class CellView extends Views.Item {
        /**
         * Protected, so only subclasses and this package create cells.
         */
        protected CellView(Context context, View view) {
            super(context, view);
        }
    }
}
