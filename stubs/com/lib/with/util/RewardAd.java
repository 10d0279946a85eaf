// Stand-in for the rewarded video ad service (AdMob rewarded ads), which cannot be had here:
// there is no ad network, so every show reports at once (posted on the main thread) that the
// ad was watched and the reward earned (state 3).
package com.lib.with.util;

import android.content.Context;
import android.os.Handler;

public class RewardAd {

    /** State reported when the ad was watched to the end and the reward is earned. */
    private static final int STATE_REWARDED = 3;

    private RewardAd() {
    }

    public static Loader create(Context context, String adUnitId, boolean test) {
        return new Loader(context);
    }

    public static class Loader {

        public interface Listener {
            void onState(int state, int detail);
        }

        private final Handler handler;

        private Loader(Context context) {
            this.handler = new Handler(context.getMainLooper());
        }

        /** Reports the reward once per show; detail is the number of rewards (1). */
        public void show(final Listener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onState(STATE_REWARDED, 1);
                }
            });
        }
    }
}
