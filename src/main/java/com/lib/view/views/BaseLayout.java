/*
 * Exposes LayoutView's content group as root; root is set right after the LayoutView constructor
 * returns, so it is still null while that constructor runs.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link LayoutView} under the name the body views (actgro) use: the inflated group is {@code root}.
 */
public class BaseLayout extends LayoutView {
    protected ViewGroup root;

    public BaseLayout(Context context, View container, int layoutRes) {
        super(context, container, layoutRes);
        root = content;
    }
}
