/*
 * byId and byName forward to Views.bind and Views.bindByName. Handle extends ViewFinder.Holder and
 * is the class ViewKit.Node extends; its constructor only forwards.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * View lookups under the ViewWrap names; the handle is Views.Item.
 */
public class ViewWrap {

    private ViewWrap() {
    }

    public static ViewKit.Node byId(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static ViewKit.Node byName(Context context, View root, String idName) {
        return Views.bindByName(context, root, idName);
    }

    public static class Handle extends ViewFinder.Holder {
        protected Handle(Context context, View view) {
            super(context, view);
        }
    }
}
