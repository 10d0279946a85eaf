/*
 * Keeps LayoutView's content group as root and the passed container as parent; the container must
 * be a ViewGroup, or the constructor throws ClassCastException.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link LayoutView} under the name the game bodies use: the inflated group is {@code root}, the
 * container it went into is {@code parent}.
 */
public class BodyView extends LayoutView {
    protected ViewGroup root;
    protected ViewGroup parent;

    public BodyView(Context context, View container, int layoutRes) {
        super(context, container, layoutRes);
        root = content;
        parent = (ViewGroup) container;
    }
}
