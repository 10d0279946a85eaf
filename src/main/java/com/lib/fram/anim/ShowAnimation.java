/*
 * Builds a show animation. The view's translation goes from the given offset to 0 while its alpha
 * goes from 0 to 1, all in one set with a duration and a delay in milliseconds.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * Brings a view in: it slides from an offset back to its place while fading in. Offsets in
 * pixels, times in milliseconds.
 */
public class ShowAnimation implements Animations.Animation {

    private float fromX;
    private float fromY;
    private int durationMs = 300;
    private int delayMs;

    private ShowAnimation() {
    }

    public static ShowAnimation create() {
        return new ShowAnimation();
    }

    /**
     * The y value arrives as a double and is cast to float.
     */
    public ShowAnimation translateFrom(int x, double y) {
        fromX = x;
        fromY = (float) y;
        return this;
    }

    /**
     * Changes only the Y offset and keeps any X offset set before.
     */
    public ShowAnimation translateFromY(int y) {
        fromY = y;
        return this;
    }

    public ShowAnimation duration(int milliseconds) {
        durationMs = milliseconds;
        return this;
    }

    public ShowAnimation delay(int milliseconds) {
        delayMs = milliseconds;
        return this;
    }

    @Override
    public Animator build(View view) {
        AnimatorSet set = new AnimatorSet();
        // The animation always ends at translation 0, the view's own place in the layout. With
        // both offsets left at 0 it is a plain fade in, and alpha starts from 0 whatever its
        // current value.
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, 0f),
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f));
        set.setDuration(durationMs);
        set.setStartDelay(delayMs);
        return set;
    }
}
