/*
 * Builds a short toast through Toaster, with make returning the ToastUtil type.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * Toaster under the name ToastUtil.
 */
public class ToastUtil extends Toaster {

    private ToastUtil(Context context, String text) {
        super(context, text);
    }

    public static ToastUtil make(Context context, String text) {
        return new ToastUtil(context, text);
    }
}
