/*
 * Subclass of GoldStore that adds nothing; its private constructor only passes the context up.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for GoldStore (the same gold balance).
 */
public class GoldBank extends GoldStore {
    private GoldBank(Context context) {
        super(context);
    }
}
