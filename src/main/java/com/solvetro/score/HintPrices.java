/*
 * ItemStore subclass that adds nothing; its private constructor only forwards the context.
 */
package com.solvetro.score;

import android.content.Context;

/**
 * Another name for ItemStore (the same hint and item stock and price list).
 */
public class HintPrices extends ItemStore {
    private HintPrices(Context context) {
        super(context);
    }
}
