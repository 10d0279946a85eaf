// Stand-in for the interstitial ad network behind the ending pages (no ad is served on this
// machine): a banner "loads" at once, and showDelayed shows it after the delay only when it was
// loaded and enabled; showing logs instead of opening an ad.
package com.comm.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class BannerAds {
    private BannerAds() {
    }

    public static Banner get(Context context) {
        return new Banner();
    }

    public static class Banner {
        private boolean loaded;
        private boolean enabled;

        /** Loads an ad; the stand-in has one ready at once and then runs onLoaded, if given. */
        public Banner load(Runnable onLoaded) {
            loaded = true;
            if (onLoaded != null) onLoaded.run();
            return this;
        }

        public Banner setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /** Shows the loaded ad after delay seconds, if it is enabled by then. */
        public Banner showDelayed(double delay) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loaded && enabled) {
                        Log.i("BannerAds", "ad shown");
                    }
                }
            }, (long) (delay * 1000));
            return this;
        }
    }
}
