/*
 * Holds two numbers and compares them in reverse, for sorting largest first.
 */
package com.lib.with.util;

/**
 * Comparison for sorting with the larger value first: result() is negative when the first value
 * is the larger one.
 */
public class ComparatorUtil {

    private final double first;
    private final double second;

    private ComparatorUtil(double first, double second) {
        this.first = first;
        this.second = second;
    }

    public static ComparatorUtil of(double first, double second) {
        return new ComparatorUtil(first, second);
    }

    public static ComparatorUtil compare(int first, int second) {
        return of(first, second);
    }

    public int result() {
        // The arguments are swapped. of(5, 3).result() is Double.compare(3, 5), which is negative,
        // so 5 sorts before 3. The int overload widens its values to double first.
        return Double.compare(second, first);
    }

    public int compare() {
        return result();
    }
}
