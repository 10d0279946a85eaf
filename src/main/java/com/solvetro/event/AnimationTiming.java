/*
 * Static forwarder with a private constructor; getInstance returns the one Timing object that
 * EventTimes.get creates lazily.
 */
package com.solvetro.event;

import android.content.Context;

/**
 * The shared game timing under this name; see {@link EventTimes}.
 */
public final class AnimationTiming {
    private AnimationTiming() { }

    public static EventTimes.Timing getInstance(Context context) {
        return EventTimes.get(context);
    }
}
