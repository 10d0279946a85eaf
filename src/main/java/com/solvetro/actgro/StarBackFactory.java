/*
 * Builds the game_body_star_back panel with one button, groStarBack, that reports presses through
 * a press effect and can be jumped to a point. The constructor attaches the effect and routes its
 * result 1 to the listener as index 0. playAnimation moves the view and then plays that same
 * effect.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.view.PressEffect;
import com.lib.fram.animator.Animators;
import com.lib.view.views.BasePanel;
import com.lib.with.util.Points;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

/**
 * StarBackFactory — star back button from game_body_star_back.
 */
public class StarBackFactory {

    private StarBackFactory() {}

    public static StarBackPanel create(Context context, ViewGroup group) {
        return new StarBackPanel(context, group);
    }

    public static class StarBackPanel extends BasePanel {

        StarBackListener listener;
        ViewFinder.Holder view;
        PressEffect.Handle effect;

        private StarBackPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_star_back);
            view = ViewFinder.byId(context, group, R.id.groStarBack);
            effect = PressEffect.attach(context, view);
            effect.setDuration(200);
            effect.setListener(new PressEffect.Handle.Listener() {
                public void onResult( int e) {
                    // Only result 1 reaches the listener, and always as index 0 since this panel
                    // has a single button.
                    if (e == 1)
                        StarBackPanel.this.notifyListener(0);
                }
            });
        }

        public interface StarBackListener { void onClick(int index); }
        private void notifyListener(int index) {
            if (listener != null) listener.onClick(index);
        }
        public StarBackPanel setListener(StarBackListener listener) {
            this.listener = listener; return this;
        }

        public StarBackPanel playAnimation( Points.Point r) {
            // A duration of 0.0 makes the move a jump straight to r, after which the press effect
            // plays.
            view.runAnimator(
                    Animators.create()
                            .moveTo(0.0, r.getX(), r.getY()), null);
            effect.play();
            return this;
        }
    }
}
