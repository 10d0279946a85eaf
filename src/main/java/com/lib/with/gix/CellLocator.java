/*
 * Builds a Cell for one place on a rows × columns board. at() turns row and column into the flat
 * index through GridUtil, and of() takes the index as it is. build() or getCell() then hands the
 * stored rows, columns and index to a new Cell.
 */
package com.lib.with.gix;

import com.lib.with.ctil.GridUtil;

/**
 * Makes the cell at a place of a rows × columns board, by row and column or by index
 * (index = row * columns + column).
 */
public class CellLocator {

    private final int rows;
    private final int columns;
    private final int index;

    private CellLocator(int rows, int columns, int index) {
        this.rows = rows;
        this.columns = columns;
        this.index = index;
    }

    public static CellLocator at(int rows, int columns, int row, int column) {
        return new CellLocator(rows, columns, GridUtil.of(columns).indexOf(row, column));
    }

    public static CellLocator of(int rows, int columns, int index) {
        return new CellLocator(rows, columns, index);
    }

    /**
     * A new, empty cell at this place.
     */
    public Cell build() {
        return new Cell(rows, columns, index);
    }

    /**
     * Same as build(), so every call makes a new Cell and two calls never share one.
     */
    public Cell getCell() {
        return build();
    }
}
