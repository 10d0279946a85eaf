/*
 * Checks the rules under the game with little screen code: Hangul syllables split into letters and
 * join back across the whole precomposed block, a round's result saves bests and gold and moves
 * the current stage on, and grid helpers walk index paths in keypad directions. The round test
 * uses a game body built on a MainAct and starts each round through EventManager, as
 * GameController does.
 */
package com.solvetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.base.main.MainAct;
import com.lib.with.ctil.LetterUtil;
import com.lib.with.ctil.TextKey;
import com.lib.with.gix.CellLocator;
import com.lib.with.gix.IndexLookup;
import com.lib.with.gix.MatchFinder;
import com.solvetro.act.GameController;
import com.solvetro.event.EventManager;
import com.solvetro.score.GoldStore;
import com.solvetro.score.ScoreBook;
import com.solvetro.score.ScoreStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;

/** Rules the game's jobs rest on: Hangul letters, a round's result, grid paths. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * An empty final shows as nothing after the second comma, as for 의.
     */
    private static String parts(String syllable) {
        LetterUtil.Parts p = LetterUtil.split(syllable);
        return p.getFirst() + "," + p.getSecond() + "," + p.getThird();
    }

    @Test
    public void everySyllableSplitsIntoItsLettersAndJoinsBack() {
        assertEquals("ㅂ,ㅞ,ㄺ", parts("뷁"));
        assertEquals("ㄱ,ㅏ,ㅄ", parts("값"));
        assertEquals("ㅇ,ㅢ,", parts("의"));
        assertEquals("ㅎ,ㅣ,ㅎ", parts("힣"));
        String last = "";
        // 0xAC00..0xD7A3 is the full block of 11172 precomposed syllables; every one must come
        // back unchanged from split then join.
        for (char c = 0xAC00; c <= 0xD7A3; c++) {
            String s = String.valueOf(c);
            LetterUtil.Parts p = LetterUtil.split(s);
            assertEquals(s, LetterUtil.join(p.getFirst(), p.getSecond(), p.getThird()).toText());
            // Finals come in the order of their letters' code points.
            if ((c - 0xAC00) % 28 > 1) assertTrue(s, p.getThird().compareTo(last) > 0);
            last = p.getThird();
            // Unicode composes the initial and vowel letters into the syllable without its final.
            String open = String.valueOf((char) (c - (c - 0xAC00) % 28));
            // NFKC maps the compatibility letters that split returns to conjoining jamo and
            // composes them, so split is checked against the standard library.
            assertEquals(open, Normalizer.normalize(p.getFirst() + p.getSecond(), Normalizer.Form.NFKC));
            assertEquals(open, LetterUtil.join(p.getFirst(), p.getSecond(), "").toText());
        }
        // A letter that is no syllable is all initial; without a vowel a join gives the initial.
        assertTrue(LetterUtil.split("ㅅ").hasFirstOnly());
        assertTrue(LetterUtil.split("A").hasFirstOnly());
        assertEquals("ㅅ", LetterUtil.join("ㅅ", "", "ㄱ").toText());
        // TextKey keeps the initial of each syllable.
        assertEquals("ㅅㄱ", TextKey.of("사과").value());
    }

    private Activity act;
    private GameController.GameBodyFactory.GameBody body;

    /** A new round on the current stage, as GameController starts it, with hint penalties taken. */
    private EventManager.Result round(int penalties) {
        EventManager.Result result = EventManager.with(act).start(body).result();
        for (int i = 0; i < penalties; i++) ScoreStore.get(act).applyHintPenalty();
        return result;
    }

    private int best(int group, int stage) {
        return RecordStore.get(act).stages().findRecord(group, stage).getBest();
    }

    private String current() {
        ScoreBook.Entry e = ScoreBook.get(act).current();
        return e.getGroup() + "-" + e.getStage();
    }

    @Test
    public void worseReplaysKeepTheBestAndTheLastStageLeadsToTheNextGroup() {
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        FrameLayout frame = new FrameLayout(act);
        body = GameController.GameBodyFactory.create(act, frame);
        ScoreBook.get(act).setStage(1, 10);
        GoldStore gold = GoldStore.get(act);

        // One penalty clears the stage with 50 and none with 100; the higher clear replaces the
        // best.
        round(1).save(true);
        assertEquals(50, best(1, 10));
        round(0).save(true);
        assertEquals(100, best(1, 10));
        // save(false) records a failed round.
        round(0).save(false);
        int before = gold.getGold();
        EventManager.Result lower = round(1);
        lower.save(true);
        // A clear below the best still pays 10 gold.
        assertEquals(before + 10, gold.getGold());
        // Neither the fail nor the lower clear lowers the best; no other stage's row changed.
        assertEquals(100, best(1, 10));
        assertEquals(0, best(2, 10));
        assertEquals(0, best(1, 9));

        // After a group's last stage comes the next group's first; after the very last, nothing.
        lower.commit();
        assertEquals("2-1", current());
        ScoreBook.get(act).setGroup(3);
        ScoreBook.get(act).setStage(3, 10);
        round(0).commit();
        assertEquals("3-10", current());
    }

    @Test
    public void gridPathsRunInTheKeypadDirectionsAndStopAtTheEdges() {
        // 3 rows × 4 columns:  0 1 2 3 / 4 5 6 7 / 8 9 10 11
        IndexLookup grid = IndexLookup.of(3, 4);
        // Directions follow a numeric keypad around 5: 2 runs down, 4 left, 6 right and 8 up; each
        // path starts with its own cell and runs to the edge.
        assertEquals(Arrays.asList(5, 9), grid.pathIndices(5, 2));
        assertEquals(Arrays.asList(5, 4), grid.pathIndices(5, 4));
        assertEquals(Arrays.asList(5, 6, 7), grid.pathIndices(5, 6));
        assertEquals(Arrays.asList(5, 1), grid.pathIndices(5, 8));
        // Index 7 ends its row, so a rightward path holds only itself.
        assertEquals(Arrays.asList(7), grid.pathIndices(7, 6));
        // Index 12 is outside the 12-cell grid, so there is no path.
        assertTrue(grid.pathIndices(12, 2).isEmpty());

        MatchFinder lines = MatchFinder.of(3, 4);
        // A run of 3 to the right from 2 would go past index 3 at the row's end, so there is no
        // match; upward from 9 fits exactly.
        assertNull(lines.find(2, 6, 3));
        assertEquals(Arrays.asList(9, 5, 1), lines.find(9, 8, 3).getIndices());
        // 3, 2, 1 is a straight run within one row, while 3, 4 wraps from the end of row 0 to the
        // start of row 1 and 0, 2 skips a cell.
        assertTrue(lines.matches(new ArrayList<>(Arrays.asList(3, 2, 1))));
        assertFalse(lines.matches(new ArrayList<>(Arrays.asList(3, 4))));
        assertFalse(lines.matches(new ArrayList<>(Arrays.asList(0, 2))));

        // Row 1, column 3 is 1 * 4 + 3 = 7, and its neighbour below is 11; index 11 is on the
        // bottom row, so going down gives -1.
        assertEquals(7, CellLocator.at(3, 4, 1, 3).build().getIndex());
        assertEquals(11, CellLocator.at(3, 4, 1, 3).build().neighbor(2));
        assertEquals(-1, CellLocator.of(3, 4, 11).build().neighbor(2));
    }
}
