/*
 * Binds a list view through ListBinder.Holder and adds a click listener type whose callback
 * receives the clicked row's position.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * ListBinder under the name ListViewUtil.
 */
public class ListViewUtil {

    private ListViewUtil() {
    }

    public static Holder bind(Context context, View root, int listId, int rowLayout) {
        return new Holder(context, root, listId, rowLayout);
    }

    public static class Holder extends ListBinder.Holder {

        public interface OnItemClick {
            void onItemSelected(int position);
        }

        private Holder(Context context, View root, int listId, int rowLayout) {
            super(context, root, listId, rowLayout);
        }

        public Holder setOnItemClick(OnItemClick listener) {
            // Adapted to an IntConsumer, replacing any earlier listener. onItemSelected runs on
            // each item click, not on selection changes.
            onItemClick(listener::onItemSelected);
            return this;
        }
    }
}
