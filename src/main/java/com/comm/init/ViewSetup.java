/*
 * Adds only a static with factory that returns a new styler on every call.
 */
package com.comm.init;

import android.content.Context;

/**
 * TextStyler under the name ViewSetup.
 */
public class ViewSetup extends TextStyler {

    private ViewSetup(Context context) {
        super(context);
    }

    public static ViewSetup with(Context context) {
        return new ViewSetup(context);
    }
}
