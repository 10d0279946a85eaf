/*
 * Caches the display's pixel size in one lazily created Metrics object, which ScreenMetrics.get
 * also returns. The values change only when refresh is called, never on their own.
 */
package com.solvetro.event;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels, one shared instance; refresh() reads it again (e.g. after a
 * rotation). ScreenMetrics hands out the same instance.
 */
public final class ScreenInfo {
    private static Metrics shared;

    private ScreenInfo() { }

    public static Metrics get(Context context) {
        if (shared == null) {
            // The application context is kept when there is one, so the long-lived shared object
            // does not hold on to an activity.
            shared = new Metrics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return shared;
    }

    public static final class Metrics {
        private final Context context;
        private int width;
        private int height;

        private Metrics(Context context) {
            this.context = context;
            refresh();
        }

        public Metrics refresh() {
            // Reads the current resources' DisplayMetrics, so a rotation or size change shows in
            // width, height and getOffset only after this runs.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            width = dm.widthPixels;
            height = dm.heightPixels;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        /** The distance a panel slides in or out: one screen width. */
        public int getOffset() {
            return width;
        }
    }
}
