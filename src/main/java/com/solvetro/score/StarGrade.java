/*
 * Maps a best score to 1, 2 or 3 stars using two thresholds.
 */
package com.solvetro.score;

/**
 * Stars (1 to 3) the stage map shows for a stage's best score (0..100).
 */
public class StarGrade {
    static final int THREE_STARS = 80;
    static final int TWO_STARS = 50;

    private final int best;

    private StarGrade(int best) {
        this.best = best;
    }

    public static StarGrade of(int best) {
        return new StarGrade(best);
    }

    public int count() {
        // Example: 80 or more gives 3 stars, 50 to 79 gives 2, and anything lower, including 0,
        // gives 1.
        if (best >= THREE_STARS) return 3;
        if (best >= TWO_STARS) return 2;
        return 1;
    }
}
