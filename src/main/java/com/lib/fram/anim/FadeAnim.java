/*
 * Builds an alpha animator from 0 to 1 with a duration set in seconds and a start delay in
 * milliseconds. Each setter returns the builder for chaining.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * Fades a view in over a duration in seconds, after a delay in milliseconds.
 */
public class FadeAnim implements Animations.Animation {

    /**
     * Seconds. The default of 0.3 becomes 300 ms in build.
     */
    private double duration = 0.3;
    private int delayMs;

    private FadeAnim() {
    }

    public static FadeAnim create() {
        return new FadeAnim();
    }

    public FadeAnim duration(double seconds) {
        duration = seconds;
        return this;
    }

    public FadeAnim delay(int milliseconds) {
        delayMs = milliseconds;
        return this;
    }

    @Override
    public Animator build(View view) {
        // The fade always starts at alpha 0, whatever the view's current alpha. Seconds are
        // rounded to milliseconds: 0.25 becomes 250.
        Animator fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(Math.round(duration * 1000));
        fade.setStartDelay(delayMs);
        return fade;
    }
}
