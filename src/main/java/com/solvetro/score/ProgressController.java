/*
 * Keeps a level and an on flag in static fields, so every instance returned by with() shares them
 * for the life of the process; nothing is persisted.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * The score tracker's progress level (0..100) and whether it is active; one value for the app.
 */
public class ProgressController {
    private static int value;
    private static boolean active;

    private ProgressController() {
    }

    public static ProgressController with(Context context) {
        return new ProgressController();
    }

    /** Sets the level, kept within 0..100. */
    public ProgressController setValue(int level) {
        // Example: 150 becomes 100 and -5 becomes 0.
        value = Math.max(0, Math.min(100, level));
        return this;
    }

    public ProgressController setActive(boolean on) {
        active = on;
        return this;
    }
}
