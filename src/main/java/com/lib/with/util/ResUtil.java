/*
 * Adds getString(context, resId) as another name for Strings.get.
 */
package com.lib.with.util;

import android.content.Context;

/** Same as Strings, under the name getString. */
public class ResUtil extends Strings {

    public static String getString(Context context, int resId) {
        return get(context, resId);
    }
}
