/*
 * Looks up a string resource by id through the given Context, using Context.getString.
 */
package com.lib.with.util;

import android.content.Context;

/**
 * String resources by id. StringRes, ResText and ResUtil.getString are the same lookup.
 */
public class Strings {

    Strings() {
    }

    public static String get(Context context, int resId) {
        return context.getString(resId);
    }
}
