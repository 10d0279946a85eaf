/*
 * Immutable segment built by ViewDraw.onTouchEvent; on a down event both ends are the same point,
 * so that segment has zero length.
 */
package com.lib.view.drawnew;

/**
 * One step of a finger stroke on a {@link ViewDraw}: from (x, y) to (endX, endY), in the view's
 * coordinates.
 */
public class DrawPoint {
    private final float x;
    private final float y;
    private final float endX;
    private final float endY;

    public DrawPoint(float x, float y, float endX, float endY) {
        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
