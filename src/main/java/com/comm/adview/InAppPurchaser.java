/*
 * Checks and queries in-app products and places or hides the banner ad. getInstance keeps a single
 * static PurchaseBuilder and swaps its context on every call. purchaseWithCallback queries one
 * product: state 3 sets AppConfig.purchased, and any other state may place a banner in
 * frameAdview. It then runs checks on three product ids. startLoading hides the ad through the
 * given controller.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AppConfig;
import com.base.cont.Flags;
import com.lib.frag.parent.FragmentParent;
import com.lib.frag.view.AdFragment;
import com.lib.google.inapp.InAppChecker;
import com.lib.google.inapp.InAppQuery;
import com.mcu.game.cho.choice.free.R;

public class InAppPurchaser {

    private static InAppPurchaser instance;
    /**
     * Created once with the first context; later getInstance calls only replace its context, so
     * every holder of the builder sees the latest one.
     */
    private static PurchaseBuilder builder;

    private InAppPurchaser() {
    }

    private PurchaseBuilder createBuilder(Context context) {
        return new PurchaseBuilder(context);
    }

    public static PurchaseBuilder getInstance(Context context) {
        if (instance == null) instance = new InAppPurchaser();
        if (builder == null) builder = instance.createBuilder(context);
        builder.setContext(context);
        return builder;
    }

    public class PurchaseBuilder {
        private Context context;

        private PurchaseBuilder(Context context) {
            this.context = context;
        }

        public PurchaseBuilder purchaseProducts() {
            InAppChecker.with(context, "YOUR_BASE64_PUBLIC_KEY").check("inapp2990",null);
            return this;
        }

        /**
         * Because viewFrame is false here, the banner is placed whenever the query state is not 3
         * and the test menu has not removed ads.
         */
        public PurchaseBuilder attach(final FragmentParent.Controller b) {
            return purchaseWithCallback(b, false);
        }

        /**
         * viewFrame true suppresses the banner. The three checks below run right after the query
         * is started, with null listeners, so their outcomes are not observed here.
         */
        public PurchaseBuilder purchaseWithCallback(final FragmentParent.Controller b, final boolean viewFrame) {
            InAppQuery.with(context, "YOUR_BASE64_PUBLIC_KEY").query("inapp2990", new InAppQuery.Request.Listener() {
                @Override
                public void onState(int state) {
                    // Only this branch sets purchased to true; nothing in this class sets it back
                    // to false.
                    if (state == 3) AppConfig.purchased = true;
                    else {
                        AppConfig.purchased = AppConfig.purchased;
                        if (!viewFrame && !Flags.adsRemoved) b.replace(R.id.frameAdview, AdFragment.newInstance(context, AppConfig.getInstance(context).getBannerAdId()));
                    }
                }
            });

            InAppChecker.with(context, "YOUR_BASE64_PUBLIC_KEY").check("inapp2990", null);
            InAppChecker.with(context, "YOUR_BASE64_PUBLIC_KEY").check("inapp999",null);
            InAppChecker.with(context, "YOUR_BASE64_PUBLIC_KEY").check("inapp1990",null);
            return this;
        }

        /**
         * PurchaseFlow calls this after a successful or already-owned purchase.
         */
        public PurchaseBuilder startLoading(FragmentParent.Controller b) {
            b.hideAd();
            return this;
        }

        protected void setContext(Context context) {
            this.context = context;
        }
    }
}
