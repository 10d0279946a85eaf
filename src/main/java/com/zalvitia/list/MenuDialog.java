/*
 * Wraps a CheckList from CheckListFactory behind a fluent builder. of() creates the list,
 * setOnSelect and setContent forward to it, and show() displays it; each call returns the same
 * builder, so the calls chain.
 */
package com.zalvitia.list;

import android.content.Context;

/**
 * A menu of items: CheckListFactory.CheckList under the names the test menu uses. Codes as in
 * CheckList: 0 close, 1 yes, 3 an item tapped (with the item), 9 back.
 */
public class MenuDialog {
    private MenuDialog() {
    }

    public static Builder of(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final CheckListFactory.CheckList dialog;

        Builder(Context context) {
            dialog = CheckListFactory.create(context);
        }

        public Builder setOnSelect(OnSelect listener) {
            dialog.setListener(listener);
            return this;
        }

        public Builder setContent(String title, String yes, ListItems.ItemList items) {
            dialog.setItems(title, yes, items);
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        /**
         * Adds no methods, so any CheckList SelectionListener lambda fits where an OnSelect is
         * asked for.
         */
        public interface OnSelect extends CheckListFactory.CheckList.SelectionListener {
        }
    }
}
