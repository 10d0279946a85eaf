/*
 * Offers getColor by passing each call to a fresh ColorUtil on the same context, so its result and
 * its errors are exactly those of ColorUtil.color.
 */
package com.base.cont;

import android.content.Context;

/**
 * Colour resources as ARGB values (see ColorUtil).
 */
public class ResUtil {

    private final Context context;

    private ResUtil(Context context) {
        this.context = context;
    }

    public static ResUtil with(Context context) {
        return new ResUtil(context);
    }

    public int getColor(int colorRes) {
        return ColorUtil.with(context).color(colorRes);
    }
}
