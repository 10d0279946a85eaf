/*
 * Effect is a callback run on a Views.Item; SHOW only calls show(), and the private constructor
 * keeps the holder uninstantiable.
 */
package com.lib.with.vtil;

/**
 * An effect a panel applies to a view handle before animating it.
 */
public class ViewEffect {

    private ViewEffect() {
    }

    public interface Effect {
        void apply(Views.Item item);
    }

    /** Shows the item, so the animation that follows is seen. */
    public static final Effect SHOW = item -> item.show();
}
