/*
 * Builds a short toast through Toaster, with make returning the Toasts type.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * Toaster under the name Toasts.
 */
public class Toasts extends Toaster {

    private Toasts(Context context, String text) {
        super(context, text);
    }

    public static Toasts make(Context context, String text) {
        return new Toasts(context, text);
    }
}
