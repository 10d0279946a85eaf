/*
 * Writes one logcat line from several parts under one tag. log(String...) is the success case. A
 * failed outcome starts with "FAIL" and goes out at warning level.
 */
package com.lib.with.test;

import android.util.Log;

/**
 * Developer log lines (tag "DebugLog"): the parts joined by spaces; a false outcome is logged as
 * a warning marked "FAIL".
 */
public class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(boolean success, String... parts) {
        StringBuilder line = new StringBuilder(success ? "" : "FAIL");
        for (String part : parts) {
            // Spaces go only between parts and never at the front; after "FAIL" the first part
            // still gets its space.
            if (line.length() > 0) line.append(' ');
            line.append(part);
        }
        if (success) Log.d(TAG, line.toString());
        else Log.w(TAG, line.toString());
    }

    public static void log(String... parts) {
        log(true, parts);
    }
}
