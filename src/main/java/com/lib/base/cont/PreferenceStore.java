/*
 * Wraps one SharedPreferences file per subclass behind typed get and put methods. Writes use
 * apply(), so they are visible in memory at once and reach disk later.
 */
package com.lib.base.cont;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of small key/value stores kept in SharedPreferences; each subclass has its own file.
 */
public class PreferenceStore {

    protected Context context;
    private final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context;
        // The file is named after the runtime class's full name, so each subclass gets its own
        // file. Renaming or moving a subclass points it at a new, empty file.
        prefs = context.getSharedPreferences(getClass().getName(), Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }
}
