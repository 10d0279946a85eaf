/*
 * Adds nothing to GoldStore; its only constructor is private and passes the context up.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for GoldStore (the same gold balance).
 */
public class GoldManager extends GoldStore {
    private GoldManager(Context context) {
        super(context);
    }
}
