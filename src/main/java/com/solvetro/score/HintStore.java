/*
 * Gives the same SharedPreferences-backed hint stock as ItemStore, reached through of(ctx) because
 * the constructor is private.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ItemStore (the same hint and item stock).
 */
public class HintStore extends ItemStore {
    private HintStore(Context context) {
        super(context);
    }

    public static HintStore of(Context context) {
        return new HintStore(context);
    }
}
