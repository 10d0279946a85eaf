/*
 * HintShop subclass that adds nothing; callers use the inherited static with method.
 */
package com.solvetro.score;

/**
 * Another name for HintShop; HintPurchase.with(ctx).buy(id, result -> ...) pays a hint.
 */
public class HintPurchase extends HintShop {
    private HintPurchase() {
    }
}
