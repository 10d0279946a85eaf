/*
 * Immutable snapshot built by ViewTouch for each reported event; the down point stays the same for
 * every event of one gesture, while x and y follow the finger.
 */
package com.lib.view.drawnew;

/**
 * A touch on a {@link ViewTouch}: where the finger went down and where it is now, in the view's
 * coordinates.
 */
public class TouchInfo {
    private final float downX;
    private final float downY;
    private final float x;
    private final float y;

    public TouchInfo(float downX, float downY, float x, float y) {
        this.downX = downX;
        this.downY = downY;
        this.x = x;
        this.y = y;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
