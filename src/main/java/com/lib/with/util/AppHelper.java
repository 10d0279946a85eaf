/*
 * Holds a context for two app-wide jobs. It sends the user back to the main screen through
 * Navigator.home. It also reads the current key from the private "AppHelper" preferences file.
 */
package com.lib.with.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-level helpers: the way home (the main screen, through Navigator) and the app's current
 * key (the five syllables the Make screen builds its star words from), kept in the app's
 * preferences.
 */
public class AppHelper {

    private static final String PREFS = "AppHelper";
    private static final String KEY = "key";
    /** The key until one is stored: five syllables, one per star slot. */
    private static final String DEFAULT_KEY = "가나다라마";

    private final Context context;

    private AppHelper(Context context) {
        this.context = context;
    }

    public static AppHelper of(Context context) {
        return new AppHelper(context);
    }

    public void goHome() {
        Navigator.home(context).go();
    }

    public String getKey() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns DEFAULT_KEY whenever nothing is stored under KEY.
        return prefs.getString(KEY, DEFAULT_KEY);
    }
}
