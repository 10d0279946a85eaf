/*
 * Finds a list or grid view under root, attaches a fresh ItemAdapter to it, and forwards item
 * clicks to a replaceable IntConsumer. Holder's setters pass items and binder on to the adapter,
 * which redraws the view. Subclasses add typed click listeners through the protected onItemClick.
 * with and create differ only in the type they return.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Fills a ListView or GridView (found by id in the root) from a list: one row layout per item,
 * filled through the caller's binder, and reports item clicks. GridBinder, GridKit and
 * ListViewUtil are the same binder under other names.
 */
public class ListBinder {

    private ListBinder() {
    }

    public static Holder with(Context context, View root, int listId, int rowLayout) {
        return new Holder(context, root, listId, rowLayout);
    }

    public static Binding create(Context context, View root, int listId, int rowLayout) {
        return new Binding(context, root, listId, rowLayout);
    }

    public static class Holder {

        protected final AbsListView listView;
        private final ItemAdapter.Adapter adapter;
        private IntConsumer itemClick;

        protected Holder(Context context, View root, int listId, int rowLayout) {
            // A null root, or an id that is missing or not an AbsListView, leaves listView null.
            // Items and binder then go to an adapter that is never shown, and clicks never fire.
            View found = root == null ? null : root.findViewById(listId);
            listView = found instanceof AbsListView ? (AbsListView) found : null;
            adapter = new ItemAdapter.Adapter(context, rowLayout);
            if (listView != null) {
                listView.setAdapter(adapter);
                // Registered only once, here. itemClick is read at click time, so onItemClick can
                // be called before or after the items are set.
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    if (itemClick != null) itemClick.accept(position);
                });
            }
        }

        /**
         * Protected so subclasses can expose it with their own listener types. A null click stops
         * clicks being reported.
         */
        protected void onItemClick(IntConsumer click) {
            itemClick = click;
        }

        public Holder setItems(ArrayList items) {
            adapter.setItems(items);
            return this;
        }

        /** Items laid out in span columns (a GridView). */
        public Holder setItems(ArrayList items, int span) {
            // Only a GridView with a span above 0 changes its column count: span 3 gives three
            // columns. On a ListView the span is ignored, and the items are still set.
            if (listView instanceof GridView && span > 0) ((GridView) listView).setNumColumns(span);
            return setItems(items);
        }

        public Holder setBinder(ItemAdapter.Adapter.ItemBinder binder) {
            adapter.setBinder(binder);
            return this;
        }

        public Holder setBinder(AdapterKit.Adapter.Binder binder) {
            // Adapts bind to onBind with the same arguments.
            return setBinder((ItemAdapter.Adapter.ItemBinder) binder::bind);
        }

        public Holder bind(ItemAdapter.Adapter.ItemBinder binder) {
            return setBinder(binder);
        }

        public Holder clear() {
            // A null list makes the adapter use a new empty list, so no rows show but the binder
            // stays.
            adapter.setItems(null);
            return this;
        }

        public Holder scrollTo(int position) {
            // Posted so it runs after pending layout, for example right after setItems. The
            // position is passed on unchecked.
            if (listView != null) listView.post(() -> listView.setSelection(position));
            return this;
        }
    }

    public static class Binding extends Holder {
        /**
         * Adds nothing to Holder.
         */
        protected Binding(Context context, View root, int listId, int rowLayout) {
            super(context, root, listId, rowLayout);
        }
    }
}
