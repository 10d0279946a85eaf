/*
 * Exposes ThemeRegistry under the name ThemeApplier; get builds a new instance on every call
 * rather than reusing one.
 */
package com.comm.init;

import android.content.Context;

/**
 * ThemeRegistry under the name ThemeApplier.
 */
public class ThemeApplier extends ThemeRegistry {

    private ThemeApplier(Context context) {
        super(context);
    }

    public static ThemeApplier get(Context context) {
        return new ThemeApplier(context);
    }
}
