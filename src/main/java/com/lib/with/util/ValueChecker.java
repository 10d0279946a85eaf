/*
 * Wraps an int so it can be tested against a set of candidates, and separately wraps a String so
 * it can be read with null replaced by "". isAny and isIn give the same answer as isAnyOf.
 */
package com.lib.with.util;

/**
 * Small checks on one value: of(int) for membership, check(String) for null-safe text.
 */
public class ValueChecker {

    private final int value;

    ValueChecker(int value) {
        this.value = value;
    }

    public static ValueChecker of(int value) {
        return new ValueChecker(value);
    }

    public static Text check(String text) {
        return new Text(text);
    }

    /** True when the value equals one of the given values. */
    public boolean isAnyOf(int... values) {
        // Null candidates give false, and so does an empty list. For example, of(3).isAnyOf(1, 3)
        // is true, while of(3).isAnyOf() is false.
        if (values == null) return false;
        for (int v : values) {
            if (v == value) return true;
        }
        return false;
    }

    public boolean isAny(int... values) {
        return isAnyOf(values);
    }

    public boolean isIn(int... values) {
        return isAnyOf(values);
    }

    public static class Text {
        private final String text;

        private Text(String text) {
            this.text = text;
        }

        /** The text, or "" for null. */
        public String orEmpty() {
            return text != null ? text : "";
        }
    }
}
