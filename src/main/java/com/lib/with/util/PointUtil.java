/*
 * Builds a screen point. of() keeps x and y, and toPoint() makes a new PointUtil.Point, which is a
 * Points.Point with the same getters.
 */
package com.lib.with.util;

/**
 * Makes points: PointUtil.of(x, y).toPoint(). PointUtil.Point is the same point as
 * Points.Point.
 */
public class PointUtil {

    private final int x;
    private final int y;

    private PointUtil(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static PointUtil of(int x, int y) {
        return new PointUtil(x, y);
    }

    public Point toPoint() {
        return new Point(x, y);
    }

    public static class Point extends Points.Point {
        /**
         * Package-private, so code outside this package gets points through of().toPoint().
         */
        Point(int x, int y) {
            super(x, y);
        }
    }
}
