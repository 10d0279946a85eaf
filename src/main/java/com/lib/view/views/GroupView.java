/*
 * Exposes a LayoutView's inflated group under the field name container, which is set right after
 * the base constructor has inflated or reused it.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link LayoutView} under the name the make screen use: the inflated group is {@code container}.
 */
public class GroupView extends LayoutView {
    /**
     * Set to the same group as content and contentView, so all three names point at one view.
     */
    protected ViewGroup container;

    public GroupView(Context context, View container, int layoutRes) {
        super(context, container, layoutRes);
        this.container = content;
    }
}
