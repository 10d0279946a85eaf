/*
 * Adds a "step" value to the stage store's SharedPreferences file, so the step is read and written
 * through the same prefs as ScoreBook's group and stage.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ScoreBook's store; it keeps the player's step through the intro pages there.
 */
public class Progress extends ScoreBook {
    /**
     * This key is different from "group" and from the "stage_<n>" keys, so a step write leaves
     * them untouched.
     */
    static final String KEY_STEP = "step";

    private Progress(Context context) {
        super(context);
    }

    public static Progress with(Context context) {
        return new Progress(context);
    }

    /** The furthest step reached, 0 before any. */
    public int getStep() {
        return prefs.getInt(KEY_STEP, 0);
    }

    public void setStep(int step) {
        prefs.edit().putInt(KEY_STEP, step).apply();
    }
}
