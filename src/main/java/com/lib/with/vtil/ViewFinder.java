/*
 * Static aliases that forward unchanged to Views.bind, Views.bindGroup or Views.bindByName, so
 * every name returns a ViewKit.Node or null under the same rules. find, byId and bind are
 * identical, as are findGroup and groupById, and byName and findByName. Handle and Holder only
 * pass the context and view up their constructors: Handle extends ViewBinder.Binding, Holder
 * extends Handle, and ViewWrap.Handle extends Holder, which puts both on the path from
 * ViewKit.Node upward.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * View lookups under the ViewFinder names; the handle is Views.Item.
 */
public class ViewFinder {

    private ViewFinder() {
    }

    public static ViewKit.Node find(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static ViewKit.Node byId(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static ViewKit.Node bind(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static ViewKit.Node findGroup(Context context, View root, int id) {
        return Views.bindGroup(context, root, id);
    }

    public static ViewKit.Node groupById(Context context, View root, int id) {
        return Views.bindGroup(context, root, id);
    }

    public static ViewKit.Node byName(Context context, View root, String idName) {
        return Views.bindByName(context, root, idName);
    }

    public static ViewKit.Node findByName(Context context, View root, String idName) {
        return Views.bindByName(context, root, idName);
    }

    public static class Handle extends ViewBinder.Binding {
        protected Handle(Context context, View view) {
            super(context, view);
        }
    }

    public static class Holder extends Handle {
        protected Holder(Context context, View view) {
            super(context, view);
        }
    }
}
