/*
 * Renames FragController's hooks for the stage screen: the creation notice goes to onCreateState,
 * and register attaches a child fragment.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * {@link FragController} under the names the stage screen uses: {@link #onCreateState},
 * {@link #register}.
 */
public abstract class ParentScreen extends FragController {

    public ParentScreen(Context context) {
        super(context);
    }

    public abstract void onCreateState(Bundle savedInstanceState);

    /**
     * Declared final, so onCreateState is the only creation hook a subclass can fill in.
     */
    @Override
    public final void onCreated(Bundle savedInstanceState) {
        onCreateState(savedInstanceState);
    }

    public ChildFragment register(ChildFragment fragment) {
        // The same fragment is returned after attaching, so a call can attach and assign in one
        // expression.
        attach(fragment);
        return fragment;
    }
}
