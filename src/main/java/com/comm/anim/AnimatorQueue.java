/*
 * Plays animations made from Animators.Builder objects one after another. Runner.play turns each
 * usable builder into an Animator for its target's view and chains them with playSequentially. The
 * set's listener turns the end or the cancel into a single onFinish call. Set the listener before
 * calling play, because an empty list reports synchronously inside play.
 */
package com.comm.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import com.lib.fram.animator.Animators;

import java.util.ArrayList;

/**
 * Plays a list of Animators builders one after another on their targets and reports once when the
 * last one has ended (0) or the queue was cancelled (1). Builders without a target or view are
 * skipped; an empty list reports at once.
 */
public class AnimatorQueue {

    private AnimatorQueue() {
    }

    public static Runner create() {
        return new Runner();
    }

    public static class Runner {

        public interface Listener {
            void onFinish(int code);
        }

        private Listener listener;

        private Runner() {
        }

        public Runner setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Runner play(ArrayList<Animators.Builder> builders) {
            ArrayList<Animator> animators = new ArrayList<>();
            if (builders != null) {
                for (Animators.Builder builder : builders) {
                    if (builder == null || builder.getTarget() == null) continue;
                    View view = builder.getTarget().getView();
                    if (view == null) continue;
                    // Every view is made visible when play is called, so views still waiting their
                    // turn are already shown while earlier ones run.
                    view.setVisibility(View.VISIBLE);
                    animators.add(builder.build(view));
                }
            }
            if (animators.isEmpty()) {
                // The report happens inside play itself, before it returns.
                report(0);
                return this;
            }
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animators);
            set.addListener(new AnimatorListenerAdapter() {
                // Needed because an AnimatorSet calls onAnimationEnd after onAnimationCancel;
                // without the flag a cancel would report 0.
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each play that starts a set reports exactly once, with 1 after a cancel and
                    // 0 otherwise.
                    report(cancelled ? 1 : 0);
                }
            });
            set.start();
            return this;
        }

        private void report(int code) {
            if (listener != null) listener.onFinish(code);
        }
    }
}
