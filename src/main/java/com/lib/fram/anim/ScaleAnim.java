/*
 * Builds two scale animations played one after the other: from the first size to the second over
 * the in time, then from the second to the third over the out time. Both X and Y scale together.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * Scales a view through three sizes given in percent (e.g. 200, 100, 0): from the first to the
 * second over durationIn, then to the third over durationOut (seconds).
 */
public class ScaleAnim implements Animations.Animation {

    private double in = 0.3;
    private double out = 0.3;
    /**
     * Every size defaults to 1, so without values() the animation plays but never changes the
     * size.
     */
    private float first = 1f;
    private float second = 1f;
    private float third = 1f;

    private ScaleAnim() {
    }

    public static ScaleAnim create() {
        return new ScaleAnim();
    }

    public ScaleAnim durationIn(double seconds) {
        in = seconds;
        return this;
    }

    public ScaleAnim durationOut(double seconds) {
        out = seconds;
        return this;
    }

    public ScaleAnim values(int first, int second, int third) {
        // Percent to scale factor: 200 becomes 2.0, and 0 shrinks the view to nothing.
        this.first = first / 100f;
        this.second = second / 100f;
        this.third = third / 100f;
        return this;
    }

    private static AnimatorSet scale(View view, float a, float b, double seconds) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, a, b),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, a, b));
        // Seconds are rounded to milliseconds, and a negative time is clamped to 0.
        set.setDuration(Math.max(0, Math.round(seconds * 1000)));
        return set;
    }

    @Override
    public Animator build(View view) {
        AnimatorSet set = new AnimatorSet();
        // The second phase starts from exactly the value the first ended on, so there is no jump
        // between them.
        set.playSequentially(scale(view, first, second, in), scale(view, second, third, out));
        return set;
    }
}
