/*
 * Wraps a ListDialogFactory dialog in a builder. Each setter forwards its value directly to the
 * dialog and returns the builder, so calls chain. OnChoice turns the dialog's item callback into
 * onChoice.
 */
package com.zalvitia.list;

import android.content.Context;

/**
 * A one-pick list: ListDialogFactory.ListDialog under the names the test menu uses. Codes as in
 * ListDialog: 1 an item picked (with the item), 0 close, 9 back.
 */
public class ChoiceDialog {
    private ChoiceDialog() {
    }

    public static Builder of(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final ListDialogFactory.ListDialog dialog;

        Builder(Context context) {
            // The dialog is created once per Builder, so each call to of() gives a separate
            // dialog.
            dialog = ListDialogFactory.create(context);
        }

        public Builder setOnChoice(OnChoice listener) {
            dialog.setListener(listener);
            return this;
        }

        public Builder setShowConfirm(boolean value) {
            dialog.setShowConfirm(value);
            return this;
        }

        public Builder setItems(String title, ListItems.ItemList items) {
            dialog.setItems(title, items);
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        public interface OnChoice extends ListDialogFactory.ListDialog.ItemListener {
            void onChoice(ListItems.Item item, int index);

            /**
             * The default forwards the item and its index unchanged to onChoice.
             */
            @Override
            default void onItem(ListItems.Item item, int which) {
                onChoice(item, which);
            }
        }
    }
}
