/*
 * Reorders grid text by shifting lines through CellFiller. A CellFixerTask from getInstance is set
 * up with a size, a line count and cells, given directly or taken from one of two view types by
 * getItem. fillFirst shifts rows while a line with no filled cell is followed by a line that has
 * one, and fillAll shifts a line at each empty cell whose neighbor is filled, then runs fillFirst
 * again. getCandidates lists the cells of every line holding no filled cell. All changes happen in
 * place on the cells list.
 */
package com.solvetro.sim;

import com.solvetro.act.GridBodyFactory;
import com.solvetro.actgro.SyllPanelFactory;
import com.lib.with.gix.Cell;
import com.lib.with.gix.CellLocator;
import com.lib.with.gix.IndexLookup;
import com.lib.with.util.ValueFilter;

import java.util.ArrayList;

public class CellFixer
{
    private static CellFixer instance;

    private CellFixer() { }

    private CellFixerTask newTask() { return new CellFixerTask(); }

    public static CellFixerTask getInstance()
    {
        if (instance == null)
        {
            instance = new CellFixer();
        }
        return instance.newTask();
    }

    public class CellFixerTask
    {
        int size;
        int count;
        ArrayList<Cell> cells;
        private CellFixerTask() { }

        /**
         * Returns the line numbers 0 to count - 1 whose lineIndices cells are all empty; a line
         * with no cells at all also counts as a candidate.
         */
        private ArrayList<Integer> findCandidates()
        {
            ArrayList<Integer> candidates = new ArrayList<>();
            for (int i = 0; i < count; i++)
            {
                // get line cell indices
                ArrayList<Integer> indices = IndexLookup.of(size, count).lineIndices(i);

                // check that no cell of the line is filled
                boolean noneFilled = true;
                for (int j = 0; j < indices.size(); j++)
                {
                    if (ValueFilter.isFilled(cells.get(indices.get(j)).getText()))
                    {
                        noneFilled = false;
                        break;
                    }
                }

                // add if true
                if (noneFilled)
                {
                    candidates.add(i);
                }
            }
            return candidates;
        }

        public CellFixerTask setup(int size, int count, ArrayList<Cell> cells)
        {
            this.size = size;
            this.count = count;
            this.cells = cells;

            return this;
        }

        /**
         * Fills a new list from each view's getItem in order, so cell positions match view
         * positions.
         */
        public CellFixerTask setupFromActions(int size, int count, ArrayList<GridBodyFactory.GridCellView> actions)
        {
            this.size = size;
            this.count = count;
            this.cells = new ArrayList<>();

            for (int i = 0; i < actions.size(); i++)
            {
                this.cells.add(actions.get(i).getItem());
            }

            return this;
        }

        public CellFixerTask setupFromGroups(int size, int count, ArrayList<SyllPanelFactory.SyllCell> actions)
        {
            this.size = size;
            this.count = count;
            this.cells = new ArrayList<>();

            for (int i = 0; i < actions.size(); i++)
            {
                this.cells.add(actions.get(i).getItem());
            }

            return this;
        }

        public CellFixerTask fillFirst()
        {
            // no cells given
            if (cells.size() == 0) return this;

            // check candidates size
            ArrayList<Integer> candidates = findCandidates();
            if (candidates.size() > 0)
            {
                // look for a non-candidate line after a candidate line
                boolean found = false;
                boolean lineStarted = false;

                for (int i = 0; i < count; i++)
                {
                    boolean isCandidate = false;
                    for (int j = 0; j < candidates.size(); j++)
                    {
                        if (i == candidates.get(j))
                        {
                            isCandidate = true;
                        }
                    }

                    if (!lineStarted)
                    {
                        if (isCandidate)
                        {
                            lineStarted = true;
                        }
                    }
                    else // found started line
                    {
                        if (!isCandidate)
                        {
                            found = true;
                            break;
                        }
                    }
                }

                if (found)
                {
                    CellFiller.getInstance().setup(size, count, cells).shiftRow(candidates.get(0));
                    fillFirst();
                }

                return this;
            }
            return this;
        }

        /**
         * For each empty cell whose neighbor in direction 2 exists and is filled, shifts the line
         * starting at that cell and re-runs fillFirst. A negative neighbor index means none and is
         * skipped. The cell's own getIndex, not its list position i, picks the line, and the loop
         * goes on over cells whose text may have just moved.
         */
        public CellFixerTask fillAll()
        {
            // loop through cells
            for (int i = 0; i < cells.size(); i++)
            {
                // if current cell isn't filled
                if (!ValueFilter.isFilled(cells.get(i).getText()))
                {
                    // get neighbor index
                    int idx = CellLocator.of(size, count, cells.get(i).getIndex()).build().neighbor(2);

                    // fix only if neighbor is filled
                    if (idx >= 0 && ValueFilter.isFilled(cells.get(idx).getText()))
                    {
                        CellFiller.getInstance().setup(size, count, cells).shiftLine(cells.get(i).getIndex());
                        fillFirst();
                    }
                }
            }
            return this;
        }

        /**
         * Flattens the cells of each empty line, in line order, into one list of cell indices;
         * returns an empty list when there are no cells.
         */
        public ArrayList<Integer> getCandidates()
        {
            ArrayList<Integer> candidatesFlat = new ArrayList<>();
            if(cells.size() == 0) return candidatesFlat;

            ArrayList<Integer> candidates = findCandidates();

            for(int i = 0; i < candidates.size(); i++)
            {
                ArrayList<Integer> indices = IndexLookup.of(size, count).lineIndices(candidates.get(i));
                candidatesFlat.addAll(indices);
            }

            return candidatesFlat;
        }

    }
}
