/*
 * Sets up the activity's context fields and its FrameController during onCreate, then calls the
 * subclass hooks. onPrepare runs at the end of onCreate. onRequest runs on activity results, and
 * onRefresh and onStarted run through onBodyCreated for fragments the controller placed.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Activity base. It gives subclasses their context ({@code context} / {@code actContext}) and
 * the controller ({@code frameHelper} / {@code fragController}, one object) that paints the
 * layout and places fragments. Once a fragment placed through the controller has its view,
 * {@link #onRefresh()} and then {@link #onStarted()} run.
 */
public abstract class BaseActivity extends Activity {
    protected Context context;
    protected Context actContext;
    protected FrameController frameHelper;
    protected FrameController fragController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivityContext is called inside onCreate, so an override must not depend on subclass
        // state that is set after this point.
        context = getActivityContext();
        actContext = context;
        frameHelper = new FrameController(this);
        // Both names refer to one controller, and with it one set of placed fragments.
        fragController = frameHelper;
        // This runs after the context and controller fields are set, so onPrepare can use them.
        onPrepare();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is passed on; the result code and data are not.
        onRequest(requestCode);
    }

    /** The context handed to subclasses; by default {@link #getOwnerContext()}. */
    public Context getActivityContext() {
        return getOwnerContext();
    }

    public Context getOwnerContext() {
        return this;
    }

    /** Runs at the end of the base's onCreate, before the subclass builds its screen. */
    public void onPrepare() {
    }

    public void onSelect(int position) {
    }

    /** Runs when a started activity returns, with its request code. */
    public void onRequest(int requestCode) {
    }

    /** Runs once the view of a fragment placed through the controller exists. */
    public void onRefresh() {
    }

    /** Runs after {@link #onRefresh()}, when the screen's body exists. */
    public void onStarted() {
    }

    void onBodyCreated(ParentFragment fragment) {
        // Fragments this controller did not place, such as ones added straight through the
        // FragmentManager, are ignored. Each placed fragment that arrives here runs both hooks
        // again.
        if (frameHelper == null || !frameHelper.hasPlaced(fragment)) return;
        onRefresh();
        onStarted();
    }
}
