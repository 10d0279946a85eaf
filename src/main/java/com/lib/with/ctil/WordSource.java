/*
 * Flattens a comma word list into single chars. WordUtil.parse supplies the trimmed, non-empty
 * words, and the constructor drops whitespace inside each word. split and getText both read the
 * one list built then.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * The letters of a comma list of words, in order and without the separators: "사과,배" gives
 * [사, 과, 배] and the text "사과배". They line up with the per-letter cell indices of a solved
 * board.
 */
public class WordSource {

    private final ArrayList<String> letters = new ArrayList<>();

    private WordSource(String text) {
        // Entries are trimmed and empty ones dropped before the chars are taken.
        ArrayList<String> words = WordUtil.parse(text).toList();
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            for (int j = 0; j < word.length(); j++) {
                char c = word.charAt(j);
                // Inner spaces are skipped too, e.g. "사 과, 배" gives [사, 과, 배].
                if (!Character.isWhitespace(c)) letters.add(String.valueOf(c));
            }
        }
    }

    public static WordSource of(String text) {
        return new WordSource(text);
    }

    public ArrayList<String> split() {
        // Returns a copy, so callers can't change the letters held here.
        return new ArrayList<>(letters);
    }

    public String getText() {
        StringBuilder builder = new StringBuilder();
        for (String letter : letters) builder.append(letter);
        return builder.toString();
    }
}
