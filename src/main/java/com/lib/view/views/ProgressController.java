/*
 * Makes a popup whose content layout a subclass supplies through layoutId, shown in mode 0 (its
 * own size). openAt records the anchor, side and gravity, then opens, and PopupView's open
 * positions the window from those fields.
 */
package com.lib.view.views;

import android.content.Context;
import android.view.View;

/**
 * An anchored popup whose layout comes from {@link #layoutId()}: it opens next to a view
 * ({@link #openAt}) and closes on {@link #close()}.
 */
public abstract class ProgressController extends PopupView {

    public ProgressController(Context context) {
        super(context, 0, 0);
        // The base is built with layout 0, so the root comes only from layoutId here.
        setRoot(inflate(context, layoutId(), null));
    }

    public abstract int layoutId();

    /** Remembers the view the popup opens next to. */
    public ProgressController attachTo(View view) {
        // Only records the anchor; placement happens on the next open, and the window's size and
        // dim were fixed by the first open.
        anchor = view;
        return this;
    }

    /**
     * Opens next to the anchor: below it, or above when reversed; the horizontal gravity aligns
     * it to the anchor's start, end or centre.
     */
    public void openAt(View anchor, boolean reversed, int gravity) {
        attachTo(anchor);
        this.reversed = reversed;
        this.gravity = gravity;
        // reversed and gravity are set first because open reads them while positioning.
        open();
    }

    @Override
    public ProgressController close() {
        // Overridden only to return this type, so calls on a ProgressController can keep chaining.
        super.close();
        return this;
    }
}
