/*
 * Adapts an item list to an AdapterView by inflating one row layout per visible position and
 * handing the row, the whole list and the position to an ItemBinder. Items and binder are set
 * separately, and both setters call notifyDataSetChanged so the attached view redraws.
 * Holder.OnBind and the binders in AdapterUtil and PageAdapter are subtypes of ItemBinder.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The row adapter behind the list and grid binders: one row layout per item, filled by the
 * caller's binder. AdapterKit, AdapterUtil and PageAdapter name the binder callbacks too.
 */
public class ItemAdapter {

    private ItemAdapter() {
    }

    public static class Adapter extends BaseAdapter {

        /** Root bind callback: fills one row view for items.get(index). */
        public interface ItemBinder {
            void onBind(View view, ArrayList items, int index);
        }

        private final Context context;
        private final int rowLayout;
        /**
         * Starts as an empty list, so getCount and getItem never see null.
         */
        private ArrayList items = new ArrayList();
        private ItemBinder binder;

        public Adapter(Context context, int rowLayout) {
            this.context = context;
            this.rowLayout = rowLayout;
        }

        /** A null list counts as empty. */
        public Adapter setItems(ArrayList items) {
            // The given list is kept, not copied, so later changes to it appear after the next
            // notifyDataSetChanged.
            this.items = items == null ? new ArrayList() : items;
            notifyDataSetChanged();
            return this;
        }

        public Adapter setBinder(ItemBinder binder) {
            this.binder = binder;
            notifyDataSetChanged();
            return this;
        }

        @Override
        public int getCount() {
            // There are zero rows until a binder is set, which is why getView can call binder
            // without checking for null.
            return binder == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an item's id changes when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row still holds the previous item's values, so the binder must set every
            // field it uses.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(rowLayout, parent, false);
            binder.onBind(row, items, position);
            return row;
        }
    }

    public static class Holder {
        private Holder() {
        }

        public interface OnBind extends Adapter.ItemBinder {
        }
    }
}
