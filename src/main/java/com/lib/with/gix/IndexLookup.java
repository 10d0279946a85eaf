/*
 * Walks index paths on a rows × columns board numbered row by row, holding only the board size.
 * step() splits an index into row and column through GridUtil, moves one cell in a keypad
 * direction and gives -1 past the edge. pathIndices() repeats step() until that -1 comes back.
 * lineIndices() maps a line number counted from the right edge onto a column and lists that column
 * top to bottom.
 */
package com.lib.with.gix;

import com.lib.with.ctil.GridUtil;

import java.util.ArrayList;

/**
 * Index paths on a board of rows × columns cells, numbered row by row
 * (index = row * columns + column). Directions follow the keypad: 2 = down, 8 = up, 4 = left,
 * 6 = right.
 * Lines are the columns, numbered from the right edge (line 0 = rightmost column), so a path to
 * the left (4) from line k passes lines k, k + 1, … in turn.
 */
public class IndexLookup {

    static final int DOWN = 2;
    static final int LEFT = 4;
    static final int RIGHT = 6;
    static final int UP = 8;

    private final int rows;
    private final int columns;

    private IndexLookup(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public static IndexLookup of(int rows, int columns) {
        return new IndexLookup(rows, columns);
    }

    /**
     * Valid indices run from 0 to rows * columns - 1, so on a 3 × 4 board index 12 is already off
     * the board.
     */
    boolean contains(int index) {
        return index >= 0 && index < rows * columns;
    }

    /**
     * The neighbouring index one step in dir, or -1 at the edge (or for any other dir).
     */
    int step(int index, int dir) {
        // Checking first means rowOf and columnOf only ever see on-board indices.
        if (!contains(index)) return -1;
        GridUtil grid = GridUtil.of(columns);
        int row = grid.rowOf(index);
        int column = grid.columnOf(index);
        switch (dir) {
            case DOWN:
                return row + 1 < rows ? grid.indexOf(row + 1, column) : -1;
            case UP:
                return row - 1 >= 0 ? grid.indexOf(row - 1, column) : -1;
            // LEFT and RIGHT stop at the ends of the row rather than wrapping. On a 4-column
            // board, index 4 (row 1, column 0) gives -1 to the left, not 3.
            case LEFT:
                return column - 1 >= 0 ? grid.indexOf(row, column - 1) : -1;
            case RIGHT:
                return column + 1 < columns ? grid.indexOf(row, column + 1) : -1;
            default:
                return -1;
        }
    }

    /**
     * From index (first entry) step by step in dir up to the edge. Empty for an index off the
     * board.
     */
    public ArrayList<Integer> pathIndices(int index, int dir) {
        ArrayList<Integer> path = new ArrayList<>();
        // -1 means "no cell", the same signal step() returns, so an off-board start never enters
        // the loop and gives an empty list.
        int current = contains(index) ? index : -1;
        while (current >= 0) {
            path.add(current);
            current = step(current, dir);
        }
        return path;
    }

    /**
     * The cells of line (0 ≤ line < columns), top to bottom. Empty for any other line.
     */
    public ArrayList<Integer> lineIndices(int line) {
        ArrayList<Integer> indices = new ArrayList<>();
        if (line < 0 || line >= columns) return indices;
        int column = columns - 1 - line;
        for (int row = 0; row < rows; row++) indices.add(GridUtil.of(columns).indexOf(row, column));
        return indices;
    }

    /**
     * 0, 1, …, n (empty when n is negative).
     */
    public ArrayList<Integer> indicesUpTo(int n) {
        ArrayList<Integer> indices = new ArrayList<>();
        // n is inclusive, so indicesUpTo(3) gives four entries.
        for (int i = 0; i <= n; i++) indices.add(i);
        return indices;
    }
}
