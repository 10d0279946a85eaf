/*
 * Stores a level and step pair in its own SharedPreferences file, kept separate from the stage
 * store; each call overwrites both values.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The level a round starts at: setLevel(level, step), kept in SharedPreferences. It is kept apart
 * from ScoreBook, because every round sets it and must not move the stage picked on the map.
 */
public class LevelTracker {
    private final SharedPreferences prefs;

    private LevelTracker(Context context) {
        prefs = context.getSharedPreferences("level_tracker", Context.MODE_PRIVATE);
    }

    public static LevelTracker getInstance(Context context) {
        return new LevelTracker(context);
    }

    public void setLevel(int level, int step) {
        // Both values go into one edit and are written by a single apply.
        prefs.edit().putInt("level", level).putInt("step", step).apply();
    }
}
