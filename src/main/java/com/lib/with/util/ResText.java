package com.lib.with.util;

/** Same as Strings: ResText.get(context, id). */
public class ResText extends Strings {
}
