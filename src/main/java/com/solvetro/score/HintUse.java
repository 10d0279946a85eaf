/*
 * Adds only a Task.Callback type, a HintShop.Shop.ResultListener under another name.
 */
package com.solvetro.score;

/**
 * Another name for HintShop; HintUse.with(ctx) is HintShop.with(ctx).
 */
public class HintUse extends HintShop {
    private HintUse() {
    }

    public interface Task {
        interface Callback extends HintShop.Shop.ResultListener {
        }
    }
}
