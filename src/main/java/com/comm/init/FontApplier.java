/*
 * Adds only a static get that returns a new styler typed as FontApplier on every call.
 */
package com.comm.init;

import android.content.Context;

/**
 * TextStyler under the name FontApplier.
 */
public class FontApplier extends TextStyler {

    private FontApplier(Context context) {
        super(context);
    }

    public static FontApplier get(Context context) {
        return new FontApplier(context);
    }
}
