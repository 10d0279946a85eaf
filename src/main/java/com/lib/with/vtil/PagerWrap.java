/*
 * Exposes PagerBinder.Holder under the type PagerHandle, built by a create factory, with no added
 * behaviour.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * PagerBinder under the name PagerWrap.
 */
public class PagerWrap {

    private PagerWrap() {
    }

    public static PagerHandle create(Context context, View root, int pagerId, int pageLayout) {
        return new PagerHandle(context, root, pagerId, pageLayout);
    }

    public static class PagerHandle extends PagerBinder.Holder {

        /**
         * A subtype of PageChangeListener, so an OnPageChange can be passed to setOnPageChange.
         */
        public interface OnPageChange extends PageChangeListener {
        }

        private PagerHandle(Context context, View root, int pagerId, int pageLayout) {
            super(context, root, pagerId, pageLayout);
        }
    }
}
