/*
 * Groups a Table type that is ScoreStore under another name. of(ctx) builds a Table over the same
 * score file, and the private constructor keeps Scores itself from being created.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ScoreStore: Scores.of(ctx) gives the store as a Scores.Table.
 */
public class Scores {
    private Scores() {
    }

    public static Table of(Context context) {
        return new Table(context);
    }

    public static class Table extends ScoreStore {
        private Table(Context context) {
            super(context);
        }
    }
}
