/*
 * Wraps one SharedPreferences file that holds the running round score, per-slot scores under
 * "slot_<n>" and an optional target. of, get and getInstance each build a new store over that same
 * file. Each write is its own apply, so the read-then-write in applyHintPenalty works from
 * whatever total was last stored.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's score, kept in SharedPreferences. It holds the running score of the round being
 * played (reset to 0 when a round starts, lowered by hint penalties, set to the final score when
 * the round ends) and ten stored score slots (0 to 9).
 * ScoreManager, ScoreKeeper, ScoreSession and Scores.Table are other names for this store.
 */
public class ScoreStore {
    static final String PREFS = "score_store";
    static final String KEY_CURRENT = "current";
    static final String KEY_SLOT = "slot_";
    static final String KEY_TARGET = "target";
    /** Score taken off the round for each paid score hint ("Score -50"). */
    public static final int HINT_PENALTY = 50;

    protected final Context context;
    private final SharedPreferences prefs;

    protected ScoreStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ScoreStore of(Context context) {
        return new ScoreStore(context);
    }

    public static ScoreStore get(Context context) {
        return of(context);
    }

    public static ScoreStore getInstance(Context context) {
        return of(context);
    }

    /** Stored score of one slot, 0 when never set. */
    public int getScore(int slot) {
        // The key is "slot_" plus the slot number, e.g. "slot_3".
        return prefs.getInt(KEY_SLOT + slot, 0);
    }

    public void setScore(int slot, int score) {
        prefs.edit().putInt(KEY_SLOT + slot, score).apply();
    }

    /** Sets the running score of the current round. */
    public void setScore(int score) {
        // This overload writes the single "current" key and leaves every slot untouched.
        prefs.edit().putInt(KEY_CURRENT, score).apply();
    }

    /** The running score of the current round. */
    public int total() {
        return prefs.getInt(KEY_CURRENT, 0);
    }

    /** A paid score hint takes HINT_PENALTY off the running score. */
    public void applyHintPenalty() {
        // Example: 120 becomes 70. There is no floor, so 30 becomes -20, which Results reads as 0.
        setScore(total() - HINT_PENALTY);
    }

    /** Sets the score the session aims at; null clears it. */
    public void setTarget(Integer target) {
        // Null removes the key instead of storing any value.
        if (target == null) prefs.edit().remove(KEY_TARGET).apply();
        else prefs.edit().putInt(KEY_TARGET, target).apply();
    }
}
