/*
 * Adapts the base activity's hooks to the names the game screen uses. The activity itself is the
 * owner context, and onPrepare is passed on to onReady. During onCreate the base's controller is
 * copied into frame. onReady and onResult do nothing unless a subclass overrides them.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * {@link BaseActivity} under the names the game screen uses: controller {@code frame},
 * {@link #getActContext()}, {@link #onReady()}.
 */
public abstract class ParentAct extends BaseActivity {
    protected FrameController frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base's frameHelper is read only after super.onCreate has run, so frame stays null
        // until then.
        frame = frameHelper;
    }

    @Override
    public Context getOwnerContext() {
        return getActContext();
    }

    public Context getActContext() {
        return this;
    }

    @Override
    public void onPrepare() {
        onReady();
    }

    public void onReady() {
    }

    public void onResult(int rank) {
    }
}
