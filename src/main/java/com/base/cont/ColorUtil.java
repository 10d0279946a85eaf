/*
 * Wraps a context and reads colour resources as ARGB ints, resolving them against that context's
 * theme.
 */
package com.base.cont;

import android.content.Context;

/**
 * Colour resources as ARGB values.
 */
public class ColorUtil {

    private final Context context;

    private ColorUtil(Context context) {
        this.context = context;
    }

    public static ColorUtil with(Context context) {
        return new ColorUtil(context);
    }

    /**
     * Resources.getColor throws Resources.NotFoundException when colorRes does not name a colour
     * resource.
     */
    public int color(int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
