/*
 * Converts dp to pixels using the display density, which is read once from the context's resources
 * when get is called.
 */
package com.lib.with.vtil;

import android.content.Context;

/**
 * Screen density conversions.
 */
public class DisplayUtil {

    private final float density;

    private DisplayUtil(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static DisplayUtil get(Context context) {
        return new DisplayUtil(context);
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 and gives 28.
        return Math.round(dp * density);
    }
}
