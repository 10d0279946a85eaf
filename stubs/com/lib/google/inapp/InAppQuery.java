// Stand-in for Google Play Billing (ownership query). No store is reachable here, so every
// product answers "not owned"; only a test may mark a product owned, through setOwnedForTest.
package com.lib.google.inapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

/**
 * Asks whether a product is owned. States reported to the listener (on the main thread):
 * 3 = owned, 2 = not owned. Purchases (InAppBilling) report 6 = already owned, 7 = consumable
 * delivered, 1 = failed (billing unavailable).
 */
public class InAppQuery {

    static final int STATE_FAILED = 1;
    static final int STATE_NOT_OWNED = 2;
    static final int STATE_OWNED = 3;
    static final int STATE_ALREADY_OWNED = 6;
    static final int STATE_CONSUMED = 7;

    private static final HashSet<String> owned = new HashSet<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    InAppQuery() {
    }

    public static InAppQuery with(Context context, String publicKey) {
        return new InAppQuery();
    }

    /**
     * For tests only: marks a product owned (or no longer owned) as if the store said so.
     */
    public static void setOwnedForTest(String sku, boolean isOwned) {
        synchronized (owned) {
            if (isOwned) owned.add(sku);
            else owned.remove(sku);
        }
    }

    static boolean isOwned(String sku) {
        synchronized (owned) {
            return owned.contains(sku);
        }
    }

    static boolean consume(String sku) {
        synchronized (owned) {
            return owned.remove(sku);
        }
    }

    static void report(final Request.Listener listener, final int state) {
        if (listener == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onState(state);
            }
        });
    }

    public InAppQuery query(String sku, Request.Listener listener) {
        report(listener, isOwned(sku) ? STATE_OWNED : STATE_NOT_OWNED);
        return this;
    }

    public static class Request {
        private Request() {
        }

        public interface Listener {
            void onState(int state);
        }
    }
}
