/*
 * Holds one static switch for the stage map; the private constructor keeps the class from being
 * instantiated.
 */
package com.base.cont;

/**
 * Stage-map switches.
 */
public class AppFlags {

    /** Opens every stage without the unlock prompt; off by default. */
    public static boolean unlockAll = false;

    private AppFlags() {
    }
}
