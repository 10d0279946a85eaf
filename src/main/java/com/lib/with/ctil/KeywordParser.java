/*
 * Splits a stored comma list while keeping blank positions, in contrast to WordUtil.parse, which
 * drops them.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Splits a stored keyword list "a,b,,c" at its commas. Entries are trimmed but kept as they are,
 * empty ones included, so readers can tell where the list has a blank entry.
 */
public class KeywordParser {

    private final String text;

    private KeywordParser(String text) {
        this.text = text;
    }

    public static KeywordParser of(String text) {
        return new KeywordParser(text);
    }

    public ArrayList<String> toList() {
        ArrayList<String> keywords = new ArrayList<>();
        // Null or empty text gives an empty list rather than a list holding one "".
        if (text == null || text.length() == 0) return keywords;
        // The limit -1 keeps trailing empties, e.g. "a,b," gives [a, b, ""] and " a , b" gives [a,
        // b].
        for (String entry : text.split(",", -1)) keywords.add(entry.trim());
        return keywords;
    }
}
