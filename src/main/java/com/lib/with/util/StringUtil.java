/*
 * Wraps one string and splits it on a literal separator into a mutable list, handling null and
 * empty input before it calls String.split.
 */
package com.lib.with.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

public class StringUtil {

    private final String text;

    private StringUtil(String text) {
        this.text = text;
    }

    public static StringUtil of(String text) {
        return new StringUtil(text);
    }

    /** The parts between each occurrence of the (plain, not regex) separator. */
    public ArrayList<String> split(String separator) {
        // Null or "" gives an empty list, not a list holding one empty string.
        if (text == null || text.isEmpty()) return new ArrayList<>();
        if (separator == null || separator.isEmpty()) {
            ArrayList<String> single = new ArrayList<>();
            single.add(text);
            return single;
        }
        // Pattern.quote makes regex characters literal, so "." splits on dots. String.split drops
        // trailing empty parts: "a,,b," split on "," gives [a, "", b].
        return new ArrayList<>(Arrays.asList(text.split(Pattern.quote(separator))));
    }
}
