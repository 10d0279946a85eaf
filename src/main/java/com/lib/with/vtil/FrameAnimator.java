/*
 * Plays a frame animation once by reusing FrameAnimation's Builder with oneShot set to true, under
 * the step names setBase and playOn.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.View;

/**
 * FrameAnimation played once: create(context).setBase(frame, seconds).setFrames(...).playOn(view).
 */
public class FrameAnimator {

    private FrameAnimator() {
    }

    public static Player create(Context context) {
        return new Player(context);
    }

    public static class Player extends FrameAnimation.Builder {

        private Player(Context context) {
            super(context, true);
        }

        public Player setBase(int drawableRes, double seconds) {
            setFirstFrame(drawableRes, seconds);
            return this;
        }

        @Override
        public Player setFrames(int... drawableRes) {
            super.setFrames(drawableRes);
            return this;
        }

        public Player playOn(View view) {
            // Each call builds a fresh drawable on the view and starts it.
            startOn(view);
            return this;
        }
    }
}
