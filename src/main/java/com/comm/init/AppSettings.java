/*
 * Reads and writes string settings in the shared "app_settings" preferences file. Every instance
 * works on the same file, so a value written through one instance is seen by all others.
 */
package com.comm.init;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings (theme, sound, music), kept in SharedPreferences.
 */
public class AppSettings {

    /** The preferences file; ThemeRegistry listens to it for theme changes. */
    public static final String PREFS = "app_settings";

    private final SharedPreferences preferences;

    private AppSettings(Context context) {
        // Going through the application context keeps this object from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AppSettings getInstance(Context context) {
        return new AppSettings(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk later. A write under the key "theme"
        // also makes ThemeRegistry restyle the handles it keeps.
        preferences.edit().putString(key, value).apply();
    }
}
