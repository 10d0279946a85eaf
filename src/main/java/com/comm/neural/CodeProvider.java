/*
 * Gives this install a random four-character code. The first call to getCode creates the code and
 * stores it, and every later call returns the stored value.
 */
package com.comm.neural;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.SecureRandom;

/**
 * A short code that names this install, made once and kept in the app's preferences.
 */
public class CodeProvider {
    private static final String PREFS = "code_provider";
    private static final String KEY_CODE = "code";
    private static final String ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    /**
     * Four characters from 32 give 32^4 = 1,048,576 possible codes.
     */
    private static final int LENGTH = 4;

    private final SharedPreferences prefs;

    private CodeProvider(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static CodeProvider getInstance(Context context) {
        return new CodeProvider(context);
    }

    public String getCode() {
        String code = prefs.getString(KEY_CODE, null);
        if (code == null) {
            // SecureRandom draws each character evenly from the alphabet.
            SecureRandom random = new SecureRandom();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < LENGTH; i++) {
                builder.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
            }
            code = builder.toString();
            // apply() updates memory before it writes to disk, so the next getCode in the same
            // process already finds this code.
            prefs.edit().putString(KEY_CODE, code).apply();
        }
        return code;
    }
}
