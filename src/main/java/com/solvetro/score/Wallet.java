package com.solvetro.score;

import android.content.Context;

/**
 * Another name for GoldStore (the same gold balance).
 */
public class Wallet extends GoldStore {
    private Wallet(Context context) {
        super(context);
    }
}
