/*
 * Runs repeated randomized puzzle builds for a word and keeps those that pass the Simulator
 * checks. Each cycle builds cells with PuzzleSolver, reorders them with CellFixer.fillFirst and
 * then fillAll, and wraps them in a Simulator.Matcher. A cycle is kept only when match succeeds,
 * isBlank is false and getResults is non-empty. Kept solutions are sorted by result count, and the
 * first can be printed or wrapped as view items. setSize must be called before search, since rows
 * and cols otherwise stay 0.
 */
package com.solvetro.sim;

import com.solvetro.act.GridBodyFactory;
import com.solvetro.actgro.SyllPanelFactory;
import com.lib.with.gix.Cell;
import com.lib.with.util.ComparatorUtil;
import com.lib.with.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SolutionFinder
{
    private static SolutionFinder instance;

    private SolutionFinder() { }

    private SolutionSet newSearch() { return new SolutionSet(); }

    public static SolutionSet getInstance()
    {
        if (instance == null)
        {
            instance = new SolutionFinder();
        }
        return instance.newSearch();
    }

    public class SolutionSet
    {
        boolean verbose;
        int rows;
        int cols;
        String word;
        /**
         * Replaced with a new list on each search, so results from an earlier search are dropped.
         */
        ArrayList<Simulator.Matcher> solutions;

        private SolutionSet()
        {
            verbose = false;
        }

        public SolutionSet setSize(int rows, int cols)
        {
            this.rows = rows;
            this.cols = cols;
            return this;
        }

        /**
         * Prints, for each kept solution, its match result, its non-blank flag, its result count
         * and then its index string.
         */
        public void printSolutions()
        {
            for (int i = 0; i < solutions.size(); i++)
            {
                Logger.print("==> Sol: ", solutions.get(i).match(this.word), !solutions.get(i).isBlank(this.word), solutions.get(i).getResults().size());
                Logger.print(this.word, solutions.get(i).getIndexString());
            }
        }

        public void printFirst()
        {
            if (solutions != null && solutions.size() > 0)
            {
                Logger.print(this.word, solutions.get(0).getIndexString());
            }
        }

        /**
         * cycles counts attempts, not kept solutions: with cycles 10 and 3 passing builds, only 3
         * solutions are kept.
         */
        public SolutionSet search(int cycles, String word)
        {
            this.word = word;
            solutions = new ArrayList<>();

            for (int i = 0; i < cycles; i++)
            {
                // puzzle
                ArrayList<Cell> cells = PuzzleSolver.getInstance()
                        .init(rows, cols, this.word)
                        .solve()
                        .getCells();

                // fix first lines
                CellFixer.getInstance().setup(rows, cols, cells).fillFirst();

                // fix all lines
                CellFixer.getInstance().setup(rows, cols, cells).fillAll();

                // analysis
                Simulator.Matcher test = Simulator.getInstance().setup(rows, cols, cells);
                if (test.match(this.word) && !test.isBlank(word))
                {
                    if (test.getResults().size() > 0)
                    {
                        solutions.add(test);
                    }
                }
            }

            // Sorted by getResults().size() through ComparatorUtil; whichever solution ends up at
            // position 0 is the one printFirst and both view methods use.
            Collections.sort(solutions, new Comparator<Simulator.Matcher>() {
                @Override
                public int compare(Simulator.Matcher first, Simulator.Matcher second) {
                    return ComparatorUtil.compare(first.getResults().size(), second.getResults().size()).result();
                }
            });

            return this;
        }

        /**
         * Returns null when no cycle was kept. Cells are passed as getCells returns them, without
         * copy().
         */
        public ArrayList<GridBodyFactory.GridCellView> toActionItems()
        {
            if (solutions.size() > 0)
            {
                ArrayList<Cell> cells = solutions.get(0).getCells();
                ArrayList<GridBodyFactory.GridCellView> items = new ArrayList<>();
                for (int i = 0; i < cells.size(); i++)
                {
                    items.add(new GridBodyFactory.GridCellView(cells.get(i)));
                }
                return items;
            }
            else
            {
                return null;
            }
        }

        /**
         * Same as toActionItems for the panel view: null when nothing was kept, and each cell
         * wrapped directly.
         */
        public ArrayList<SyllPanelFactory.SyllCell> toActionGroupItems()
        {
            if (solutions.size() > 0)
            {
                ArrayList<Cell> cells = solutions.get(0).getCells();
                ArrayList<SyllPanelFactory.SyllCell> items = new ArrayList<>();
                for (int i = 0; i < cells.size(); i++)
                {
                    items.add(new SyllPanelFactory.SyllCell(cells.get(i)));
                }
                return items;
            }
            else
            {
                return null;
            }
        }

    }
}
