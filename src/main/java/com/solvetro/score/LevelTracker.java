package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ScoreBook (the same current stage): setLevel(group, stage) is setStage.
 */
public class LevelTracker extends ScoreBook {
    private LevelTracker(Context context) {
        super(context);
    }

    public static LevelTracker getInstance(Context context) {
        return new LevelTracker(context);
    }

    public void setLevel(int group, int stage) {
        setStage(group, stage);
    }
}
