/*
 * Renames ParentFragment's body hook as createView and sets hostContext before createView runs.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link ParentFragment} under the names the stage screen uses: {@code hostContext},
 * {@link #createView}, {@link #inflateLayout(int)}.
 */
public abstract class ChildFragment extends ParentFragment {
    protected Context hostContext;

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    public View inflateLayout(int layoutRes) {
        return inflateBody(layoutRes);
    }

    @Override
    public final View createBody(LayoutInflater inflater, ViewGroup container) {
        // hostContext is filled only while it is still null, so a value the subclass set earlier
        // is kept.
        if (hostContext == null) hostContext = context;
        // createBody is final, so subclasses build their view only through createView.
        return createView(inflater, container);
    }
}
