/*
 * Holds the purchase and ad switches as static fields, and serves the ad unit ids through one
 * instance that is made on first use.
 */
package com.base.cont;

import android.content.Context;

/**
 * Purchase state and ad settings.
 */
public class AppConfig {

    /** True once the no-ads product is known to be owned. */
    public static boolean purchased = false;

    /** Ask the ad source for test ads (no real ad units are configured in this build). */
    public static boolean testAd = true;

    /** Whether the foreground service shows its notification. */
    public static boolean showService = false;

    // Ad unit ids of the ad source; placeholders until real units are configured.
    private static final String BANNER_AD_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String REWARD_AD_ID = "YOUR_REWARD_AD_UNIT_ID";

    private static AppConfig instance;

    private AppConfig() {
    }

    /**
     * Makes the single instance on the first call and returns that same one afterwards; the
     * context argument is never read.
     */
    public static AppConfig getInstance(Context context) {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    /**
     * Both getters return the fixed strings above, so every caller sees the same ids for as long
     * as the process lives.
     */
    public String getBannerAdId() {
        return BANNER_AD_ID;
    }

    public String getRewardAdId() {
        return REWARD_AD_ID;
    }
}
