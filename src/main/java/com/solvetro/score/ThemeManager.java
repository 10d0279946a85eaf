/*
 * Uses the same theme list and stored choice as ThemeData. Only getTheme differs: it wraps the
 * chosen entry in a ThemeManager.Theme copy with the same key, label and colour.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ThemeData (the same theme choice); its theme is a ThemeManager.Theme.
 */
public class ThemeManager extends ThemeData {
    private ThemeManager(Context context) {
        super(context);
    }

    public static ThemeManager get(Context context) {
        return new ThemeManager(context);
    }

    @Override
    public Theme getTheme() {
        // Each call builds a new Theme from a fresh lookup of the stored choice.
        return new Theme(super.getTheme());
    }

    public static class Theme extends ThemeData.Entry {
        Theme(ThemeData.Entry entry) {
            super(entry);
        }
    }
}
