/*
 * Rewrites the text of a shared list of grid cells to place words and to move text along paths.
 * getInstance keeps one outer instance and returns a fresh CellFillerTask on each call. setup must
 * run first, since every method reads size, count and cells from it. Paths come from IndexLookup:
 * pathIndices with code 2 is used for lines and with code 4 for row shifts, while each index from
 * lineIndices starts one path. All changes are made in place on the list passed to setup.
 */
package com.solvetro.sim;

import com.lib.with.ctil.TextAccess;
import com.lib.with.gix.Cell;
import com.lib.with.gix.CellLocator;
import com.lib.with.gix.IndexLookup;
import com.lib.with.util.ValueFilter;

import java.util.ArrayList;

public class CellFiller
{
    /**
     * Created lazily on the first getInstance call; CellFillerTask is an inner class, so each task
     * needs this outer instance to be built.
     */
    private static CellFiller instance;

    private CellFiller() { }

    private CellFillerTask newTask() { return new CellFillerTask(); }

    public static CellFillerTask getInstance()
    {
        if (instance == null)
        {
            instance = new CellFiller();
        }
        return instance.newTask();
    }

    public class CellFillerTask
    {
        int size;
        int count;
        ArrayList<Cell> cells;

        private CellFillerTask() { }

        public CellFillerTask setup(int size, int count, ArrayList<Cell> cells)
        {
            this.size = size;
            this.count = count;
            this.cells = cells;
            return this;
        }

        /**
         * Writes one part of name per index: each index starts a code-2 path whose first cell gets
         * part i of name while every other cell takes the text of the cell before it. The last
         * cell's text is not carried anywhere, so a path whose last cell is already filled fails
         * the whole call.
         */
        public boolean fillWord(ArrayList<Integer> indices, String name)
        {
            // check every line before writing
            for (int i = 0; i < indices.size(); i++)
            {
                // This first pass only checks, so no cell is touched when any path fails it.
                ArrayList<Integer> cellIndices = IndexLookup.of(size, count).pathIndices(indices.get(i), 2);
                ArrayList<String> syllables = new ArrayList<>();

                for (int j = 0; j < cellIndices.size(); j++)
                {
                    syllables.add(cells.get(cellIndices.get(j)).getText());
                }

                if (syllables.size() > 0)
                {
                    if (ValueFilter.isFilled(syllables.get(syllables.size() - 1)))
                    {
                        return false;
                    }
                }
            }

            // write the word
            for (int i = 0; i < indices.size(); i++)
            {
                ArrayList<Integer> cellIndices = IndexLookup.of(size, count).pathIndices(indices.get(i), 2);
                ArrayList<String> syllables = new ArrayList<>();

                for (int j = 0; j < cellIndices.size(); j++)
                {
                    syllables.add(cells.get(cellIndices.get(j)).getText());
                }

                // Checked again after earlier paths have been written, so a false here returns
                // with those earlier paths already changed.
                if (syllables.size() > 0)
                {
                    if (ValueFilter.isFilled(syllables.get(syllables.size() - 1)))
                    {
                        return false;
                    }
                }

                for (int j = 0; j < cellIndices.size(); j++)
                {
                    // Example: path cells holding A, B, C with part X become X, A, B, and C is
                    // dropped.
                    cells.get(cellIndices.get(j)).setText(j == 0 ? TextAccess.of(name).partAt(i) : syllables.get(j - 1));
                }
            }
            return true;
        }

        /**
         * For each start from lineIndices, moves text one step back along its code-4 path: each
         * cell takes its successor's text and the last becomes empty, so A, B, C becomes B, C and
         * an empty string. Always returns true.
         */
        public boolean shiftRow(int rowIndex)
        {
            ArrayList<Integer> cellRow = IndexLookup.of(size, count).lineIndices(rowIndex);

            for (int i = 0; i < cellRow.size(); i++)
            {
                ArrayList<Integer> cellLine = IndexLookup.of(size, count).pathIndices(cellRow.get(i), 4);
                // Texts are read into a list first so each write uses the old value of the next
                // cell, not one already shifted.
                ArrayList<String> syllables = new ArrayList<>();
                for (int j = 0; j < cellLine.size(); j++)
                {
                    syllables.add(cells.get(cellLine.get(j)).getText());
                }
                for (int j = 0; j < cellLine.size(); j++)
                {
                    cells.get(cellLine.get(j)).setText(j == cellLine.size() - 1 ? "" : syllables.get(j + 1));
                }
            }
            return true;
        }

        /**
         * Same one-step shift as shiftRow, on the single code-2 path starting at lineIndex; always
         * returns true.
         */
        public boolean shiftLine(int lineIndex)
        {
            ArrayList<Integer> cellLine = IndexLookup.of(size, count).pathIndices(lineIndex, 2);
            ArrayList<String> syllables = new ArrayList<>();
            for (int j = 0; j < cellLine.size(); j++)
            {
                syllables.add(cells.get(cellLine.get(j)).getText());
            }
            for (int j = 0; j < cellLine.size(); j++)
            {
                cells.get(cellLine.get(j)).setText(j == cellLine.size() - 1 ? "" : syllables.get(j + 1));
            }
            return true;
        }

        /**
         * Places name along the code-2 path from the first index, or from the last index in mode
         * 6, and fails before writing when the path is shorter than name or any of its last
         * name.length() cells is filled.
         */
        public boolean placeWord(ArrayList<Integer> indices, int mode, String name)
        {
            int idx = indices.get(0);
            if(mode == 6)
            {
                idx = indices.get(indices.size() - 1);
            }

            ArrayList<Integer> cellIndices = IndexLookup.of(size, count).pathIndices(idx, 2);
            if(cellIndices.size() < name.length()) return false;
            ArrayList<String> syllables = new ArrayList<>();

            for (int j = 0; j < cellIndices.size(); j++)
            {
                syllables.add(cells.get(cellIndices.get(j)).getText());
            }

            for (int j = syllables.size() - 1; j > syllables.size() - 1 - name.length(); j--)
            {
                if (ValueFilter.isFilled(syllables.get(j)))
                {
                    return false;
                }
            }

            // Each filled cell on the path has its text copied to a free cell found by CellLocator
            // from that cell's position, before the first name.length() cells are overwritten.
            for (int j = 0; j < cellIndices.size(); j++)
            {
                if(ValueFilter.isFilled(syllables.get(j)))
                {
                    int freeIndex = CellLocator.of(size, count, cellIndices.get(j)).build().findFree(2, name.length());
                    cells.get(freeIndex).setText(syllables.get(j));
                }
            }

            // Mode 6 writes the parts in reverse, so parts P0, P1, P2 land as P2, P1, P0 along the
            // path; mode 2 writes them in order; any other mode writes nothing yet still returns
            // true.
            if (mode == 6)
            {
                for (int j = 0; j < name.length(); j++)
                {
                    cells.get(cellIndices.get(j)).setText(TextAccess.of(name).partAt(name.length() - 1 - j));
                }
            }
            else if (mode == 2)
            {
                for (int j = 0; j < name.length(); j++)
                {
                    cells.get(cellIndices.get(j)).setText(TextAccess.of(name).partAt(j));
                }
            }

            return true;
        }

    }
}
