/*
 * Builds a three-phase move. The travel goes from the view's current translation to an end point.
 * A hold keeps the view there. For a swipe, a return phase goes back to the start; moveTo has no
 * return. All times are given in seconds and turned into milliseconds by ms.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * A hand-like move in three phases, in seconds: travel (in), hold, and return (out). A swipe
 * travels by a distance in pixels and comes back; moveTo travels to (x, y) in the parent and stays.
 */
public class MoveAnims implements Animations.Animation {

    /**
     * Start delay in seconds. It applies once, before the travel phase.
     */
    private double delay;
    private double in = 0.3;
    private double hold;
    private double out = 0.3;
    private float dx;
    private float dy;
    /**
     * Set by moveTo. It switches build to the absolute end point and drops the return phase.
     */
    private boolean absolute;
    private int toX;
    private int toY;

    private MoveAnims() {
    }

    public static MoveAnims create() {
        return new MoveAnims();
    }

    public MoveAnims delay(double seconds) {
        delay = seconds;
        return this;
    }

    public MoveAnims timing(double in, double hold, double out) {
        this.in = in;
        this.hold = hold;
        this.out = out;
        return this;
    }

    public MoveAnims swipeLeft(int distance) {
        // Each axis has one field, so of swipeLeft and swipeRight the last call wins. A horizontal
        // and a vertical swipe can be combined into a diagonal.
        dx = -distance;
        return this;
    }

    public MoveAnims swipeRight(int distance) {
        dx = distance;
        return this;
    }

    public MoveAnims swipeUp(int distance) {
        dy = -distance;
        return this;
    }

    public MoveAnims swipeDown(int distance) {
        dy = distance;
        return this;
    }

    public MoveAnims moveTo(int x, int y) {
        absolute = true;
        toX = x;
        toY = y;
        return this;
    }

    private static long ms(double seconds) {
        // Rounds to whole milliseconds and clamps negative values to 0: 0.25 becomes 250, and -1
        // becomes 0.
        return Math.max(0, Math.round(seconds * 1000));
    }

    @Override
    public Animator build(View view) {
        float startX = view.getTranslationX();
        float startY = view.getTranslationY();
        // For a swipe, the end is relative to the current translation: swipeLeft(100) from a
        // translationX of 20 travels to -80 and returns to 20.
        float endX = absolute ? toX - view.getLeft() : startX + dx;
        float endY = absolute ? toY - view.getTop() : startY + dy;
        AnimatorSet travel = new AnimatorSet();
        travel.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, endX),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY));
        travel.setDuration(ms(in));
        // Animates X from endX to endX, so it only holds the view in place for the hold time; a
        // hold of 0 takes no time.
        Animator pause = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, endX, endX).setDuration(ms(hold));
        AnimatorSet set = new AnimatorSet();
        if (absolute) {
            // moveTo never plays a return, so out has no effect on it.
            set.playSequentially(travel, pause);
        } else {
            AnimatorSet back = new AnimatorSet();
            back.playTogether(
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, endX, startX),
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, endY, startY));
            back.setDuration(ms(out));
            set.playSequentially(travel, pause, back);
        }
        set.setStartDelay(ms(delay));
        return set;
    }
}
