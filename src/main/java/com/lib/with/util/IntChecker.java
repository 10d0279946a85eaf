/*
 * Subclass of ValueChecker built from an int; it adds no checks of its own.
 */
package com.lib.with.util;

/**
 * The same check as ValueChecker: IntChecker.of(v).isIn(...).
 */
public class IntChecker extends ValueChecker {

    private IntChecker(int value) {
        super(value);
    }
}
