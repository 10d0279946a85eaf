/*
 * Finds and checks straight runs of cells using IndexLookup's paths. find() cuts the path from a
 * start cell in one direction to the wanted length and wraps it in a Match that keeps that
 * direction. matches() tries each of the four directions from the first index. It accepts the list
 * when the list is exactly the start of one such path.
 */
package com.lib.with.gix;

import java.util.ArrayList;

/**
 * Straight lines of cells on a rows × columns board (keypad directions, see IndexLookup).
 */
public class MatchFinder {

    private static final int[] DIRECTIONS = {IndexLookup.DOWN, IndexLookup.LEFT, IndexLookup.RIGHT, IndexLookup.UP};

    private final IndexLookup lookup;

    private MatchFinder(int rows, int columns) {
        lookup = IndexLookup.of(rows, columns);
    }

    public static MatchFinder of(int rows, int columns) {
        return new MatchFinder(rows, columns);
    }

    /**
     * The length cells from index in direction mode, or null when they do not fit on the board.
     */
    public Match find(int index, int mode, int length) {
        if (length < 1) return null;
        ArrayList<Integer> path = lookup.pathIndices(index, mode);
        // A path includes its start. Going right from index 2 on a 4-column board holds only 2 and
        // 3, so a length of 3 gives null.
        if (path.size() < length) return null;
        // The sublist is copied so the Match holds its own list, not a view into path.
        return new Match(new ArrayList<>(path.subList(0, length)), mode);
    }

    /**
     * True when the indices run in one straight line, one step at a time, in one of the four
     * directions (a single cell on the board counts as a line).
     */
    public boolean matches(ArrayList<Integer> indices) {
        if (indices == null || indices.isEmpty()) return false;
        if (indices.size() == 1) return lookup.contains(indices.get(0));
        for (int dir : DIRECTIONS) {
            ArrayList<Integer> path = lookup.pathIndices(indices.get(0), dir);
            // Order matters: on a 4-column board [5, 1] matches only going UP from 5, while [1, 5]
            // matches only DOWN from 1.
            if (path.size() >= indices.size() && path.subList(0, indices.size()).equals(indices)) return true;
        }
        return false;
    }

    public static class Match {
        private final ArrayList<Integer> indices;
        private final int mode;

        private Match(ArrayList<Integer> indices, int mode) {
            this.indices = indices;
            this.mode = mode;
        }

        public ArrayList<Integer> getIndices() {
            // Returns a copy each call, so callers cannot change the cells of the match.
            return new ArrayList<>(indices);
        }

        public int getMode() {
            return mode;
        }
    }
}
