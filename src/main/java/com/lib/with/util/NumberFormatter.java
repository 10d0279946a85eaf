/*
 * Wraps one double and gives it back as grouped whole-number text, fixed-decimal text or a rounded
 * double, always with US number symbols.
 */
package com.lib.with.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number text: format() gives "1,200", format(1) gives "12.3", round(1) gives 12.3.
 */
public class NumberFormatter {

    private final double value;

    private NumberFormatter(double value) {
        this.value = value;
    }

    public static NumberFormatter of(double value) {
        return new NumberFormatter(value);
    }

    /** Whole number with thousands separators. */
    public String format() {
        // "#,##0" rounds to a whole number using DecimalFormat's default half-even mode, so 2.5
        // gives "2" and 1234.5 gives "1,234".
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /** Fixed number of decimals, no separators. */
    public String format(int decimals) {
        // Negative decimals count as 0; format(1) of 12.345 gives "12.3".
        return String.format(Locale.US, "%." + Math.max(0, decimals) + "f", value);
    }

    /** Rounded half up to the given number of decimals. */
    public double round(int digits) {
        // BigDecimal cannot hold NaN or infinity, so those are returned unchanged.
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        // valueOf goes through the double's shortest decimal text, so 2.675 rounds to 2.68 at 2
        // digits.
        return BigDecimal.valueOf(value).setScale(Math.max(0, digits), RoundingMode.HALF_UP).doubleValue();
    }
}
