/*
 * Models one board cell that knows the board's size. Row and column are derived from the index
 * through GridUtil using the column count. Neighbour lookups ask IndexLookup for the path from
 * this cell in a direction and pick one entry of it. The text decides whether the cell is locked.
 */
package com.lib.with.gix;

import com.lib.with.ctil.GridUtil;

import java.util.ArrayList;

/**
 * One cell of a rows × columns board (made by CellLocator): its place, its text and a count.
 * A cell holding text is locked; setting "" frees it.
 */
public class Cell {

    private final int rows;
    private final int columns;
    private final int index;
    private String text;
    /**
     * Set through setCount and carried over by copy.
     */
    private int count;

    Cell(int rows, int columns, int index) {
        this.rows = rows;
        this.columns = columns;
        this.index = index;
        this.text = "";
    }

    public int getIndex() {
        return index;
    }

    public int getRow() {
        // Row-major with the column count as width, e.g. 4 columns and index 9 give row 2, column
        // 1.
        return GridUtil.of(columns).rowOf(index);
    }

    public int getColumn() {
        return GridUtil.of(columns).columnOf(index);
    }

    /**
     * The board's width in cells (its column count).
     */
    public int getWidth() {
        return columns;
    }

    /**
     * The board's height in cells (its row count).
     */
    public int getHeight() {
        return rows;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return getText();
    }

    public String getLetter() {
        return getText();
    }

    public void setText(String text) {
        // Null becomes "", so setting null frees the cell just as "" does.
        this.text = text == null ? "" : text;
    }

    public boolean isLocked() {
        // Any non-empty text locks the cell, including a single space.
        return text.length() > 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The copy gets its own text and count, so later changes to either cell don't affect the
     * other.
     */
    public Cell copy() {
        Cell cell = new Cell(rows, columns, index);
        cell.text = text;
        cell.count = count;
        return cell;
    }

    /**
     * The index of the next cell in dir (keypad directions, see IndexLookup), or -1 at the edge.
     */
    public int neighbor(int dir) {
        ArrayList<Integer> path = IndexLookup.of(rows, columns).pathIndices(index, dir);
        // Entry 1 of the path is taken as the next cell, so a path with one entry or none means
        // there is no neighbour.
        return path.size() > 1 ? path.get(1) : -1;
    }

    /**
     * The cell length steps further in dir: where this cell's text lands when length cells are
     * inserted in front of it. -1 when that is past the edge.
     */
    public int findFree(int dir, int length) {
        ArrayList<Integer> path = IndexLookup.of(rows, columns).pathIndices(index, dir);
        // The entry at position length is returned, so length 0 returns path entry 0; negative
        // lengths and lengths past the path's end give -1.
        return length >= 0 && length < path.size() ? path.get(length) : -1;
    }
}
