/*
 * Lookups that forward to Views, plus three that also fix which child a handle uses. findText and
 * findButton store an explicit text or click child on the Node, and findCloseBar stores both,
 * searching inside an optional box. These stored children override the txtMain and whole-view
 * conventions of Views.Item. They must be set before setOnClick, enableTouch or the touch effects
 * run, because those attach to the click target at the moment they are called.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * View lookups under the ViewKit names. Node is the last class of the handle line, so it can be
 * passed as any other handle name; all behaviour is in Views.Item.
 */
public class ViewKit {

    private ViewKit() {
    }

    public static Node find(Context context, View root, int id) {
        return Views.bind(context, root, id);
    }

    public static Node findByName(Context context, View root, String idName) {
        return Views.bindByName(context, root, idName);
    }

    public static Node findLayout(Context context, View root, int id) {
        return Views.bindGroup(context, root, id);
    }

    /** The group, with its text in the given child. */
    public static Node findText(Context context, View root, int groupId, int textId) {
        Node node = Views.bind(context, root, groupId);
        // A missing child, or one that is not a TextView, leaves textView null, so text still goes
        // by convention.
        if (node != null && node.view.findViewById(textId) instanceof TextView) {
            node.textView = node.view.findViewById(textId);
        }
        return node;
    }

    /** The group, clicked through the given button child. */
    public static Node findButton(Context context, View root, int groupId, int buttonId) {
        Node node = Views.bind(context, root, groupId);
        if (node != null && node.view.findViewById(buttonId) != null) {
            node.clickView = node.view.findViewById(buttonId);
        }
        return node;
    }

    /** A close bar: the bar group, its box, its label and its close button. */
    public static Node findCloseBar(Context context, View root, int barId, int boxId, int textId, int buttonId) {
        Node node = Views.bind(context, root, barId);
        if (node == null) return null;
        View box = node.view.findViewById(boxId);
        // Without the box, the label and the button are searched in the whole bar.
        View host = box != null ? box : node.view;
        if (host.findViewById(textId) instanceof TextView) node.textView = host.findViewById(textId);
        View button = host.findViewById(buttonId);
        // With no button the host itself takes clicks, so clickView is always set once the bar is
        // found.
        node.clickView = button != null ? button : host;
        return node;
    }

    public static class Item extends CellViews.CellView {
        protected Item(Context context, View view) {
            super(context, view);
        }
    }

    public static class Node extends ViewWrap.Handle {
        protected Node(Context context, View view) {
            super(context, view);
        }
    }
}
