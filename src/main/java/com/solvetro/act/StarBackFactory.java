/*
 * Hosts the star effect behind the board, which starts as soon as the panel is built. setListener
 * stores the star listener and also subscribes to the effect, so effect events reach the listener
 * only after setListener has run. reset is passed straight to the effect.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.BasePanel;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class StarBackFactory {
    private StarBackFactory() {
    }

    public static StarBackView create(Context context, ViewGroup container) {
        return new StarBackView(context, container);
    }

    public static class StarBackView extends BasePanel {
        StarListener listener;
        ViewKit.Node starView;
        com.comm.view.StarEffect.Player starEffect;

        public interface StarListener {
            void onSelect(int result);
        }

        /**
         * Does nothing if no listener is set.
         */
        private void fireListener(int result) {
            StarListener listener = this.listener;
            if (listener != null) {
                listener.onSelect(result);
            }
        }

        private void onStarTapped(int event) {
            // Only effect event 1 is passed on, always as result 0; other events are dropped.
            if (event == 1) {
                fireListener(0);
            }
        }

        public StarBackView setListener(StarListener listener) {
            this.listener = listener;
            starEffect.setListener((event) -> onStarTapped(event));
            return this;
        }

        public StarBackView reset() {
            starEffect.reset();
            return this;
        }

        private StarBackView(Context context, ViewGroup container) {
            super(context, container, R.layout.game_body_star_back);
            this.starView = ViewKit.find(context, container, R.id.groStarBack);
            this.starEffect = com.comm.view.StarEffect.create(context, this.starView);
            this.starEffect.start();
        }
    }

}
