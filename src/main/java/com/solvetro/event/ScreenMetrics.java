/*
 * Static forwarder with no instances; get returns the one Metrics object that ScreenInfo.get
 * creates lazily.
 */
package com.solvetro.event;

import android.content.Context;

/**
 * The shared screen size under this name; see {@link ScreenInfo}.
 */
public final class ScreenMetrics {
    private ScreenMetrics() { }

    public static ScreenInfo.Metrics get(Context context) {
        return ScreenInfo.get(context);
    }
}
