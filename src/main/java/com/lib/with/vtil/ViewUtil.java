/*
 * find and findByName forward to Views.bind and Views.bindByName and return a ViewKit.Node or
 * null. Wrapper extends ViewKit.Item and ViewItem extends Wrapper; each only passes the context
 * and view up.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * View lookups under the ViewUtil names; the handle is Views.Item.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    public static ViewKit.Node find(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static ViewKit.Node findByName(Context context, View root, String idName) {
        return Views.bindByName(context, root, idName);
    }

    public static class Wrapper extends ViewKit.Item {
        protected Wrapper(Context context, View view) {
            super(context, view);
        }
    }

    public static class ViewItem extends Wrapper {
        protected ViewItem(Context context, View view) {
            super(context, view);
        }
    }
}
