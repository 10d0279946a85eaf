/*
 * Turns comma text into a list of words and back. parse cleans the entries; fromList and Builder
 * accept entries as given. toText joins whatever is held, so empty entries added through those
 * paths still show up as adjacent commas.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Comma lists of words: "사과,사고" splits into [사과, 사고] (entries trimmed, empty entries
 * dropped) and a list joins back with commas.
 */
public class WordUtil {

    private static final String SEPARATOR = ",";

    private final ArrayList<String> words;

    private WordUtil(ArrayList<String> words) {
        this.words = words;
    }

    public static WordUtil parse(String text) {
        ArrayList<String> words = new ArrayList<>();
        if (text != null) {
            // String.split already drops trailing empty entries; the length check below drops the
            // others.
            for (String entry : text.split(SEPARATOR)) {
                String word = entry.trim();
                // Entries that are empty after trimming are skipped, e.g. " 사과 ,, 사고, " gives [사과,
                // 사고].
                if (word.length() > 0) words.add(word);
            }
        }
        return new WordUtil(words);
    }

    public static WordUtil fromText(String text) {
        return parse(text);
    }

    public static WordUtil of(String text) {
        return parse(text);
    }

    public static WordUtil fromList(ArrayList<String> words) {
        // Copies the list and does not trim or filter, unlike parse.
        return new WordUtil(words == null ? new ArrayList<String>() : new ArrayList<>(words));
    }

    public static Builder builder() {
        return new Builder();
    }

    public ArrayList<String> toList() {
        return new ArrayList<>(words);
    }

    public ArrayList<String> getWords() {
        return toList();
    }

    public String toText() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < words.size(); i++) {
            // A comma goes before every entry but the first, so one entry gives no comma and an
            // empty list gives "".
            if (i > 0) builder.append(SEPARATOR);
            builder.append(words.get(i));
        }
        return builder.toString();
    }

    /**
     * Collects entries one by one; build joins them with commas and may be called again.
     */
    public static class Builder {
        private final ArrayList<String> entries = new ArrayList<>();

        private Builder() {
        }

        public Builder add(String entry) {
            entries.add(entry == null ? "" : entry);
            return this;
        }

        public String build() {
            // Copies the collected entries through fromList, so building leaves them in place for
            // more adds; e.g. adding "3", null and "7" gives "3,,7".
            return fromList(entries).toText();
        }
    }
}
