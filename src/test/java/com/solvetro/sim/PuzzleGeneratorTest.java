/*
 * Robolectric tests of the puzzle generator: a SolutionFinder search that places four
 * comma-separated words on a 4-by-3 board, WordGrouper forming groups whose words share no letter,
 * and LevelFactory's tile grid with its scaled sizes and positions. Each test takes a fresh object
 * from getInstance or the factory and checks only the results it returns.
 */
package com.solvetro.sim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lib.with.ctil.WordSource;
import com.lib.with.gix.Cell;
import com.lib.with.util.PointUtil;
import com.solvetro.act.GridBodyFactory;
import com.solvetro.game.LevelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The puzzle generator (SolutionFinder and the steps it drives), WordGrouper and LevelFactory. */
@RunWith(RobolectricTestRunner.class)
public class PuzzleGeneratorTest {

    /**
     * The whole list is passed as one string both to search and to each solution's match.
     */
    private static final String WORDS = "사과,과자,자리,리본";

    @Test
    public void searchPlacesTheWordsAndPutsTheSolutionWithMostFoundWordsFirst() {
        // setSize(4, 3) makes 12 cells, which matches the 12 action items checked below.
        SolutionFinder.SolutionSet set = SolutionFinder.getInstance().setSize(4, 3).search(40, WORDS);

        assertFalse(set.solutions.isEmpty());
        // The sorted letter list must equal each board's sorted non-empty cells, so no letter is
        // lost, added or doubled.
        ArrayList<String> letters = WordSource.of(WORDS).split();
        Collections.sort(letters);
        // Highest result count over all solutions, so the first-solution check still holds when
        // several solutions tie.
        int most = 0;
        for (Simulator.Matcher solution : set.solutions) {
            // The board holds exactly the words' letters, and every word is findable in a line.
            ArrayList<String> onBoard = new ArrayList<>();
            for (Cell cell : solution.getCells()) {
                if (!cell.getText().isEmpty()) onBoard.add(cell.getText());
            }
            Collections.sort(onBoard);
            assertEquals(letters, onBoard);
            assertTrue(solution.match(WORDS));
            most = Math.max(most, solution.getResults().size());
        }
        // toActionItems uses solution 0, which must be the one with the most words in a line.
        assertEquals(most, set.solutions.get(0).getResults().size());
        // One item per cell, and item 5 carries solution 0's cell 5 text, so the item order
        // follows the cell order.
        ArrayList<GridBodyFactory.GridCellView> items = set.toActionItems();
        assertEquals(12, items.size());
        assertEquals(set.solutions.get(0).getCells().get(5).getText(), items.get(5).getText());
    }

    @Test
    public void grouperKeepsWordsThatShareALetterApart() {
        ArrayList<String> words = new ArrayList<>(Arrays.asList("사과", "과일", "사도", "도로", "기차", "일"));
        // With 2, each group holds two words, and getGroups returns them in the order they were
        // formed.
        ArrayList<WordGrouper.WordGroup> groups = WordGrouper.getInstance().configure(2, words).run().getGroups();

        // Taken from the end: [일, 기차], then [도로, 과일]; 사과 and 사도 share 사 and stay out.
        assertEquals(2, groups.size());
        assertEquals(Arrays.asList("일", "기차"), groups.get(0).getWords());
        assertEquals(Arrays.asList("도로", "과일"), groups.get(1).getWords());
    }

    @Test
    public void levelBuilderMakesRowsOfKindTilesScaledByColumnAndRow() {
        // build(2, 3, 10) gives 2 × 3 = 6 tiles, and the last one, tile 5, has level 2 and kind 3.
        LevelFactory.LevelBuilder builder = LevelFactory.getLevelBuilder().build(2, 3, 10);

        assertEquals(6, builder.getTiles().size());
        LevelFactory.Tile tile = builder.getTiles().get(5);
        assertEquals(2, tile.getLevel());
        assertEquals(3, tile.getKind());
        // Tile 5 is row 1, column 2.
        assertEquals(20, builder.scaledWidthAt(5));
        assertEquals(10, builder.scaledHeightAt(5));
        PointUtil.Point point = builder.pointAt(5);
        assertEquals(20, point.getX());
        assertEquals(10, point.getY());
    }
}
