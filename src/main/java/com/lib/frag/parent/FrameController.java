/*
 * Acts on a single Activity: paints its views and window, and commits fragment transactions into
 * its containers. Each placing method checks that the activity is still alive, records the
 * fragment in placed, commits, and then makes the container visible. BaseActivity asks hasPlaced
 * before running its refresh hooks for a fragment's new view, which is why placed is filled before
 * each commit.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mcu.game.cho.choice.free.R;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The activity's controller: paints the activity layout and places fragments into its
 * containers. The activity bases hand it to subclasses as {@code frame}, {@code frameHelper} and
 * {@code fragController}, and the banner/billing code uses it as a
 * {@link FragmentParent.Controller} (or a {@link ParentFrag.Listener}).
 */
public class FrameController implements ParentFrag.Listener {

    private final Activity activity;
    /** Fragments this controller placed; only their views make the activity refresh. */
    private final Set<Fragment> placed = Collections.newSetFromMap(new WeakHashMap<Fragment, Boolean>());

    public FrameController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Gives the view {@code viewId} the drawable as its background and paints the window behind
     * it (and the status bar) with the colour. With {@code fullScreen} the status bar is hidden.
     */
    public void setBackground(Context context, int viewId, int drawableRes, int colorRes, boolean fullScreen) {
        // getColor with a Theme argument needs API 23 or higher.
        int color = context.getResources().getColor(colorRes, context.getTheme());
        View view = activity.findViewById(viewId);
        if (view != null) {
            // A drawableRes of 0 means a plain colour fill. A missing view is skipped, but the
            // window and status bar are still painted.
            if (drawableRes != 0) view.setBackgroundResource(drawableRes);
            else view.setBackgroundColor(color);
        }
        Window window = activity.getWindow();
        window.getDecorView().setBackgroundColor(color);
        window.setStatusBarColor(color);
        // The flag is set or cleared on every call, so a later call with false brings the status
        // bar back.
        if (fullScreen) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Paints the view {@code viewId} with a packed ARGB colour.
     */
    public void setLayoutColor(Context context, int viewId, int argb) {
        View view = activity.findViewById(viewId);
        // The value is a raw colour and not a resource id, so 0xFF000000 paints opaque black.
        if (view != null) view.setBackgroundColor(argb);
    }

    /**
     * Adds the fragment into the container; what the container already holds stays.
     */
    public void addFragment(int containerId, Fragment fragment) {
        if (!canCommit()) return;
        // Recorded before the commit, which runs later, so hasPlaced is already true by the time
        // the fragment's view is created.
        placed.add(fragment);
        // commitAllowingStateLoss also commits after state has been saved, at the cost that the
        // change can be lost if the activity is restored.
        activity.getFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        showContainer(containerId);
    }

    /**
     * Puts the fragment into the container in place of what it held.
     */
    @Override
    public void replace(int containerId, Fragment fragment) {
        if (!canCommit()) return;
        placed.add(fragment);
        activity.getFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        showContainer(containerId);
    }

    /**
     * Removes the banner fragment and hides its container.
     */
    @Override
    public void hideAd() {
        if (!canCommit()) return;
        FragmentManager manager = activity.getFragmentManager();
        // Finds the fragment most recently added to the banner container.
        Fragment ad = manager.findFragmentById(R.id.frameAdview);
        if (ad != null) {
            // Removed from placed before the removal is committed, so the banner no longer counts
            // as placed.
            placed.remove(ad);
            manager.beginTransaction().remove(ad).commitAllowingStateLoss();
        }
        View frame = activity.findViewById(R.id.frameAdview);
        // The container is hidden even when it held no fragment.
        if (frame != null) frame.setVisibility(View.GONE);
    }

    boolean hasPlaced(Fragment fragment) {
        return placed.contains(fragment);
    }

    private boolean canCommit() {
        // Transactions are skipped once the activity is finishing or destroyed, and such calls do
        // nothing at all.
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    private void showContainer(int containerId) {
        View container = activity.findViewById(containerId);
        if (container != null) container.setVisibility(View.VISIBLE);
    }
}
