/*
 * Formats a won amount with the currency symbol for the device's first locale, putting commas
 * every groupSize digits counted from the right.
 */
package com.lib.with.util;

import android.content.Context;

import java.util.Currency;
import java.util.Locale;

/**
 * Price labels for the store's prices, which are in Korean won: format(2990, 3) gives "₩2,990"
 * (digits grouped by the given size).
 */
public class PriceFormat {

    private final Context context;

    private PriceFormat(Context context) {
        this.context = context;
    }

    public static PriceFormat of(Context context) {
        return new PriceFormat(context);
    }

    public String format(int amount, int groupSize) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        // Only the symbol follows the locale; the grouping below is done by hand and always uses
        // commas.
        String symbol = Currency.getInstance("KRW").getSymbol(locale);
        // Casting to long before abs keeps Integer.MIN_VALUE positive, where int abs would leave
        // it negative.
        String digits = String.valueOf(Math.abs((long) amount));
        StringBuilder sb = new StringBuilder();
        int size = Math.max(1, groupSize);
        for (int i = 0; i < digits.length(); i++) {
            // A comma goes before a digit when the number of digits left is a multiple of size.
            // 1234567 gives "1,234,567" with size 3 and "123,4567" with size 4; a size below 1
            // counts as 1.
            if (i > 0 && (digits.length() - i) % size == 0) sb.append(',');
            sb.append(digits.charAt(i));
        }
        return (amount < 0 ? "-" : "") + symbol + sb;
    }
}
