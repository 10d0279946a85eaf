/*
 * A holder that cannot be instantiated, for Listener, an empty sub-interface that only renames
 * FragmentParent.Controller.
 */
package com.lib.frag.parent;

/**
 * Holder of {@link Listener}, the name the main menu uses for the activity's controller.
 */
public final class ParentFrag {
    private ParentFrag() {
    }

    /**
     * The same thing as {@link FragmentParent.Controller}.
     */
    public interface Listener extends FragmentParent.Controller {
    }
}
