/*
 * Places a word's clues on a grid in a random order. getInstance returns a fresh PuzzleState. init
 * creates width × height cells and splits the word into clues. solve tries each clue's MatchFinder
 * matches until CellFiller accepts one, and clears all cells when a clue fits nowhere. The cells
 * can then be printed, read, or wrapped by copy() in either of two view types; applyWords sets
 * cell texts straight from an index string instead.
 */
package com.solvetro.sim;

import com.solvetro.act.GridBodyFactory;
import com.solvetro.actgro.SyllPanelFactory;
import com.lib.with.ctil.WordSource;
import com.lib.with.ctil.IndexUtil;
import com.lib.with.ctil.WordUtil;
import com.lib.with.gix.BoardPrinter;
import com.lib.with.gix.Cell;
import com.lib.with.gix.CellLocator;
import com.lib.with.gix.IndexLookup;
import com.lib.with.gix.MatchFinder;
import com.lib.with.test.DebugLog;
import com.lib.with.util.ListUtil;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ValueChecker;

import java.util.ArrayList;

public class PuzzleSolver
{
    private static PuzzleSolver instance;

    private PuzzleSolver() { }

    private PuzzleState newState() { return new PuzzleState(); }

    public static PuzzleState getInstance()
    {
        if(instance == null)
        {
            instance = new PuzzleSolver();
        }
        return instance.newState();
    }

    public class PuzzleState
    {
        boolean verbose;
        int width;
        int height;
        String word;
        ArrayList<String> clues;
        ArrayList<Cell> cells;

        private PuzzleState() { verbose = false; }

        /**
         * Asks MatchFinder for a placement of name's length starting at idx in mode code and keeps
         * it only when one is returned.
         */
        private void addMatch(String name, ArrayList<MatchFinder.Match> matches, int idx, int code)
        {
            MatchFinder.Match match = MatchFinder.of(width, height).find(idx, code, name.length());
            if(match != null)
            {
                matches.add(match);
            }
        }

        /**
         * Modes 4, 8 and 2 are tried from every index of indicesUpTo(width - 1), mode 6 only from
         * indicesUpTo(width - name.length()); with width 5 and a name of length 3, mode 6 uses
         * indicesUpTo(2).
         */
        private ArrayList<MatchFinder.Match> findMatches(String name)
        {
            ArrayList<MatchFinder.Match> matches = new ArrayList<>();

            // modes 4, 8 and 2
            ArrayList<Integer> indices = IndexLookup.of(width, height).indicesUpTo(width - 1);
            for (int i = 0; i < indices.size(); i++)
            {
                addMatch(name, matches, indices.get(i), 4);
                addMatch(name, matches, indices.get(i), 8);
                addMatch(name, matches, indices.get(i), 2);
            }

            // mode 6
            indices = IndexLookup.of(width, height).indicesUpTo(width - name.length());
            for (int i = 0; i < indices.size(); i++)
            {
                addMatch(name, matches, indices.get(i), 6);
            }

            return ListUtil.of(matches).toList();
        }

        /**
         * Writes the match into the cells and reports whether it fit: modes 4 and 8 go through
         * fillWord, modes 2 and 6 through placeWord, and a null match or one with fewer than two
         * indices fails. A mode outside these four counts as success with nothing written.
         */
        private boolean validate(MatchFinder.Match match, String name)
        {
            boolean result = false;
            if(match == null) return result;

            ArrayList<Integer> indices = match.getIndices();
            if(indices.size() <= 1) return result;

            CellFiller.CellFillerTask filler = CellFiller.getInstance().setup(width, height, cells);
            if (ValueChecker.of(match.getMode()).isAnyOf(4, 8))
            {
                if (!filler.fillWord(indices, name))
                {
                    if (verbose) DebugLog.log(false, name, IndexUtil.fromList(indices).toText());
                    return result;
                }
            }
            else if (ValueChecker.of(match.getMode()).isAnyOf(2, 6))
            {
                if (!filler.placeWord(indices, match.getMode(), name))
                {
                    if (verbose) DebugLog.log(false, name, IndexUtil.fromList(indices).toText());
                    return result;
                }
            }

            result = true;
            if (verbose) DebugLog.log(name, IndexUtil.fromList(indices).toText());
            return result;
        }

        /**
         * Cells are added with x in the outer loop and y in the inner one, so list order follows
         * that nesting; any earlier cells and clues are replaced.
         */
        public PuzzleState init(int width, int height, String word)
        {
            this.width = width;
            this.height = height;
            this.word = word;

            // cells
            cells = new ArrayList<>();
            for (int x = 0; x < width; x++)
            {
                for (int y = 0; y < height; y++)
                {
                    cells.add(CellLocator.at(width, height, x, y).build());
                }
            }

            // clues
            this.clues = WordUtil.fromText(word).toList();

            return this;
        }

        /**
         * Feeds each cell's text to a BoardPrinter session in list order and prints it; cells are
         * not changed.
         */
        public PuzzleState buildBoard()
        {
            BoardPrinter.BoardPrinterSession printer = BoardPrinter.of(width, height);
            for (int i = 0; i < cells.size(); i++)
            {
                printer.add(cells.get(i).getText());
            }
            printer.print();

            return this;
        }

        /**
         * Parses indexString into cell positions and splits word into names; name i is written to
         * cell indices[i] only when both counts match, otherwise nothing changes.
         */
        public PuzzleState applyWords(String indexString)
        {
            ArrayList<Integer> indices = IndexUtil.fromText(indexString).toList();
            ArrayList<String> names = WordSource.of(word).split();

            if (indices.size() == names.size())
            {
                for (int i = 0; i < indices.size(); i++)
                {
                    cells.get(indices.get(i)).setText(names.get(i));
                }
            }

            return this;
        }

        /**
         * Clues are visited in the order RandomUtil.indices gives, and each keeps the first match
         * validate accepts. If one finds none, all cells are removed and the loop stops, so an
         * empty getCells result marks a failed attempt.
         */
        public PuzzleState solve()
        {
            if (verbose) DebugLog.log("==========================> start");
            ArrayList<Integer> randomIndices = RandomUtil.instance().indices(clues.size());
            for (int i = 0; i < randomIndices.size(); i++)
            {
                int idx = randomIndices.get(i);
                ArrayList<MatchFinder.Match> matches = findMatches(clues.get(idx));
                boolean ok = false;
                for (int j = 0; j < matches.size(); j++)
                {
                    ok = validate(matches.get(j), clues.get(idx));
                    if(ok) break;
                }
                if (!ok)
                {
                    cells.clear();
                    break;
                }
            }
            return this;
        }

        public ArrayList<Cell> getCells()
        {
            return cells;
        }

        /**
         * Wraps copy() of each cell rather than the cell itself, in list order; toActionGroupItems
         * does the same for the panel view.
         */
        public ArrayList<GridBodyFactory.GridCellView> toActionItems()
        {
            ArrayList<GridBodyFactory.GridCellView> items = new ArrayList<>();
            for (int i = 0; i < cells.size(); i++)
            {
                items.add(new GridBodyFactory.GridCellView(cells.get(i).copy()));
            }
            return items;
        }

        public ArrayList<SyllPanelFactory.SyllCell> toActionGroupItems()
        {
            ArrayList<SyllPanelFactory.SyllCell> items = new ArrayList<>();
            for (int i = 0; i < cells.size(); i++)
            {
                items.add(new SyllPanelFactory.SyllCell(cells.get(i).copy()));
            }
            return items;
        }

    }
}
