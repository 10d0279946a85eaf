/*
 * Shares ScoreBook's SharedPreferences file and keys, so it sees the same current stage.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ScoreBook (the same current stage).
 */
public class StageStore extends ScoreBook {
    private StageStore(Context context) {
        super(context);
    }
}
