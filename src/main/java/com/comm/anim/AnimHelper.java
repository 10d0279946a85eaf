/*
 * Runs a one-shot animation on a view: five property animators play together in one AnimatorSet,
 * and the optional listener hears onEnd when the set ends. get returns a new helper with no state
 * each time, and animate returns it for chaining. Nothing tracks or stops an animation once it has
 * started.
 */
package com.comm.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * One-call animation of a plain view: scale, rotation and a move from one offset to another, in
 * one go. The view is shown when it starts.
 */
public class AnimHelper {

    public interface Listener {
        void onEnd();
    }

    private AnimHelper() {
    }

    public static AnimHelper get(Context context) {
        return new AnimHelper();
    }

    /**
     * Scales from scaleFrom to scaleTo, turns by rotation degrees and moves from offset (x1, y1)
     * to (x2, y2), over duration tens of milliseconds (a particle's 30 to 120 = 0.3 to 1.2 s).
     */
    public AnimHelper animate(View view, double scaleFrom, double scaleTo, double rotation,
                              int x1, int y1, int x2, int y2, int duration, Listener listener) {
        // The view is made visible before the set starts, so a hidden view appears at scaleFrom
        // and at its start offset.
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, (float) scaleFrom, (float) scaleTo),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, (float) scaleFrom, (float) scaleTo),
                ObjectAnimator.ofFloat(view, View.ROTATION, 0f, (float) rotation),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, x1, x2),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y1, y2));
        // Negative durations become 0; for example, 50 gives 500 ms.
        set.setDuration(Math.max(0, duration) * 10L);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // An AnimatorSet also calls onAnimationEnd after a cancel, so the listener hears
                // onEnd for a cancelled animation too.
                if (listener != null) listener.onEnd();
            }
        });
        set.start();
        return this;
    }
}
