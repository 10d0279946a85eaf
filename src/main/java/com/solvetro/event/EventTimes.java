/*
 * Keeps one lazily created Timing object whose methods return fixed durations in seconds; the
 * alias classes all reach it through EventTimes.get. Several method names return the same
 * constant, so changing a constant moves every name mapped to it.
 */
package com.solvetro.event;

import android.content.Context;

/**
 * The shared timing of the game screen, in seconds. Timing.with, AnimationTiming.getInstance and
 * EventConfig.get hand out the same instance under their own method names.
 */
public final class EventTimes {
    /**
     * Created on the first get and reset to null by Timing.clear; the context argument is never
     * read.
     */
    private static Timing shared;

    private EventTimes() { }

    public static Timing get(Context context) {
        if (shared == null) {
            // A Timing holds no per-instance values, so a fresh one made after clear returns the
            // same durations.
            shared = new Timing();
        }
        return shared;
    }

    public static final class Timing {
        /** A tap or press. */
        private static final double TAP = 0.1;
        /** One step of a sequence, a release, a short animation. */
        private static final double STEP = 0.2;
        /** A move or a frame of a frame animation. */
        private static final double MOVE = 0.3;
        /** A hand cycle, a hold, a long animation, the delay before a result appears. */
        private static final double LONG = 0.5;
        /** A popup that closes itself. */
        private static final double CLOSE = 5.0;

        private Timing() { }

        public double tapTime() { return TAP; }

        public double pressTime() { return TAP; }

        public double stepTime() { return STEP; }

        public double releaseTime() { return STEP; }

        public double handTime() { return LONG; }

        public double holdTime() { return LONG; }

        public double closeDelay() { return CLOSE; }

        /** EventConfig's name: the delay unit before the ending page. */
        public double getDelay() { return LONG; }

        /** Timing's names. */
        public double getFrameTime() { return MOVE; }

        public double getAnimTime() { return MOVE; }

        public double getMoveTime() { return MOVE; }

        /** AnimationTiming's names. */
        public double getLongDuration() { return LONG; }

        public double getShortDuration() { return STEP; }

        /** Drops the shared instance; the next get makes a fresh one. */
        public void clear() {
            // Only the instance currently shared can drop itself; clear on an older instance
            // leaves the newer shared one in place.
            if (shared == this) {
                shared = null;
            }
        }
    }
}
