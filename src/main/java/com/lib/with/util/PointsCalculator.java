/*
 * Gives the player's points as ScoreStore's total for the context. Nothing is cached, so each
 * getPoints() call asks ScoreStore again.
 */
package com.lib.with.util;

import android.content.Context;

import com.solvetro.score.ScoreStore;

/**
 * The player's points: the total of the stored scores.
 */
public class PointsCalculator {

    private final Context context;

    private PointsCalculator(Context context) {
        this.context = context;
    }

    public static PointsCalculator getInstance(Context context) {
        return new PointsCalculator(context);
    }

    public int getPoints() {
        return ScoreStore.get(context).total();
    }
}
