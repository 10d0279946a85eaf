/*
 * Holds the Animation interface. Its one method turns each builder's settings into an Animator for
 * a given view.
 */
package com.lib.fram.animator;

import android.animation.Animator;
import android.view.View;

/**
 * The animations a view handle plays (Views.Item.animate): each builds an Android Animator for a
 * view.
 */
public class Animations {

    private Animations() {
    }

    public interface Animation {
        Animator build(View view);
    }
}
