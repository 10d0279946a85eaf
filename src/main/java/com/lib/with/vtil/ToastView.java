/*
 * Builds a short toast through Toaster, with make returning the ToastView type.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * Toaster under the name ToastView.
 */
public class ToastView extends Toaster {

    private ToastView(Context context, String text) {
        super(context, text);
    }

    public static ToastView make(Context context, String text) {
        return new ToastView(context, text);
    }
}
