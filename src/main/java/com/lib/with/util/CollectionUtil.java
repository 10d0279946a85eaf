/*
 * Null-tolerant string checks: equality, emptiness and membership in a list, plus a substring
 * overlap test between two lists.
 */
package com.lib.with.util;

import java.util.ArrayList;

public class CollectionUtil {

    private CollectionUtil() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** True when the list holds a string equal to text. */
    public static boolean contains(String text, ArrayList<String> list) {
        if (list == null) return false;
        for (String item : list) {
            // Goes through isEqual, so a null text matches a null item in the list.
            if (isEqual(text, item)) return true;
        }
        return false;
    }

    /**
     * True when any non-empty part occurs inside any string of the list (so a letter shared with
     * a held word counts as overlap).
     */
    public static boolean containsAny(ArrayList<String> parts, ArrayList<String> list) {
        if (parts == null || list == null) return false;
        for (String part : parts) {
            // Empty parts are skipped because "" is contained in every string and would turn any
            // non-empty list into overlap.
            if (isEmpty(part)) continue;
            for (String item : list) {
                // This is a substring test, not equality: parts ["b"] against list ["abc"] gives
                // true.
                if (item != null && item.contains(part)) return true;
            }
        }
        return false;
    }
}
