/*
 * Abstract base for one stage's board. initialize picks the stage record for ScoreBook's current
 * group and stage, and the subclass supplies cards, hints, matching, line reset and animations.
 * The public pass-through methods give the game screen its own names for those operations and for
 * the record's size and word. initialize must therefore succeed before getRows, getColumns,
 * getSize, getHintText or getHint is called.
 */
package com.solvetro.alpha;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.solvetro.act.GridBodyFactory.GridCellView;
import com.solvetro.act.HintBarFactory2.HintData;
import com.solvetro.score.ScoreBook;
import com.lib.fram.animator.Animations;

import java.util.ArrayList;

/**
 * The stage of a round. initialize() loads the DGameEty record of the current stage (the group
 * and stage the stage map wrote to ScoreBook); the subclass builds the board from it.
 * The round's event reaches the stage through the names the game screen uses (getCells,
 * getHintData, getColumns ...), which hand on to the board operations the subclass implements.
 */
public abstract class GameBase {
    protected Context context;
    /**
     * Null until initialize succeeds; the getters that read it throw NullPointerException before
     * then.
     */
    protected GameDatabase.GameRecord record;

    protected GameBase(Context context) {
        this.context = context;
    }

    /**
     * Loads the record of the current stage. When the current stage number is not in its group
     * (e.g. the store still holds a default), the group's first playable stage is used; stage 0
     * rows are picture cells of the stage map, never a board.
     */
    public void initialize() {
        ScoreBook.Entry current = ScoreBook.get(context).current();
        // Rows arrive by group in whatever order the store returns them, so the loop tracks the
        // lowest stage number itself rather than taking the first row.
        ArrayList<GameDatabase.GameRecord> records = RecordStore.get(context).stages().byGroup(current.getGroup());
        GameDatabase.GameRecord found = null;
        GameDatabase.GameRecord first = null;
        for (int i = 0; i < records.size(); i++) {
            GameDatabase.GameRecord r = records.get(i);
            // Rows of stage 0 or below are never chosen, either as the match or as the fallback.
            if (r.getStage() <= 0) continue;
            if (first == null || r.getStage() < first.getStage()) first = r;
            // The break ends the search at the match, so first only covers the rows seen so far;
            // first is used only when nothing matched and the whole list was scanned.
            if (r.getStage() == current.getStage()) {
                found = r;
                break;
            }
        }
        // Example: for rows with stages 0, 4, 2, 7 and a current stage of 9, nothing matches and
        // stage 2 is used; with a current stage of 4 the loop stops at 4.
        record = found != null ? found : first;
        // An empty group, or one with only stage-0 rows, throws here and leaves record null.
        if (record == null) {
            throw new IllegalStateException("no stage data for group " + current.getGroup());
        }
    }

    public GameDatabase.GameRecord getRecord() {
        return record;
    }

    // ── board operations the subclass implements ────────────────────────

    public abstract ArrayList<GridCellView> getCards();

    public abstract HintData getSettings();

    public abstract boolean hasMatch(int index);

    public abstract boolean isComplete();

    public abstract boolean removeName();

    public abstract void refreshLines();

    public abstract ArrayList<Animations.Animation> getAnimations(int index);

    // ── the names the game screen calls on the stage ────────────────────

    public ArrayList<GridCellView> getCells() {
        return getCards();
    }

    public HintData getHintData() {
        return getSettings();
    }

    public int getRows() {
        return record.getRows();
    }

    public int getColumns() {
        return record.getCols();
    }

    /**
     * The board of this stage is the stage itself; its size is the word's syllable count.
     */
    public GameBase getBoard() {
        return this;
    }

    public int getSize() {
        // Size and column count are one value, so the board's size always follows the record's
        // cols.
        return getColumns();
    }

    /**
     * True when the centre cards now spell one of the stage's other words. The word is taken off
     * the list, so each word counts once.
     */
    public boolean isWordMatched() {
        return removeName();
    }

    /**
     * True once the centre cards spell the stage's answer.
     */
    public boolean isAllMatched() {
        return isComplete();
    }

    /**
     * Strips every centre card back to its first letters, ready for the next word.
     */
    public void nextWord() {
        refreshLines();
    }

    /**
     * The text the paid hint reveals: the stage's answer word.
     */
    public String getHintText() {
        return record.getWord();
    }

    public String getHint() {
        return getHintText();
    }
}
