/*
 * Converts between row-major grid indices and row/column, e.g. with width 5, index 12 is row 2,
 * column 2, and indexOf(2, 2) gives 12 back.
 */
package com.lib.with.ctil;

/**
 * Index arithmetic of a grid that is n cells wide, filled row by row: index = row * n + column.
 */
public class GridUtil {

    private final int width;

    private GridUtil(int width) {
        this.width = width;
    }

    public static GridUtil of(int width) {
        return new GridUtil(width);
    }

    public int indexOf(int row, int column) {
        // The column is not checked against the width, so column 7 at width 5 lands in the next
        // row.
        return row * width + column;
    }

    public int rowOf(int index) {
        // A width of 0 or less yields 0 instead of dividing by zero; columnOf does the same.
        return width <= 0 ? 0 : index / width;
    }

    public int columnOf(int index) {
        return width <= 0 ? 0 : index % width;
    }
}
