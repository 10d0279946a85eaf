/*
 * Builds one translationX animator that slides a view from an offset to its place over a duration
 * in milliseconds.
 */
package com.lib.fram.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.fram.animator.Animations;

/**
 * Slides a view in from a horizontal offset (pixels) to its place, in milliseconds.
 */
public class SlideAnim implements Animations.Animation {

    private float fromX;
    private int durationMs = 300;

    private SlideAnim() {
    }

    public static SlideAnim create() {
        return new SlideAnim();
    }

    public SlideAnim fromX(int x) {
        fromX = x;
        return this;
    }

    public SlideAnim withDuration(int milliseconds) {
        durationMs = milliseconds;
        return this;
    }

    @Override
    public Animator build(View view) {
        // The slide ends at translation 0. With fromX left at 0 nothing visibly moves, and Y is
        // never touched.
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, fromX, 0f).setDuration(durationMs);
    }
}
