/*
 * A fragment base that hands its view building to createBody. It saves the current inflater and
 * container so that inflateBody can reuse them. On creation it tells an optional page controller.
 * Once the view exists, it reports the fragment to a BaseActivity host.
 */
package com.lib.frag.parent;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base: the subclass builds its body in {@link #createBody}, usually from
 * {@link #inflateBody(int)}. {@code context} is written by the subclass's factory; when the
 * system re-creates the fragment it is null and the activity takes its place.
 */
public abstract class ParentFragment extends Fragment {
    protected Context context;
    /** The page this fragment was attached to, told when the fragment is created. */
    FragController controller;
    /**
     * The inflater and container are kept from the latest onCreateView, so inflateBody is only
     * usable from createBody onward.
     */
    private LayoutInflater bodyInflater;
    private ViewGroup bodyContainer;

    public ParentFragment() {
    }

    public abstract View createBody(LayoutInflater inflater, ViewGroup container);

    /**
     * Inflates the layout with the inflater and container of the current onCreateView, not yet
     * attached.
     */
    public View inflateBody(int layoutRes) {
        return bodyInflater.inflate(layoutRes, bodyContainer, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment with no page controller skips the notice. The system's own onCreate still
        // runs first.
        if (controller != null) controller.onCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A factory-set context is kept; only a missing one falls back to the host activity.
        if (context == null) context = getActivity();
        bodyInflater = inflater;
        bodyContainer = container;
        // The fields are stored before createBody runs, so createBody may call inflateBody.
        return createBody(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // Hosts that are not a BaseActivity are not told about the new body.
        if (activity instanceof BaseActivity) ((BaseActivity) activity).onBodyCreated(this);
    }
}
