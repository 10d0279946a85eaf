/*
 * Shows a rewarded ad and reports completion. createBuilder gives a new AdBuilder, setCallback
 * stores the listener and creates the RewardAd loader from the configured reward ad id and test
 * flag, and showAd displays a waiting toast before showing the ad. In the ad listener, states 0–2
 * produce a network toast and state 3 reports result 1 to the callback; other states are ignored.
 */
package com.comm.adview;

import android.content.Context;

import com.base.cont.AppConfig;
import com.lib.with.util.RewardAd;
import com.lib.with.util.IntChecker;
import com.lib.with.util.ResUtil;
import com.lib.with.vtil.ToastView;
import com.mcu.game.cho.choice.free.R;

public class AdLauncher {

    private AdLauncher() {
    }

    public static AdBuilder createBuilder(Context context) {
        return new AdBuilder(context);
    }

    /**
     * adLoader is only assigned in setCallback, so setCallback must come before showAd.
     * Otherwise showAd throws a NullPointerException.
     */
    public static class AdBuilder {

        Context context;
        Callback callback;
        RewardAd.Loader adLoader;

        public AdBuilder(Context context) {
            this.context = context;
        }

        /**
         * A null callback is allowed; 1 is the only value this class passes.
         */
        private void notifyResult(int state) {
            if (callback != null) callback.onResult(state);
        }

        public AdBuilder setCallback(Callback callback) {
            this.callback = callback;
            this.adLoader = RewardAd.create(context, AppConfig.getInstance(context).getRewardAdId(), AppConfig.testAd);
            return this;
        }

        /**
         * isReward only decides whether the congratulation toast appears. The callback receives 1
         * on state 3 either way.
         */
        public AdBuilder showAd(final boolean isReward) {
            ToastView.make(context, ResUtil.getString(context, R.string.mcu_preparing_your_ad_please_wait)).show();
            adLoader.show(new RewardAd.Loader.Listener() {
                @Override
                public void onState(int state, int detail) {
                    if (IntChecker.of(state).isIn(0, 1, 2))
                        ToastView.make(context, ResUtil.getString(context, R.string.mcu_the_network_is_unstable_please_try_again_in_a_few_minutes)).show();
                    else if (state == 3) {
                        if (isReward) ToastView.make(context, ResUtil.getString(context, R.string.mcu_congratulations_charged)).show();
                        notifyResult(1);
                    }
                }
            });
            return this;
        }

        public interface Callback {
            void onResult(int result);
        }
    }
}
