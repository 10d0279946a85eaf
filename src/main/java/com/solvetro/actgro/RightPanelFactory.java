/*
 * Builds the game_body_right panel whose six items, groRight0 to groRight5, each loop forever once
 * start is called. animateItem applies a random effect from the list, waits a random time, moves
 * the item on Y to the screen height and re-enters itself when the animation ends, so each item
 * keeps its own independent chain.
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
 * RightPanelFactory — looping random animations on six items from game_body_right.
 */
public class RightPanelFactory {

    private RightPanelFactory() {}

    public static RightPanel create(Context context, ViewGroup group) {
        return new RightPanel(context, group);
    }

    public static class RightPanel extends BasePanel {
        /**
         * Sets both the number of items and the upper bound of the random wait before each move,
         * so waits range from 0 to 6.
         */
        private static final int ITEM_COUNT = 6;
        ScreenInfo.Metrics metrics;
        ArrayList<ViewFinder.Holder> items = new ArrayList<>();
        ArrayList<ViewEffect.Effect> effects = new ArrayList<>();

        private RightPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_right);
            metrics = ScreenInfo.get(context);
            for (int i = 0; i < ITEM_COUNT; i++) {
                items.add(ViewFinder.byName(context, group, "groRight" + i).hide());
            }
            effects.add(ViewEffect.SHOW);
        }

        // applies a random effect, then after a random delay animates the item and repeats when it ends
        final  void animateItem(final  ViewFinder.Holder item)
        {

            // Picks a random entry of effects; the constructor puts the show effect in.
            effects.get( RandomUtil.get().nextInt( this.effects.size( ) ) ).apply(item);
            Delay.after( RandomUtil.get().between(0.0, ITEM_COUNT ) ).then( new Delay.Timer.Action()
            {
                @Override
                public void run() {


                    item.animate( MoveAnim.create().toY(  metrics.getHeight() ).withLoop(800,50), new ViewFinder.Holder.OnEnd()
                    {
                        @Override
                        public boolean onEnd() {
                            // Calling animateItem again from the end callback is what keeps the
                            // loop running; each pass picks a new effect and a new delay.
                            animateItem(item);

                            return false;
                        }

                    });
                }});
        }

        public void start() {
            ScreenInfo.get(context).refresh();
            // Each call adds another chain per item rather than restarting the existing ones.
            for (int i = 0; i < ITEM_COUNT; i++) animateItem(items.get(i));
        }
    }
}
