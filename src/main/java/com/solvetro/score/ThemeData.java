/*
 * Lists four fixed themes, each with a ViewKeys key, a label and a fallback text colour, and
 * stores the player's choice through the ViewKeys resolver. getThemeIndex and getTheme read the
 * stored key and match it against a newly built list, so the order of the list defines the index.
 * Each Entry looks up its colour and icon in the app resources by its key, and uses its built-in
 * colour when no colour resource is found.
 */
package com.solvetro.score;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.comm.init.ViewKeys;

import java.util.ArrayList;

/**
 * The themes (white, black, yellow, custom) and the one theme choice, which is the theme
 * ViewKeys reads (kept in AppSettings "theme").
 * ThemeManager is another name for this.
 */
public class ThemeData {
    protected final Context context;

    protected ThemeData(Context context) {
        this.context = context;
    }

    public static ThemeData of(Context context) {
        return new ThemeData(context);
    }

    public ArrayList<Entry> getThemes() {
        // A new list is built on each call in the order white, black, yellow, custom; indexes
        // returned by getThemeIndex refer to this order.
        ArrayList<Entry> themes = new ArrayList<>();
        themes.add(new Entry(context, ViewKeys.THEME_W, "White", Color.rgb(0x33, 0x33, 0x33)));
        themes.add(new Entry(context, ViewKeys.THEME_B, "Black", Color.WHITE));
        themes.add(new Entry(context, ViewKeys.THEME_Y, "Yellow", Color.rgb(0x5a, 0x3d, 0x1e)));
        themes.add(new Entry(context, ViewKeys.THEME_C, "Custom", Color.rgb(0x1e, 0x3a, 0x5a)));
        return themes;
    }

    /** Makes the theme with this key the app's theme. */
    public void select(String key) {
        ViewKeys.getResolver(context).setTheme(key);
    }

    /** Position of the chosen theme in getThemes(); 0 when the stored key is none of them. */
    public int getThemeIndex() {
        String key = ViewKeys.getResolver(context).getTheme();
        ArrayList<Entry> themes = getThemes();
        for (int i = 0; i < themes.size(); i++) {
            // Matching uses equals on the key; a stored key that matches no theme falls back to
            // index 0, the white theme.
            if (themes.get(i).getKey().equals(key)) return i;
        }
        return 0;
    }

    public Entry getTheme() {
        // The index is always a position in this four-entry list, either a match or 0, so get
        // cannot go out of range.
        return getThemes().get(getThemeIndex());
    }

    public static class Entry {
        private final Context context;
        private final String key;
        private final String label;
        private final int textColor;

        Entry(Context context, String key, String label, int textColor) {
            this.context = context;
            this.key = key;
            this.label = label;
            this.textColor = textColor;
        }

        /**
         * Copy constructor used by subclasses such as ThemeManager.Theme.
         */
        protected Entry(Entry other) {
            this(other.context, other.key, other.label, other.textColor);
        }

        public String getKey() {
            return key;
        }

        public String getLabel() {
            return label;
        }

        /** The theme's text colour (colour "theme_text_<key>" when the app has one). */
        public int getTextColor() {
            // An id of 0 is treated as no resource and skips the lookup.
            int id = ViewKeys.getResolver(context).getIdWithSuffix(ViewKeys.THEME_TEXT, key);
            if (id != 0) {
                try {
                    // Reads the colour with no theme; if the id names something that is not a
                    // colour, NotFoundException falls through to the built-in colour.
                    return context.getResources().getColor(id, null);
                } catch (Resources.NotFoundException e) {
                    // not a colour: the theme's own colour below
                }
            }
            return textColor;
        }

        /** The theme's icon, drawable "game_theme_<key>" (else "game_theme"). */
        public int getIcon() {
            return ViewKeys.getResolver(context).getDrawableWithSuffix("game_theme", key);
        }
    }
}
