/*
 * Starts in-app purchases and reports their outcomes. Each createBuilder returns a new builder.
 * purchaseNoAds and purchaseAdFree buy different product ids through createConsumable and report 2
 * to the callback on state 7. purchaseWithActivity uses InAppBilling.create: on state 8 or 6 it
 * hides the ad through InAppPurchaser and sets AppConfig.purchased, on state 3 it does nothing,
 * and on any other state it shows a failure toast.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AppConfig;
import com.lib.frag.parent.FragmentParent;
import com.lib.google.inapp.InAppBilling;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ToastView;
import com.mcu.game.cho.choice.free.R;

public class PurchaseFlow {

    private PurchaseFlow() {
    }

    public static PurchaseFlowBuilder createBuilder(Context context) {
        return new PurchaseFlowBuilder(context);
    }

    public static class PurchaseFlowBuilder {

        private Context context;
        private PurchaseCallback callback;

        private PurchaseFlowBuilder(Context context) {
            this.context = context;
        }

        /**
         * Null-guarded, so a caller may pass a null callback.
         */
        private void notifyCallback(int result) {
            if (callback != null) callback.onResult(result);
        }

        public PurchaseFlowBuilder purchaseNoAds(final PurchaseCallback callback) {
            // Each purchase method overwrites the stored callback, so a listener firing later
            // notifies whichever callback was set last on this builder.
            this.callback = callback;
            InAppBilling.createConsumable(context, "YOUR_BASE64_PUBLIC_KEY").purchase("inapp1990", new InAppBilling.Request.Listener() {
                @Override
                public void onState(int state) {
                    // Every state other than 7 shows the failure toast, each time the listener
                    // fires.
                    if (state == 7) notifyCallback(2);
                    else ToastView.make(context, ResUtil.getString(context, R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                }
            });
            return this;
        }

        public PurchaseFlowBuilder purchaseAdFree(final PurchaseCallback callback) {
            this.callback = callback;
            InAppBilling.createConsumable(context, "YOUR_BASE64_PUBLIC_KEY").purchase("inapp999", new InAppBilling.Request.Listener() {
                @Override
                public void onState(int state) {
                    if (state == 7) notifyCallback(2);
                    else ToastView.make(context, ResUtil.getString(context, R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                }
            });
            return this;
        }

        public PurchaseFlowBuilder purchaseWithActivity(final FragmentParent.Controller container, final PurchaseCallback callback) {
            this.callback = callback;
            InAppBilling.create(context, "YOUR_BASE64_PUBLIC_KEY").purchase("inapp2990", new InAppBilling.Request.Listener() {
                @Override
                public void onState(int state) {
                    if (state == 8) {
                        // Going through InAppPurchaser.getInstance also resets the shared
                        // builder's context to this one before hiding the ad.
                        InAppPurchaser.getInstance(context).startLoading(container);
                        AppConfig.purchased = true;
                    } else if (state == 6) {
                        InAppPurchaser.getInstance(context).startLoading(container);
                        AppConfig.purchased = true;
                        // State 6 takes the same path as state 8 and also shows the
                        // already-purchased toast.
                        ToastView.make(context, ResUtil.getString(context, R.string.mcu_you_have_already_purchased)).show();
                    } else if (state == 3) {
                    } else ToastView.make(context, ResUtil.getString(context, R.string.mcu_purchase_failed_please_try_again_in_a_few_minutes)).show();
                }
            });
            return this;
        }

        public interface PurchaseCallback {
            void onResult(int result);
        }
    }
}
