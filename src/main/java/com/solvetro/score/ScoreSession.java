/*
 * Shares ScoreStore's SharedPreferences file and keys, so it reads and writes the same scores.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ScoreStore (the same stored score).
 */
public class ScoreSession extends ScoreStore {
    private ScoreSession(Context context) {
        super(context);
    }
}
