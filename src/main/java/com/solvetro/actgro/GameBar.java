/*
 * Builds the game bar layout. It holds the bar panel and a robot frame animation that shows its
 * first frame for Timing's frame time and then cycles through three drawables. refresh makes the
 * panel visible and starts the animation on it, while show only makes it visible and reset changes
 * nothing. Bar actions would reach the listener through dispatch as page, target and symbol ids,
 * and are skipped when no listener is set.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.Timing;
import com.lib.view.views.BaseLayout;
import com.lib.with.vtil.FrameAnimation;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

public class GameBar {
    private GameBar() {
    }

    public static GameBarView create(Context c, ViewGroup p) {
        return new GameBarView(c, p);
    }
    public static class GameBarView extends BaseLayout {

        BarListener listener;

        ViewFinder.Handle panel;
        FrameAnimation.Builder robots;

        private GameBarView(Context c, ViewGroup p) {
            super(c, p, R.layout.game_bar);
            panel = ViewFinder.find(c, p, R.id.groBar);
            // robot1 is the first frame and also the second frame of the cycle, so it appears
            // between robot2 and robot3.
            robots = FrameAnimation.with(c).setFirstFrame(R.drawable.game_robot1, Timing.with(c).getFrameTime())
                    .setFrames(R.drawable.game_robot2, R.drawable.game_robot1, R.drawable.game_robot3);
        }

        private void dispatch(int id_page,int id_target,int id_symbol) {
            if (listener != null) {
                listener.onAction(id_page,id_target,id_symbol);
            }
        }

        public interface BarListener {
            void onAction(int id_page,int id_target,int id_symbol);
        }

        public GameBarView setListener(BarListener l) {
            listener = l;
            return this;
        }

        public GameBarView show() {
            panel.show();
            return this;
        }

        public GameBarView reset() {
            return this;
        }

        public GameBarView refresh() {
            panel.show();
            // The animation runs on the panel's own view, so the panel is shown first.
            robots.startOn(panel.getView());
            return this;
        }
    }
}
