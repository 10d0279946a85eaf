/*
 * Builder collects move and scale steps as deferred factories. build turns each step into an
 * animator for the given view and plays them all together in one set after the delay. The target
 * handle is only stored, for whoever plays the builder to read back.
 */
package com.lib.fram.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.lib.with.vtil.Views;

import java.util.ArrayList;

/**
 * Builds a move and / or scale of a view with Android's animators. Durations are in seconds, the
 * start delay in milliseconds; moveTo places the view's top left at (x, y) in its parent. A builder
 * with a target can be played by AnimatorQueue; any builder can be played by a view handle's
 * animate.
 */
public class Animators {

    private Animators() {
    }

    public static Builder create() {
        return new Builder();
    }

    public static class Builder implements Animations.Animation {

        /**
         * A step waits for the view, because moveTo needs the view's layout position, which is not
         * known when the builder is filled.
         */
        private interface Step {
            Animator make(View view);
        }

        private final ArrayList<Step> steps = new ArrayList<>();
        private Views.Item target;
        private int delayMs;

        private Builder() {
        }

        public Builder moveTo(double seconds, int x, int y) {
            steps.add(view -> {
                AnimatorSet set = new AnimatorSet();
                // With only one value given, each animator starts from the property's current
                // value. The target spot becomes a translation: x 200 with a left of 50 gives 150.
                set.playTogether(
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, x - view.getLeft()),
                        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y - view.getTop()));
                set.setDuration(Math.round(seconds * 1000));
                return set;
            });
            return this;
        }

        public Builder scaleTo(double seconds, float scaleX, float scaleY) {
            steps.add(view -> {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(
                        ObjectAnimator.ofFloat(view, View.SCALE_X, scaleX),
                        ObjectAnimator.ofFloat(view, View.SCALE_Y, scaleY));
                set.setDuration(Math.round(seconds * 1000));
                return set;
            });
            return this;
        }

        /** The handle whose view AnimatorQueue plays this on. */
        public Builder target(Views.Item target) {
            this.target = target;
            return this;
        }

        public Builder delay(int milliseconds) {
            // A negative delay is clamped to 0.
            delayMs = Math.max(0, milliseconds);
            return this;
        }

        public Views.Item getTarget() {
            return target;
        }

        @Override
        public Animator build(View view) {
            AnimatorSet set = new AnimatorSet();
            ArrayList<Animator> parts = new ArrayList<>();
            // Fresh animators are made on every call, so one builder can be built for several
            // views or built again.
            for (Step step : steps) parts.add(step.make(view));
            // All steps run at once, not one after another: a moveTo and a scaleTo added in turn
            // play together, and an empty builder gives an empty set.
            set.playTogether(parts);
            set.setStartDelay(delayMs);
            return set;
        }
    }
}
