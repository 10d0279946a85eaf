/*
 * Adds a getInstance factory and init, which styles the handles once for the current theme without
 * registering them for later theme changes.
 */
package com.comm.init;

import android.content.Context;

import com.lib.with.vtil.Views;

/**
 * ThemeRegistry under the name ViewInitializer; init styles the handles for the current theme.
 */
public class ViewInitializer extends ThemeRegistry {

    private ViewInitializer(Context context) {
        super(context);
    }

    public static ViewInitializer getInstance(Context context) {
        return new ViewInitializer(context);
    }

    /**
     * Calls apply rather than add, so these handles do not follow later theme changes.
     */
    public ViewInitializer init(Views.Item... items) {
        apply(items);
        return this;
    }
}
