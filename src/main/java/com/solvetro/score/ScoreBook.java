/*
 * Keeps a current group and a per-group current stage in one SharedPreferences file. current()
 * reads the group first and then that group's own stage key, so switching groups with setGroup
 * brings back whichever stage that group last had. setGroup and setStage are separate edits, each
 * with its own apply.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The current stage: the stage map writes it when a stage is picked, the game reads it to load
 * that stage. Each group remembers its own current stage; the current group picks which one is
 * current. Kept in SharedPreferences.
 * StageStore and Progress are other names for this store.
 */
public class ScoreBook {
    static final String PREFS = "stage_store";
    static final String KEY_GROUP = "group";
    static final String KEY_STAGE = "stage_";
    /** Groups and stages are numbered from 1. */
    public static final int FIRST = 1;

    protected final Context context;
    protected final SharedPreferences prefs;

    protected ScoreBook(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ScoreBook get(Context context) {
        return new ScoreBook(context);
    }

    public Entry current() {
        // Example: group 2 with "stage_2" never written gives Entry(2, 1); with nothing written at
        // all the result is Entry(1, 1).
        int group = prefs.getInt(KEY_GROUP, FIRST);
        return new Entry(group, prefs.getInt(KEY_STAGE + group, FIRST));
    }

    public void setGroup(int group) {
        prefs.edit().putInt(KEY_GROUP, group).apply();
    }

    /** Sets the current stage of one group (the current group is left as it is). */
    public void setStage(int group, int stage) {
        // The key is "stage_" plus the group, e.g. "stage_3" for group 3.
        prefs.edit().putInt(KEY_STAGE + group, stage).apply();
    }

    public static class Entry {
        private final int group;
        private final int stage;

        Entry(int group, int stage) {
            this.group = group;
            this.stage = stage;
        }

        public int getGroup() {
            return group;
        }

        public int getStage() {
            return stage;
        }

        /** The stage number, as the game bar shows it. */
        public int number() {
            return stage;
        }
    }
}
