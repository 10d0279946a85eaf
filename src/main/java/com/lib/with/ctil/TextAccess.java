/*
 * Wraps a string in Letters, which reads it per char by index. Every getter routes through get, so
 * out-of-range indices give "" instead of throwing; the aliases all return the same values.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Reads a text letter by letter (one letter = one char, so index i matches text.length()).
 */
public class TextAccess {

    private TextAccess() {
    }

    public static Letters of(String text) {
        return new Letters(text);
    }

    public static class Letters {
        private final String text;

        private Letters(String text) {
            // Null is stored as "", so count() is then 0 and every lookup gives "".
            this.text = text == null ? "" : text;
        }

        public int count() {
            return text.length();
        }

        /**
         * The letter at index, or "" when index is outside the text.
         */
        public String get(int index) {
            // Negative and too-large indices are both treated as outside and give "".
            if (index < 0 || index >= text.length()) return "";
            return String.valueOf(text.charAt(index));
        }

        public String partAt(int index) {
            return get(index);
        }

        public String charAt(int index) {
            return get(index);
        }

        /**
         * The next letter from index on (one letter, for step-by-step reveals).
         */
        public String from(int index) {
            return get(index);
        }

        public ArrayList<String> toChars() {
            ArrayList<String> letters = new ArrayList<>();
            for (int i = 0; i < text.length(); i++) letters.add(get(i));
            return letters;
        }

        public ArrayList<String> parts() {
            return toChars();
        }

        public String lastChar() {
            // On empty text the index is -1, which get turns into "".
            return get(text.length() - 1);
        }

        /**
         * The text without its last count letters ("" when count covers it all).
         */
        public String removeLast(int count) {
            // Zero or negative counts return the text whole, e.g. "사과배" with count 1 gives "사과",
            // and with count 5 gives "".
            if (count <= 0) return text;
            if (count >= text.length()) return "";
            return text.substring(0, text.length() - count);
        }
    }
}
