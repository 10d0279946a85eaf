/*
 * Wraps a WebView that may be missing from under a root view. Each chained call checks for null,
 * acts on the view when there is one, and returns the same wrapper.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView found by id: find(context, root, id).enableScript(true).load(url). Pages open inside
 * the view, not in a browser. An id that is not a WebView makes the calls do nothing.
 */
public class WebViews {

    private final WebView webView;

    private WebViews(WebView webView) {
        this.webView = webView;
    }

    /**
     * The context argument is never read. A null root, or an id whose view is another type, yields
     * a wrapper holding null.
     */
    public static WebViews find(Context context, View root, int id) {
        View view = root == null ? null : root.findViewById(id);
        return new WebViews(view instanceof WebView ? (WebView) view : null);
    }

    public WebViews enableScript(boolean enabled) {
        if (webView != null) webView.getSettings().setJavaScriptEnabled(enabled);
        return this;
    }

    public WebViews load(String url) {
        if (webView != null) {
            // The client is set before loadUrl, so both the first page and any link followed later
            // are handled by this view.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
        return this;
    }
}
