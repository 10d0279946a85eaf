/*
 * Holds the page's context and links fragments to it. attach writes this page into a fragment's
 * controller field, and the subclass receives the fragment's creation through onCreated.
 */
package com.lib.frag.parent;

import android.content.Context;
import android.os.Bundle;

/**
 * A page: owns the screen's fragment and hears when that fragment is created.
 */
public abstract class FragController {
    protected Context context;

    public FragController(Context context) {
        this.context = context;
    }

    /** Runs from the attached fragment's onCreate, with its saved state (null on a fresh start). */
    public abstract void onCreated(Bundle savedInstanceState);

    /** Ties the fragment to this page and hands the same fragment back. */
    public ParentFragment attach(ParentFragment fragment) {
        // This overwrites any earlier link, so a fragment attached to two pages belongs to
        // whichever page attached it last.
        fragment.controller = this;
        return fragment;
    }
}
