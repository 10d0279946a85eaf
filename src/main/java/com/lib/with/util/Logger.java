/*
 * Logcat helpers at debug level. log() and print() join values under the "Logger" tag, and debug()
 * writes one message under the caller's tag.
 */
package com.lib.with.util;

import android.util.Log;

/**
 * Debug output to logcat; the values are joined with spaces.
 */
public class Logger {

    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(Object... values) {
        Log.d(TAG, join(values));
    }

    public static void print(Object... values) {
        log(values);
    }

    public static void debug(String tag, String message) {
        // A null message is logged as the text "null".
        Log.d(tag, String.valueOf(message));
    }

    private static String join(Object... values) {
        // A null array prints "null", and null items inside the array print as "null" through
        // append.
        if (values == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
