/*
 * Pauses the calling thread for a number of seconds through SystemClock.sleep, which keeps
 * sleeping through an interrupt.
 */
package com.lib.with.util;

import android.os.SystemClock;

/**
 * Holds the calling thread for a number of seconds (a pause between steps, unlike Delay, which
 * calls back later).
 */
public class Delayer {

    private static final Delayer INSTANCE = new Delayer();

    public static Delayer getInstance() {
        return INSTANCE;
    }

    public void delay(double seconds) {
        SystemClock.sleep(TimerUtil.toMillis(seconds));
    }
}
