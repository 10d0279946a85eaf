/*
 * Stores LayoutView's content group in two fields, group and rootView, both assigned once after
 * the LayoutView constructor; reassigning one does not change the other.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link LayoutView} under the names the game panels use: the inflated group is {@code group},
 * also {@code rootView}.
 */
public class BasePanel extends LayoutView {
    protected ViewGroup group;
    protected ViewGroup rootView;

    public BasePanel(Context context, View container, int layoutRes) {
        super(context, container, layoutRes);
        group = content;
        rootView = content;
    }
}
