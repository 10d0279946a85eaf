/*
 * Builds one of two scale effects, chosen by the factory. Entrance starts the view at a set scale
 * and grows it to 1 after a delay. Press shrinks the view to 0.85 and grows it back, after a wait.
 * popIn and bounce set the same overshoot flag, which acts on the whole growth in entrance and
 * only on the release in press.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

import android.view.animation.OvershootInterpolator;

/**
 * Scale effects in seconds. entrance(): after a delay the view grows from a scale (percent) to
 * full size, popIn overshooting a little. press(): after a wait the view is pressed down and
 * released, bounce overshooting on release.
 */
public class ScaleAnims implements Animations.Animation {

    /**
     * Fixed by the factory: true for entrance(), false for press().
     */
    private final boolean entrance;
    private double delay;
    private double grow = 0.3;
    /**
     * The default of 0 means an entrance grows from nothing unless grow() gives a percentage.
     */
    private float from;
    private boolean overshoot;
    private double wait;
    private double press = 0.1;
    private double release = 0.2;

    private ScaleAnims(boolean entrance) {
        this.entrance = entrance;
    }

    public static ScaleAnims entrance() {
        return new ScaleAnims(true);
    }

    public static ScaleAnims press() {
        return new ScaleAnims(false);
    }

    public ScaleAnims delay(double seconds) {
        delay = seconds;
        return this;
    }

    /** Grows over seconds from fromPercent of the size. */
    public ScaleAnims grow(double seconds, int fromPercent) {
        grow = seconds;
        from = fromPercent / 100f;
        return this;
    }

    public ScaleAnims popIn() {
        overshoot = true;
        return this;
    }

    public ScaleAnims phases(double wait, double press, double release) {
        this.wait = wait;
        this.press = press;
        this.release = release;
        return this;
    }

    public ScaleAnims bounce() {
        overshoot = true;
        return this;
    }

    private static long ms(double seconds) {
        // Rounds to whole milliseconds and clamps negative values to 0: 0.15 becomes 150.
        return Math.max(0, Math.round(seconds * 1000));
    }

    private static AnimatorSet scale(View view, float a, float b, double seconds) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, a, b),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, a, b));
        set.setDuration(ms(seconds));
        return set;
    }

    @Override
    public Animator build(View view) {
        if (entrance) {
            // The start scale is applied at once, so the view sits at that size during the start
            // delay instead of showing at full size first.
            view.setScaleX(from);
            view.setScaleY(from);
            AnimatorSet set = scale(view, from, 1f, grow);
            // The overshoot uses the default tension and goes a little past 1 before settling.
            if (overshoot) set.setInterpolator(new OvershootInterpolator());
            set.setStartDelay(ms(delay));
            return set;
        }
        AnimatorSet down = scale(view, 1f, 0.85f, press);
        AnimatorSet up = scale(view, 0.85f, 1f, release);
        // A tension of 3 gives a stronger overshoot, and it is applied only to the release.
        if (overshoot) up.setInterpolator(new OvershootInterpolator(3f));
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(down, up);
        // In press mode the start delay comes from wait.
        set.setStartDelay(ms(wait));
        return set;
    }
}
