/*
 * Builds a hide animation. A translation from 0 to the offset runs together with a fade from 1 to
 * 0. A zero-alpha hold follows, and then an end listener hides the view and restores its
 * translation and alpha.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * Takes a view out: it slides by an offset while fading out, then is hidden (GONE) and put back in
 * place. timing / fadeTiming take (duration, delay, hold before the view is hidden) in
 * milliseconds for the slide and the fade.
 */
public class HideAnimation implements Animations.Animation {

    private float offsetX;
    private float offsetY;
    /**
     * Slide {duration, delay, hold} in milliseconds. The default is a 300 ms slide with no delay
     * and no hold.
     */
    private int[] slide = {300, 0, 0};
    /**
     * Null until fadeTiming is called, and then build reuses the slide timing for the fade.
     */
    private int[] fade;

    private HideAnimation() {
    }

    public static HideAnimation create() {
        return new HideAnimation();
    }

    public HideAnimation offsetX(int x) {
        offsetX = x;
        return this;
    }

    public HideAnimation offsetY(int y) {
        offsetY = y;
        return this;
    }

    public HideAnimation timing(int duration, int delay, int hold) {
        slide = new int[]{duration, delay, hold};
        return this;
    }

    public HideAnimation fadeTiming(int duration, int delay, int hold) {
        fade = new int[]{duration, delay, hold};
        return this;
    }

    @Override
    public Animator build(View view) {
        int[] fadeTimes = fade != null ? fade : slide;
        AnimatorSet move = new AnimatorSet();
        move.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, offsetX),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, offsetY));
        // Only the slide part takes slide's duration and delay; the fade gets its own below.
        move.setDuration(slide[0]);
        move.setStartDelay(slide[1]);
        Animator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(fadeTimes[0]);
        alpha.setStartDelay(fadeTimes[1]);
        AnimatorSet set = new AnimatorSet();
        // The pair ends when the later of the slide and the fade ends, counting their delays.
        set.playTogether(move, alpha);
        // The hold animates alpha from 0 to 0 and only passes time. It lasts the longer of the two
        // holds: a slide hold of 0 and a fade hold of 200 gives 200 ms.
        Animator hold = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 0f).setDuration(Math.max(slide[2], fadeTimes[2]));
        AnimatorSet all = new AnimatorSet();
        all.playSequentially(set, hold);
        // On end, the view is set GONE and its translation and alpha are put back, so it can be
        // shown again in its own place. Android also calls onAnimationEnd when the set is
        // cancelled.
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setAlpha(1f);
            }
        });
        return all;
    }
}
