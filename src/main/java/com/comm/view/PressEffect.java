/*
 * Runs scale animations on a handle's view. The Handle constructor takes over the target's click
 * to run the press squeeze, and play shows the view and pulses it. Both go through squeeze, which
 * reports its event number to the current listener when the animation ends.
 */
package com.comm.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.lib.with.vtil.Views;

/**
 * A press effect on a handle's view. play() shows the view with a pulse (event 0 when the pulse
 * ends); pressing the view squeezes it and reports event 1 when the squeeze ends. The duration is
 * in milliseconds.
 */
public class PressEffect {

    private PressEffect() {
    }

    public static Handle attach(Context context, Views.Item target) {
        return new Handle(target);
    }

    public static class Handle {

        public interface Listener {
            void onResult(int event);
        }

        private final Views.Item target;
        private int duration = 200;
        private Listener listener;

        private Handle(Views.Item target) {
            this.target = target;
            // A press shrinks the view to 80% and back, then reports event 1. Nothing is
            // registered for a null target.
            if (target != null) target.setOnClick(() -> squeeze(0.8f, 1));
        }

        public Handle setDuration(int milliseconds) {
            // Negative values are clamped to 0, which makes the animation finish almost at once.
            // The default is 200 ms.
            duration = Math.max(0, milliseconds);
            return this;
        }

        public Handle setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Handle play() {
            // This guard is needed because squeeze reads target.getView() without a null check.
            if (target == null) return this;
            target.show();
            squeeze(1.2f, 0);
            return this;
        }

        private void squeeze(float scale, int event) {
            View view = target.getView();
            AnimatorSet set = new AnimatorSet();
            // The animation goes from 1 to scale and back to 1 on both axes, so the view always
            // ends at normal size.
            set.playTogether(
                    ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale, 1f),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale, 1f));
            set.setDuration(duration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The listener is read when the animation ends, so a listener set after the
                    // animation started still gets the event.
                    if (listener != null) listener.onResult(event);
                }
            });
            set.start();
        }
    }
}
