/*
 * Inflates a layout into the container it is given, at most once per container, and keeps the
 * resulting group for subclasses. The constructor hands container and layout to inflateOnce. That
 * method checks a static weak map from each inflated group to its layout id before inflating
 * anything, so a second view built the same way shares the first one's group. setMode afterwards
 * only rewrites that group's layout params.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.WeakHashMap;

/**
 * View base: inflates its layout into the container it is given and keeps the inflated group as
 * {@code content} (also {@code contentView}); sub-views are built on it. The layout goes into a
 * container only once: building another view with the same layout on the same container, or on
 * the group that layout was inflated to, reuses that group.
 */
public class LayoutView {
    /** Which layout each inflated group came from. */
    private static final WeakHashMap<View, Integer> LAYOUT_OF = new WeakHashMap<>();

    protected Context context;
    protected ViewGroup content;
    protected ViewGroup contentView;

    public LayoutView(Context context, View container, int layoutRes) {
        this.context = context;
        content = inflateOnce(context, container, layoutRes);
        contentView = content;
    }

    /**
     * Mode 1 makes the inflated layout fill its container; mode 0 keeps the layout's own size.
     */
    public void setMode(int mode) {
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Any mode other than 1 leaves the params untouched, and so do null params, as on a reused
        // group that has no parent.
        if (mode != 1 || params == null) return;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(params);
    }

    static ViewGroup inflateOnce(Context context, View container, int layoutRes) {
        // The map's keys are held weakly, so a group that is no longer referenced drops out and
        // can't be matched again.
        Integer own = LAYOUT_OF.get(container);
        // The container is itself a group this layout was inflated into, so building on it again
        // returns it instead of nesting a second copy.
        if (own != null && own == layoutRes) return (ViewGroup) container;
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("container must be a ViewGroup");
        }
        ViewGroup group = (ViewGroup) container;
        // Only direct children are searched. For example, a container holding groups recorded for
        // layouts A and B returns the B group when asked for B; deeper descendants are never
        // matched.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Integer layout = LAYOUT_OF.get(child);
            if (layout != null && layout == layoutRes) return (ViewGroup) child;
        }
        // Passing the group as parent with attach set to false gives the root the group's layout
        // params, which setMode later edits. The add is then done by hand below.
        View inflated = LayoutInflater.from(context).inflate(layoutRes, group, false);
        ViewGroup result;
        if (inflated instanceof ViewGroup) {
            result = (ViewGroup) inflated;
        } else {
            // A layout whose root is a single plain view is wrapped in a FrameLayout, so the
            // result is always a ViewGroup.
            result = new FrameLayout(context);
            result.addView(inflated);
        }
        group.addView(result);
        // The map records the returned group (the wrapper, when one was made), which is what later
        // calls compare against.
        LAYOUT_OF.put(result, layoutRes);
        return result;
    }
}
