/*
 * Builds a panel on the game_body_drop layout whose six items, groDrop0 to groDrop5, each run an
 * endless drop loop once showAll is called. The constructor hides the items and fills the effect
 * list. animateItem applies an effect, waits a random delay, drifts the item and calls itself from
 * the end callback, so each item keeps its own independent chain.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.ScreenInfo;
import com.lib.fram.anim.MoveAnim;
import com.lib.view.views.BasePanel;
import com.lib.with.util.Delay;
import com.lib.with.util.RandomUtil;
import com.lib.with.vtil.ViewEffect;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

/**
 * DropPanelFactory — looping drop animations on six items.
 * Inline from game_body_drop.
 */
public class DropPanelFactory {

    private DropPanelFactory() {}

    public static DropPanel create(Context context, ViewGroup group) {
        return new DropPanel(context, group);
    }

    public static class DropPanel extends BasePanel {
        /**
         * Upper bound of the random wait before each drift, passed straight to Delay.after, so
         * each wait falls between 0 and 10.
         */
        private static final int MAX_DELAY = 10;
        ArrayList<ViewFinder.Holder> items = new ArrayList<>();
        ArrayList<ViewEffect.Effect> effects = new ArrayList<ViewEffect.Effect>();
        ScreenInfo.Metrics metrics;

        private DropPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_drop);
            metrics = ScreenInfo.get(context);
            for (int i = 0; i < 6; i++) {
                items.add(ViewFinder.byName(context, group, "groDrop" + i).hide());
            }
            effects.add(ViewEffect.SHOW);
        }

        // applies a random effect, then after a random delay drops the item and repeats when it ends
        final  void animateItem(final  ViewFinder.Holder item)
        {

            // Picks a random entry of effects; the constructor puts the show effect in.
            effects.get( RandomUtil.get().nextInt( this.effects.size( ) ) ).apply(item);
            Delay.after( RandomUtil.get().between(0.0, MAX_DELAY ) ).then( new Delay.Timer.Action()
            {
                @Override
                public void run() {


                    // The first drift argument is the screen height and the second is random from
                    // 2 to a third of the height, e.g. height 1800 gives 2 to 600; the duration is
                    // 800 × 3 = 2400.
                    item.animate( MoveAnim.create().drift( metrics.getHeight(),  RandomUtil.get().between(2.0, metrics.getHeight() / 3.0 ) ).withDuration(800 * 3), new ViewFinder.Holder.OnEnd()
                    {
                        @Override
                        public boolean onEnd() {
                            // Re-entering animateItem from the end callback makes the loop
                            // endless; each pass picks a new effect and delay, and nothing in this
                            // class stops the chain.
                            animateItem(item);

                            return false;
                        }

                    });
                }});
        }
        public void showAll() {
            ScreenInfo.get(context).refresh();
            for (int i = 0; i < 6; i++) {
                // Each call starts a fresh chain per item without stopping earlier ones, so
                // calling showAll twice leaves two chains running on every item.
                animateItem(items.get(i));
            }
        }
    }
}
