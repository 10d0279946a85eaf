/*
 * Keeps a session counter and a start time in a private preferences file. Each getInstance call
 * returns a new wrapper over that same file.
 */
package com.base.cont;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's sessions: init() records the start of a session (its time and the running count).
 */
public class SessionStore {

    private static final String PREFS = "session_store";
    private static final String KEY_COUNT = "sessionCount";
    private static final String KEY_START = "sessionStart";

    private final SharedPreferences prefs;

    private SessionStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SessionStore getInstance(Context context) {
        return new SessionStore(context);
    }

    /**
     * Stores count + 1 and the current time in one edit; for example, 4 becomes 5, and the first
     * run stores 1. apply writes to disk asynchronously.
     */
    public SessionStore init() {
        prefs.edit()
                .putInt(KEY_COUNT, prefs.getInt(KEY_COUNT, 0) + 1)
                .putLong(KEY_START, System.currentTimeMillis())
                .apply();
        return this;
    }
}
