/*
 * Static forwarder with a private constructor; with passes to EventTimes.get and returns the
 * shared Timing object.
 */
package com.solvetro.event;

import android.content.Context;

/**
 * The shared game timing under this name; see {@link EventTimes}.
 */
public final class Timing {
    private Timing() { }

    public static EventTimes.Timing with(Context context) {
        return EventTimes.get(context);
    }
}
