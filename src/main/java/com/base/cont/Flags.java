/*
 * Holds app-wide static switches that any code may read or flip while the app runs. All start
 * false, and nothing here saves them, so they go back to false when the process restarts.
 */
package com.base.cont;

/**
 * App-wide switches, read and set at run time.
 */
public class Flags {

    /** Developer mode: shows the test and stage-maker buttons and the stage jump; off by default. */
    public static boolean debugMode = false;

    /** Set from the developer test menu. */
    public static boolean adsRemoved = false;

    /** Plays the hand tap effect before a tapped cell or panel answers; off by default. */
    public static boolean tapEffects = false;

    private Flags() {
    }
}
