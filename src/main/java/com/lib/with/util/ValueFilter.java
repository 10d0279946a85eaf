/*
 * Tests whether a string holds at least one character. isFilled, accepts and isValid all return
 * hasValue's answer.
 */
package com.lib.with.util;

/**
 * One predicate under several names: a string that is non-null and non-empty.
 */
public class ValueFilter {

    private ValueFilter() {
    }

    public static boolean hasValue(String text) {
        // There is no trimming, so " " passes and only null and "" fail.
        return text != null && !text.isEmpty();
    }

    public static boolean isFilled(String text) {
        return hasValue(text);
    }

    public static boolean accepts(String text) {
        return hasValue(text);
    }

    public static boolean isValid(String text) {
        return hasValue(text);
    }
}
