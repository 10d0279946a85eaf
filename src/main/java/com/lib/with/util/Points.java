/*
 * A holder only: the private constructor blocks instances, and the nested Point is an unchangeable
 * x, y pair in pixels.
 */
package com.lib.with.util;

/**
 * Holder of the screen point type (pixels) that animations move to.
 */
public class Points {

    private Points() {
    }

    public static class Point {
        private final int x;
        private final int y;

        /**
         * Protected, so new points come through subclasses such as PointUtil.Point.
         */
        protected Point(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }
}
