// Stand-in for Google Play Billing (purchase flow). No store is reachable here, so a purchase
// fails (state 1) unless a test marked the product owned: a non-consumable then reports "already
// owned" (6), a consumable is delivered and used up (7).
package com.lib.google.inapp;

import android.content.Context;

public class InAppBilling {

    private final boolean consumable;

    private InAppBilling(boolean consumable) {
        this.consumable = consumable;
    }

    public static InAppBilling create(Context context, String publicKey) {
        return new InAppBilling(false);
    }

    public static InAppBilling createConsumable(Context context, String publicKey) {
        return new InAppBilling(true);
    }

    public InAppBilling purchase(String sku, Request.Listener listener) {
        int state;
        if (consumable) {
            state = InAppQuery.consume(sku) ? InAppQuery.STATE_CONSUMED : InAppQuery.STATE_FAILED;
        } else {
            state = InAppQuery.isOwned(sku) ? InAppQuery.STATE_ALREADY_OWNED : InAppQuery.STATE_FAILED;
        }
        InAppQuery.report(listener, state);
        return this;
    }

    public static class Request {
        private Request() {
        }

        public interface Listener extends InAppQuery.Request.Listener {
        }
    }
}
