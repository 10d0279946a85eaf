/*
 * Creates one short Android toast when constructed and shows it on request. Subclasses only change
 * the type their own make returns.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.widget.Toast;

/**
 * A short Android toast: make(context, text).show(). Toasts, ToastUtil and ToastView are the same
 * toast under other names.
 */
public class Toaster {

    private final Toast toast;

    protected Toaster(Context context, String text) {
        // Toast.makeText needs a thread with a Looper, usually the main thread, so make must run
        // there.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toaster make(Context context, String text) {
        return new Toaster(context, text);
    }

    public void show() {
        toast.show();
    }
}
