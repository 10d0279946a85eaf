// Stand-in for Google Play Billing (ownership check): the same query as InAppQuery, answered
// "not owned" unless a test marked the product owned.
package com.lib.google.inapp;

import android.content.Context;

public class InAppChecker extends InAppQuery {

    private InAppChecker() {
    }

    public static InAppChecker with(Context context, String publicKey) {
        return new InAppChecker();
    }

    public InAppChecker check(String sku, Request.Listener listener) {
        query(sku, listener);
        return this;
    }
}
