/*
 * Turns FragController's onCreated into onData and offers bindFragment, which attaches a
 * BaseFragment and returns it with its own type.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * {@link FragController} under the names the make screen uses: {@code pageContext},
 * {@link #onData}, {@link #bindFragment}.
 */
public abstract class BasePage extends FragController {
    protected Context pageContext;

    public BasePage(Context context) {
        super(context);
        // pageContext and the inherited context hold the same object.
        pageContext = context;
    }

    public abstract void onData(Bundle data);

    @Override
    public final void onCreated(Bundle savedInstanceState) {
        // Final, so a subclass receives the saved state only through onData.
        onData(savedInstanceState);
    }

    public BaseFragment bindFragment(BaseFragment fragment) {
        // The result of attach is ignored and the argument is returned, so the caller keeps the
        // BaseFragment type.
        attach(fragment);
        return fragment;
    }
}
