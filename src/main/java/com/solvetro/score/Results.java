/*
 * Derives a finished round's outcome from the running score in ScoreStore and the stage's record
 * in RecordStore: a record flag, gold earned, a capped percentage and the score as text. It only
 * reads, and each call reads the stores again.
 */
package com.solvetro.score;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase;

import java.util.ArrayList;

/**
 * The last round, read after the round's end has saved it: its score is the running score the
 * round ended with (0..100, 0 on a fail) and the played stage is the current stage.
 */
public class Results {
    /** One gold for every GOLD_RATE points of the round's score. */
    static final int GOLD_RATE = 5;

    private final Context context;

    private Results(Context context) {
        this.context = context;
    }

    public static Results get(Context context) {
        return new Results(context);
    }

    private int score() {
        // A running score that hint penalties pushed below 0 counts as 0 here.
        return Math.max(0, ScoreStore.get(context).total());
    }

    /** True when the round's score is the played stage's best (a new or equalled record). */
    public boolean isRecord() {
        int score = score();
        // A score of 0 is never a record.
        if (score <= 0) return false;
        ScoreBook.Entry stage = ScoreBook.get(context).current();
        ArrayList<GameDatabase.GameRecord> records = RecordStore.get(context).stages().byGroup(stage.getGroup());
        if (records == null) return false;
        for (int i = 0; i < records.size(); i++) {
            // The comparison uses >=, so a score equal to the stored best counts as a record.
            if (records.get(i).getStage() == stage.getStage()) return score >= records.get(i).getBest();
        }
        // A stage that has no record in its group is not a record.
        return false;
    }

    /** Gold the round earned. */
    public int getGold() {
        // Integer division: a score of 87 gives 17 gold, and a score of 4 gives 0.
        return score() / GOLD_RATE;
    }

    /** 0 for a lost round, else the share (0..100) of the stage's full score reached. */
    public int getPercentile() {
        return Math.min(100, score());
    }

    public String getScoreText() {
        return "" + score();
    }
}
