/*
 * Pairs a text with a moment in time. from() keeps the given text together with the time of the
 * call. current() uses the formatted current time as the text. getIdPrefix() turns the stored
 * moment into a compact string of digits.
 */
package com.lib.with.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text for stored fields: from(text) keeps the given text, current() is the time now.
 */
public class StringHelper {

    private final String text;
    private final long time;

    private StringHelper(String text, long time) {
        this.text = text;
        this.time = time;
    }

    public static StringHelper from(String text) {
        return new StringHelper(text, System.currentTimeMillis());
    }

    /** The time now, as "yyyy-MM-dd HH:mm:ss". */
    public static StringHelper current() {
        long now = System.currentTimeMillis();
        // Formats the same instant that is stored in time, so the text and the id prefix describe
        // one moment; both use the device's default time zone.
        return new StringHelper(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)), now);
    }

    public static StringHelper getInstance() {
        return current();
    }

    /** The text, "" for null. */
    public String asText() {
        return text != null ? text : "";
    }

    /** A time stamp to start a new id with, e.g. "240131235959". */
    public String getIdPrefix() {
        // Twelve digits, two each for year, month, day, hour, minute and second. A new
        // SimpleDateFormat is made each call because that class is not thread-safe.
        return new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date(time));
    }
}
