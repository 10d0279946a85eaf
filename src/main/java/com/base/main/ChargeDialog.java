/*
 * Forwards create to GoldDialog. Builder.Listener adapts GoldDialog's onSelect to an onResult
 * method, so a lambda written for onResult can be given to setListener.
 */
package com.base.main;

import android.content.Context;

/**
 * Another name for GoldDialog: ChargeDialog.create(ctx) is GoldDialog's popup; its listener hears
 * 1 when gold was added.
 */
public class ChargeDialog {
    private ChargeDialog() {
    }

    public static GoldDialog.Popup create(Context context) {
        return GoldDialog.create(context);
    }

    public static final class Builder {
        private Builder() {
        }

        public interface Listener extends GoldDialog.Popup.Listener {
            void onResult(int result);

            @Override
            default void onSelect(int select) {
                onResult(select);
            }
        }
    }
}
