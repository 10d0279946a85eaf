/*
 * Builds a tap animation. The view moves between two spots in its parent while it scales down
 * (press) or back up (release), over a duration in seconds.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * A finger tap in seconds: pressAt moves the view from (x1, y1) to (x2, y2) in its parent while
 * pressing it down; releaseAt does the same while letting it up.
 */
public class TapAnims implements Animations.Animation {

    private double duration = 0.2;
    private boolean press;
    private int x1;
    private int y1;
    private int x2;
    private int y2;

    private TapAnims() {
    }

    public static TapAnims create() {
        return new TapAnims();
    }

    public TapAnims duration(double seconds) {
        duration = seconds;
        return this;
    }

    public TapAnims pressAt(int x1, int y1, int x2, int y2) {
        return at(true, x1, y1, x2, y2);
    }

    public TapAnims releaseAt(int x1, int y1, int x2, int y2) {
        return at(false, x1, y1, x2, y2);
    }

    /**
     * pressAt and releaseAt share this setter, so whichever of them is called last decides the
     * whole animation.
     */
    private TapAnims at(boolean press, int x1, int y1, int x2, int y2) {
        this.press = press;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        return this;
    }

    @Override
    public Animator build(View view) {
        // Press scales from 1 to 0.8, and release from 0.8 back to 1.
        float from = press ? 1f : 0.8f;
        float to = press ? 0.8f : 1f;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, x1 - view.getLeft(), x2 - view.getLeft()),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y1 - view.getTop(), y2 - view.getTop()),
                ObjectAnimator.ofFloat(view, View.SCALE_X, from, to),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
        // Seconds are rounded to milliseconds, and a negative time is clamped to 0.
        set.setDuration(Math.max(0, Math.round(duration * 1000)));
        return set;
    }
}
