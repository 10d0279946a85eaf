/*
 * Only a namespace for the Controller interface; the private constructor means it is never
 * instantiated.
 */
package com.lib.frag.parent;

import android.app.Fragment;

/**
 * Holder of {@link Controller}, what the banner and billing code needs from a screen. The
 * activity bases' controller ({@link FrameController}) is one.
 */
public final class FragmentParent {
    private FragmentParent() {
    }

    /**
     * Put a fragment into a container and take the banner away.
     */
    public interface Controller {
        void replace(int containerId, Fragment fragment);

        void hideAd();
    }
}
