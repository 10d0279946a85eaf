/*
 * Holds the four swipe direction codes as int constants. The class cannot be instantiated.
 */
package com.lib.with.vtil;

/**
 * Swipe directions reported by GestureDetectView, numbered like a keypad (8 up, 2 down, 4 left,
 * 6 right).
 */
public class Gesture {

    public static final int SWIPE_UP = 8;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 4;
    public static final int SWIPE_RIGHT = 6;

    private Gesture() {
    }
}
