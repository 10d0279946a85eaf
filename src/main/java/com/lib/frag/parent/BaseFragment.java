/*
 * Renames ParentFragment's body hook as buildView and sets fragContext before buildView runs.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * {@link ParentFragment} under the names the make screen uses: {@code fragContext},
 * {@link #buildView}, {@link #inflateLayout(int)}.
 */
public abstract class BaseFragment extends ParentFragment {
    protected Context fragContext;

    public abstract View buildView(LayoutInflater inflater, ViewGroup parent);

    public View inflateLayout(int layoutRes) {
        return inflateBody(layoutRes);
    }

    @Override
    public final View createBody(LayoutInflater inflater, ViewGroup container) {
        // fragContext is filled only while it is still null, so a value the subclass set earlier
        // is kept.
        if (fragContext == null) fragContext = context;
        // createBody is final, so subclasses build their view only through buildView.
        return buildView(inflater, container);
    }
}
