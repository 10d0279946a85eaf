/*
 * Builds one of two move animations. A plain move takes the view's translation to a target spot in
 * its parent. A drift moves the view down by a height while swinging it left and right. Both use
 * one duration, an optional delay and a repeat count that is applied to every child animator.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

import android.animation.ValueAnimator;

/**
 * A move in milliseconds: toX / toY move the view to a place in its parent, drift falls it by a
 * height while it sways sideways. withTiming takes (duration, delay, repeats); withLoop
 * (duration, repeats).
 */
public class MoveAnim implements Animations.Animation {

    /**
     * Null means that axis keeps its current translation and so does not move.
     */
    private Integer toX;
    private Integer toY;
    private float driftHeight;
    private float sway;
    /**
     * When set, build takes the drift branch and ignores toX and toY.
     */
    private boolean drift;
    private int durationMs = 300;
    private int delayMs;
    private int repeats;

    private MoveAnim() {
    }

    public static MoveAnim create() {
        return new MoveAnim();
    }

    public MoveAnim toX(int x) {
        toX = x;
        return this;
    }

    public MoveAnim toY(int y) {
        toY = y;
        return this;
    }

    public MoveAnim drift(int height, double sway) {
        drift = true;
        driftHeight = height;
        this.sway = (float) sway;
        return this;
    }

    public MoveAnim withDuration(int milliseconds) {
        durationMs = milliseconds;
        return this;
    }

    public MoveAnim withLoop(int milliseconds, int repeats) {
        durationMs = milliseconds;
        this.repeats = repeats;
        // withLoop changes only the duration and the repeat count; any delay set earlier is kept.
        return this;
    }

    public MoveAnim withTiming(int milliseconds, int delay, int repeats) {
        durationMs = milliseconds;
        delayMs = delay;
        this.repeats = repeats;
        return this;
    }

    private ObjectAnimator repeat(ObjectAnimator animator) {
        // The repeat count goes on each ObjectAnimator, because an AnimatorSet does not repeat its
        // children by itself.
        animator.setRepeatCount(repeats);
        return animator;
    }

    @Override
    public Animator build(View view) {
        AnimatorSet set = new AnimatorSet();
        if (drift) {
            ObjectAnimator fall = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, driftHeight);
            // One cycle goes 0, +sway, 0, -sway, 0, so each repeat starts and ends centred.
            ObjectAnimator swing = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, sway, 0f, -sway, 0f);
            swing.setRepeatMode(ValueAnimator.RESTART);
            set.playTogether(repeat(fall), repeat(swing));
        } else {
            // A spot in the parent becomes a translation by subtracting the layout position. For
            // example, toX 200 with a left of 50 gives a translationX of 150.
            float x = toX == null ? view.getTranslationX() : toX - view.getLeft();
            float y = toY == null ? view.getTranslationY() : toY - view.getTop();
            set.playTogether(
                    repeat(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), x)),
                    repeat(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), y)));
        }
        // The set's duration is applied to every child, so each repeat lasts durationMs. For
        // example, 300 ms with 2 repeats runs for 900 ms.
        set.setDuration(durationMs);
        set.setStartDelay(delayMs);
        return set;
    }
}
