/*
 * Wraps an inflated layout in a translucent Dialog that is built lazily. The constructors only
 * inflate. setup builds the window once, and its size and dimming are decided by the mode and by
 * whether an anchor is set at that moment. open calls setup, repositions at the anchor on every
 * call and shows the window. The back key is routed through onBack, because the dialog itself is
 * not cancelable. The fields root, rootView, baseView and bodyView alias one group, except that
 * the anchored constructor gives bodyView its own layout.
 */
package com.lib.view.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A modal view from a layout, shown in its own window over the screen. The back key reaches
 * {@link #onBack()}, which by default closes the window and reports {@link #onCancel()}.
 * <p>
 * Mode 2 fills the screen; any other mode shows the layout at its own size, centred over a dimmed
 * screen. A popup with an anchor opens next to that view (below it, or above when reversed).
 */
public class PopupView {
    /**
     * Length of the fade-and-grow used by animIn.
     */
    private static final long ANIM_IN_MILLIS = 250;

    protected Context context;
    /** The view inflated from the layout (the base layout for an anchored popup). */
    protected ViewGroup root;
    protected ViewGroup rootView;
    protected ViewGroup baseView;
    /** The body layout of an anchored popup, inside the base; otherwise the root itself. */
    protected ViewGroup bodyView;

    private final int mode;
    /**
     * Null until the first setup or open; close and isOpen treat null as not showing.
     */
    private Dialog dialog;
    View anchor;
    boolean reversed;
    /**
     * Resolved against the anchor's layout direction when placing, so START means left in
     * left-to-right layouts and right in right-to-left ones.
     */
    int gravity = Gravity.START;

    /** A layout of 0 leaves the view to be set by the subclass. */
    public PopupView(Context context, int layoutRes, int mode) {
        this.context = context;
        this.mode = mode;
        // With layout 0 the root stays null until a subclass calls setRoot, and setup and open
        // need it set before they run.
        if (layoutRes != 0) setRoot(inflate(context, layoutRes, null));
    }

    /**
     * An anchored popup: the body layout goes into the base layout's {@code parentViewId} group
     * and the popup opens at {@code anchor}.
     */
    public PopupView(Context context, int baseLayout, int bodyLayout, View anchor, int parentViewId, boolean reversed) {
        this(context, baseLayout, 0);
        View parentView = root.findViewById(parentViewId);
        // If the id is not found, or names a plain view, the body goes straight into the base
        // root.
        ViewGroup holder = parentView instanceof ViewGroup ? (ViewGroup) parentView : root;
        // The holder is passed only for layout params; the body is attached explicitly on the next
        // line.
        bodyView = inflate(context, bodyLayout, holder);
        holder.addView(bodyView);
        this.anchor = anchor;
        this.reversed = reversed;
    }

    /**
     * Points all four view fields at one group; the anchored constructor then replaces only
     * bodyView.
     */
    final void setRoot(ViewGroup view) {
        root = view;
        rootView = view;
        baseView = view;
        bodyView = view;
    }

    /**
     * Never returns a non-group: a plain root view is wrapped in a new FrameLayout.
     */
    static ViewGroup inflate(Context context, int layoutRes, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        if (view instanceof ViewGroup) return (ViewGroup) view;
        FrameLayout wrap = new FrameLayout(context);
        wrap.addView(view);
        return wrap;
    }

    /**
     * Builds the window around the view. Safe to call again: the window is made once.
     */
    public void setup() {
        // Later calls return here, so the mode or anchor at the first call fixes the window's size
        // and dim for good.
        if (dialog != null) return;
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            public void onBackPressed() {
                // This override is the only path from the back key, since the dialog below is made
                // non-cancelable.
                onBack();
            }
        };
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Only mode 2 without an anchor fills the screen; mode 2 with an anchor still wraps its
        // content.
        boolean full = mode == 2 && anchor == null;
        int size = full ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(root, new ViewGroup.LayoutParams(size, size));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(size, size);
            // Centring and dimming apply only to the plain wrapped popup; anchored popups get
            // their position from placeAtAnchor instead.
            if (!full && anchor == null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    public void initPopup() {
        setup();
    }

    /** Shows the window; does nothing once its activity is finishing. */
    public PopupView open() {
        // Showing a dialog over a finishing or destroyed activity is skipped, and the call still
        // returns this for chaining.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return this;
        }
        setup();
        // Runs on every open, so an anchor that has moved since the last open is measured again.
        if (anchor != null) placeAtAnchor();
        if (!dialog.isShowing()) dialog.show();
        return this;
    }

    public PopupView show() {
        return open();
    }

    public PopupView close() {
        // A no-op when the window was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        return this;
    }

    public PopupView dismiss() {
        return close();
    }

    public boolean isOpen() {
        return dialog != null && dialog.isShowing();
    }

    /** Back key. By default closes and reports {@link #onCancel()}. */
    public void onBack() {
        // close runs before onCancel, so a subclass's onCancel sees the window already hidden.
        close();
        onCancel();
    }

    /** Runs after the back key closed the window. */
    public void onCancel() {
    }

    /**
     * Opens the window and lets the view fade and grow in.
     */
    public PopupView animIn() {
        open();
        // Set after open so the window is already showing when the view starts from 0 alpha and
        // 90% scale.
        root.setAlpha(0f);
        root.setScaleX(0.9f);
        root.setScaleY(0.9f);
        root.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIM_IN_MILLIS).start();
        return this;
    }

    /**
     * {@link #animIn()} after the given number of seconds, on the main thread.
     */
    public PopupView animateInDelayed(double seconds) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                animIn();
            }
        }, (long) (seconds * 1000));
        return this;
    }

    /**
     * Places the window next to the anchor: below it (above when reversed), aligned to its start,
     * end or centre by the horizontal gravity.
     */
    private void placeAtAnchor() {
        Window window = dialog.getWindow();
        if (window == null) return;
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        // Measured with no limits so the popup's natural size is known before it is shown; start
        // alignment needs only the anchor's position.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = root.getMeasuredWidth();
        int height = root.getMeasuredHeight();
        int horizontal = Gravity.getAbsoluteGravity(gravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x = at[0];
        // Right alignment lines up the right edges, e.g. an anchor at x 100 with width 200 and a
        // popup 120 wide gives x 180; centring gives 100 + 80 / 2 = 140.
        if (horizontal == Gravity.RIGHT) x = at[0] + anchor.getWidth() - width;
        else if (horizontal == Gravity.CENTER_HORIZONTAL) x = at[0] + (anchor.getWidth() - width) / 2;
        // Reversed puts the popup's bottom edge on the anchor's top, e.g. an anchor at y 500 with
        // a popup 300 tall gives y 200; otherwise the popup's top sits at the anchor's bottom.
        int y = reversed ? at[1] - height : at[1] + anchor.getHeight();
        // The dim flag is removed here because setup adds it when no anchor was set at the first
        // setup.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // TOP|LEFT gravity makes x and y absolute offsets from the screen's top-left, matching
        // getLocationOnScreen.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // Negative offsets are clamped to 0 so a popup that would start off screen is pinned to
        // the left or top edge.
        params.x = Math.max(0, x);
        params.y = Math.max(0, y);
        window.setAttributes(params);
    }
}
