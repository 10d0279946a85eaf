/*
 * Builds one system intent at a time: a store page, a web link, the maker's app list or a share
 * sheet. It keeps that intent with an optional fallback until start(). Each builder call replaces
 * both intent and fallback, so only the last choice is launched. start() tries the main intent,
 * then the fallback, and logs through Logger when neither finds an app.
 */
package com.lib.with.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Android's own intents for the store, the browser and sharing: pick one, then start().
 * A store link falls back to the Play web page when no store app takes it; when nothing can
 * open the intent, start() logs it and does nothing.
 */
public class IntentLauncher {

    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";

    private final Context context;
    private Intent intent;
    private Intent fallback;

    private IntentLauncher(Context context) {
        this.context = context;
    }

    public static IntentLauncher of(Context context) {
        return new IntentLauncher(context);
    }

    /** A store link: a full URL, or an app's package name. */
    public IntentLauncher openMarket(String link) {
        if (link != null && link.contains("://")) {
            return view(link, null);
        }
        return view(MARKET_DETAILS + link, WEB_DETAILS + link);
    }

    public IntentLauncher openUrl(String url) {
        return view(url, null);
    }

    /** This app's store page, where it can be rated. */
    public IntentLauncher rateApp() {
        return openMarket(context.getPackageName());
    }

    /** The store's list of the maker's apps (the maker as named in the package, com.<maker>...). */
    public IntentLauncher moreApps() {
        // Uri.encode escapes the colon and any other reserved characters, so "pub:" plus the maker
        // name arrives as a single query value.
        String query = Uri.encode("pub:" + makerName());
        return view("market://search?q=" + query + "&c=apps",
                "https://play.google.com/store/search?q=" + query + "&c=apps");
    }

    /** A share sheet; with null text the app's name and store page are shared. */
    public IntentLauncher share(String text) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, appName);
        // With null text, the message is the app's label, a newline and its web store link.
        send.putExtra(Intent.EXTRA_TEXT, text != null ? text
                : appName + "\n" + WEB_DETAILS + context.getPackageName());
        // A chooser always shows the picker instead of a remembered default app; its title is left
        // null.
        intent = Intent.createChooser(send, null);
        fallback = null;
        return this;
    }

    public void start() {
        // Does nothing until a builder call has set intent.
        if (intent == null) return;
        try {
            context.startActivity(prepare(intent));
        } catch (ActivityNotFoundException e) {
            if (fallback != null) {
                try {
                    context.startActivity(prepare(fallback));
                    return;
                } catch (ActivityNotFoundException ignored) {
                    // reported below
                }
            }
            // Logs the main intent, not the fallback.
            Logger.debug("IntentLauncher", "no app can open " + intent);
        }
    }

    private IntentLauncher view(String url, String fallbackUrl) {
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        fallback = fallbackUrl != null ? new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)) : null;
        return this;
    }

    private Intent prepare(Intent i) {
        // Starting from a non-activity context needs FLAG_ACTIVITY_NEW_TASK. The flag is added to
        // the stored intent, so it stays on for later start() calls.
        if (!(context instanceof Activity)) i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }

    private String makerName() {
        String[] parts = context.getPackageName().split("\\.");
        // For "com.maker.app" this gives "maker"; a package name with no dot gives the whole name.
        return parts.length > 1 ? parts[1] : parts[0];
    }
}
