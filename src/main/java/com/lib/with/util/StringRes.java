package com.lib.with.util;

/** Same as Strings: StringRes.get(context, id). */
public class StringRes extends Strings {
}
