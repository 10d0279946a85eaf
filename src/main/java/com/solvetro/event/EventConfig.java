/*
 * Static forwarder with no instances; get passes straight to EventTimes.get and returns that
 * shared Timing object.
 */
package com.solvetro.event;

import android.content.Context;

/**
 * The shared game timing under this name; see {@link EventTimes}.
 */
public final class EventConfig {
    private EventConfig() { }

    public static EventTimes.Timing get(Context context) {
        return EventTimes.get(context);
    }
}
