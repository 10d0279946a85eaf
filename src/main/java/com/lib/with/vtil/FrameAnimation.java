/*
 * Collects frame resources and one shared frame duration in a Builder. startOn turns them into a
 * new AnimationDrawable each time it is called. with creates a looping builder. The oneShot flag,
 * fixed at construction, is the only difference from FrameAnimator's Player, which subclasses
 * Builder.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * A frame-by-frame drawable animation: a first frame, then the given frames, each shown for the
 * same time in seconds. startOn plays it in a loop on a view (its image when it is an ImageView,
 * else its background). FrameAnimator plays the same frames once.
 */
public class FrameAnimation {

    private FrameAnimation() {
    }

    public static Builder with(Context context) {
        return new Builder(context, false);
    }

    public static class Builder {

        private final Context context;
        private final boolean oneShot;
        private int firstFrame;
        /**
         * Each frame lasts 300 ms until setFirstFrame sets another duration.
         */
        private int frameMs = 300;
        private int[] frames = new int[0];

        protected Builder(Context context, boolean oneShot) {
            this.context = context;
            this.oneShot = oneShot;
        }

        public Builder setFirstFrame(int drawableRes, double seconds) {
            firstFrame = drawableRes;
            // The duration applies to every frame, not only the first, and is at least 1 ms: 0.25
            // gives 250 and 0 gives 1.
            frameMs = (int) Math.max(1, Math.round(seconds * 1000));
            return this;
        }

        public Builder setFrames(int... drawableRes) {
            frames = drawableRes;
            return this;
        }

        public Builder startOn(View view) {
            if (view == null) return this;
            AnimationDrawable animation = new AnimationDrawable();
            // When no first frame was set (still 0), it is skipped and only the setFrames frames
            // play.
            if (firstFrame != 0) animation.addFrame(context.getDrawable(firstFrame), frameMs);
            for (int frame : frames) animation.addFrame(context.getDrawable(frame), frameMs);
            // false loops from the last frame back to the first; true stops on the last frame.
            animation.setOneShot(oneShot);
            if (view instanceof ImageView) ((ImageView) view).setImageDrawable(animation);
            else view.setBackground(animation);
            // Made visible so the animation also shows on a view that was hidden.
            view.setVisibility(View.VISIBLE);
            // Started only after the drawable is attached to the view.
            animation.start();
            return this;
        }
    }
}
