/*
 * Forwards view lookups to Views.bind and Views.bindGroup, returning ViewKit.Node, and gives
 * ViewUtil.ViewItem the subclass name Binding.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * View lookups under the ViewBinder names; the handle is Views.Item.
 */
public class ViewBinder {

    private ViewBinder() {
    }

    public static ViewKit.Node find(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static ViewKit.Node findGroup(Context context, View root, int id) {
        return Views.bindGroup(context, root, id);
    }

    public static class Binding extends ViewUtil.ViewItem {
        protected Binding(Context context, View view) {
            // Passes context and view to ViewUtil.ViewItem unchanged. It is protected, so only
            // subclasses and this package create it.
            super(context, view);
        }
    }
}
