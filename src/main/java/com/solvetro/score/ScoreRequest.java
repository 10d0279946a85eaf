/*
 * Builds a text key for the current stage, reading ScoreBook on every call with no caching, so the
 * key always follows the latest stored group and stage.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Names the current stage's score record, e.g. key "1-4" for group 1, stage 4.
 */
public class ScoreRequest {
    private final Context context;

    private ScoreRequest(Context context) {
        this.context = context;
    }

    public static ScoreRequest with(Context context) {
        return new ScoreRequest(context);
    }

    public Request current() {
        ScoreBook.Entry stage = ScoreBook.get(context).current();
        // Joins group and stage with a dash: group 12, stage 3 gives "12-3", which differs from
        // group 1, stage 23, giving "1-23".
        return new Request(stage.getGroup() + "-" + stage.getStage());
    }

    public static class Request {
        private final String key;

        Request(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
