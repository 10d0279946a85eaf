/*
 * Drops star ImageViews into a handle's ViewGroup and animates each one falling while it spins.
 * Each star reports exactly one event: a tap reports 1, or reaching the end untapped reports 0. A
 * cancelled fall reports nothing. stars and falls keep every view and animator so that reset can
 * cancel them and take them away before start runs again.
 */
package com.comm.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.DisplayUtil;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

/**
 * Falling stars drawn in a handle's group. start() drops count stars from random places along the
 * top, each falling the fall distance at its own pace. Events: 1 = a star was caught (tapped;
 * it disappears), 0 = a star fell to the end uncaught. reset() clears the stars and drops a new
 * set. Player is the same effect under another name.
 */
public class StarEffect {

    private StarEffect() {
    }

    /**
     * attach returns the base Effect, and create returns the Player subtype.
     */
    public static Effect attach(Context context, Views.Item target) {
        return new Effect(context, target);
    }

    public static Player create(Context context, Views.Item target) {
        return new Player(context, target);
    }

    public static class Effect {

        public interface Listener {
            void onEvent(int event);
        }

        private final Context context;
        private final Views.Item target;
        /**
         * start appends to both lists and never clears them, so calling start twice without reset
         * leaves both sets of stars in place.
         */
        private final ArrayList<View> stars = new ArrayList<>();
        private final ArrayList<Animator> falls = new ArrayList<>();
        /**
         * Defaults to one star; a negative count is clamped to 0, which drops no stars.
         */
        private int count = 1;
        /**
         * 0 or less means start works out the distance from the group's height.
         */
        private int fallDistance;
        private Listener listener;

        protected Effect(Context context, Views.Item target) {
            this.context = context;
            this.target = target;
        }

        public Effect setCount(int count) {
            this.count = Math.max(0, count);
            return this;
        }

        public Effect setFallDistance(int pixels) {
            fallDistance = pixels;
            return this;
        }

        public Effect setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        private void report(int event) {
            if (listener != null) listener.onEvent(event);
        }

        public Effect start() {
            ViewGroup group = target == null ? null : target.getGroup();
            // Without a group nothing is drawn and no event is ever reported.
            if (group == null) return this;
            target.show();
            int size = DisplayUtil.get(context).dpToPx(40);
            // Kept at least 1, so the range given to nextInt never closes up when the group is
            // narrower than a star or has not been measured yet.
            int width = Math.max(group.getWidth() - size, 1);
            // If dpToPx(40) gives 120 and dpToPx(300) gives 900, a group 1200 tall falls max(1080,
            // 900) = 1080, and a group 600 tall still falls 900.
            int distance = fallDistance > 0 ? fallDistance
                    : Math.max(group.getHeight() - size, DisplayUtil.get(context).dpToPx(300));
            for (int i = 0; i < count; i++) {
                ImageView star = new ImageView(context);
                star.setImageResource(R.drawable.game_end_fire_light20);
                star.setLayoutParams(new FrameLayout.LayoutParams(size, size));
                star.setX(RandomUtil.get().nextInt(0, width));
                // The star is hidden and its click is removed, so it cannot report twice. Its fall
                // keeps running, but the end check below finds it not VISIBLE and reports no 0.
                star.setOnClickListener(v -> {
                    v.setVisibility(View.GONE);
                    v.setOnClickListener(null);
                    report(1);
                });
                group.addView(star);
                stars.add(star);

                AnimatorSet fall = new AnimatorSet();
                fall.playTogether(
                        ObjectAnimator.ofFloat(star, View.TRANSLATION_Y, 0f, distance),
                        ObjectAnimator.ofFloat(star, View.ROTATION, 0f, 360f));
                // Each star gets its own random duration of 1500–3000 ms and start delay of 0–1000
                // ms, so the stars fall out of step.
                fall.setDuration(RandomUtil.get().nextInt(1500, 3000));
                fall.setStartDelay(RandomUtil.get().nextInt(0, 1000));
                fall.addListener(new AnimatorListenerAdapter() {
                    // Cancelling an animator also calls onAnimationEnd, and this per-star flag
                    // keeps a cancel from counting as an uncaught star.
                    private boolean cancelled;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The visibility check covers stars that were tapped; together with the
                        // cancel flag it allows at most one event per star.
                        if (cancelled || star.getVisibility() != View.VISIBLE) return;
                        star.setVisibility(View.GONE);
                        report(0);
                    }
                });
                falls.add(fall);
                fall.start();
            }
            return this;
        }

        /** Stops and removes the current stars and drops a new set. */
        public Effect reset() {
            // Every fall is cancelled first, so their end callbacks see the flag and report
            // nothing; only then are the views removed.
            for (Animator fall : new ArrayList<>(falls)) fall.cancel();
            falls.clear();
            ViewGroup group = target == null ? null : target.getGroup();
            // With no group, the views are not removed, but both lists are still cleared and start
            // returns without drawing any stars.
            for (View star : stars) if (group != null) group.removeView(star);
            stars.clear();
            return start();
        }
    }

    /**
     * Adds nothing; create() returns it with the same behaviour as Effect.
     */
    public static class Player extends Effect {
        private Player(Context context, Views.Item target) {
            super(context, target);
        }
    }
}
