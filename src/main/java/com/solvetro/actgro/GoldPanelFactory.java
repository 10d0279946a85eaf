/*
 * Builds the four paid buttons on the game_body_golditem layout and reports a tap by index once
 * its price is paid. Each button's click calls claimGold with its index (0 word, 1 syllable, 2
 * hint, 3 shuffle) and its constant as the price. claimGold spends through GoldManager or falls
 * back to the charge dialog, and grantReward then notifies the single registered listener.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.main.ChargeDialog;
import com.comm.init.FontApplier;
import com.solvetro.event.GameEvent;
import com.solvetro.score.GoldManager;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

/**
 * GoldPanelFactory — 4 gold-cost items from game_body_golditem.
 * Word(40), Syll(20), Hint(30), Shuffle(50).
 * Each: if the gold check passes → notify; else → charge dialog first.
 */
public class GoldPanelFactory {

    /**
     * These are the amounts claimGold passes to spend, and each one also becomes its button's
     * label text.
     */
    public static final int WORD_REWARD = 40;
    public static final int SYLL_REWARD = 20;
    public static final int HINT_REWARD = 30;
    public static final int SHUFFLE_REWARD = 50;

    private GoldPanelFactory() {}

    public static GoldPanel create(Context context, ViewGroup group) {
        return new GoldPanel(context, group);
    }

    public static class GoldPanel extends BasePanel {

        GoldListener listener;
        GameEvent.State state;
        ViewFinder.Holder wordView, syllView, hintView, shuffleView;

        private GoldPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_golditem);

            // Each click handler fixes its own index and price, so the index the listener receives
            // is the button's place in this order, not a view id.
            wordView = ViewFinder.byId(context, group, R.id.groGoldWord).setOnClick(new ViewFinder.Holder.OnClick() {
                public void onClick() { claimGold(0, WORD_REWARD); } //Word Gold 40
            }).setText( Integer.toString(WORD_REWARD ) );

            syllView = ViewFinder.byId(context, group, R.id.groGoldSyll).setOnClick(new ViewFinder.Holder.OnClick() {
                public void onClick() { claimGold(1, SYLL_REWARD); } //Syllable Gold 20
            }).setText( Integer.toString(SYLL_REWARD ) );

            hintView = ViewFinder.byId(context, group, R.id.groGoldHint).setOnClick(new ViewFinder.Holder.OnClick() {
                public void onClick() { claimGold(2, HINT_REWARD); } //Hint Gold 30
            }).setText( Integer.toString(HINT_REWARD  ) );

            shuffleView = ViewFinder.byId(context, group, R.id.groGoldShuffle).setOnClick(new ViewFinder.Holder.OnClick() {
                public void onClick() { claimGold(3, SHUFFLE_REWARD); } //Shuffle Gold 50
            }).setText( Integer.toString(SHUFFLE_REWARD  ) );

            FontApplier.get(context).apply(
                    wordView, syllView, hintView, shuffleView);
        }

        public interface GoldListener {
            void onClick(int index);
        }

        /**
         * Example: a hint tap calls claimGold(2, 30); if spend(30) succeeds the listener gets 2 at
         * once, otherwise the charge dialog opens and nothing is reported until it returns.
         */
        private void claimGold(final int index, final int price) {
            if (GoldManager.get(context).spend(price))
                grantReward(index);
            else {
                // result 1 from the charge dialog continues with the item
                ChargeDialog.create(context)
                        .setListener(new ChargeDialog.Builder.Listener() {
                            // Any result other than 1 drops the purchase with no callback. On 1
                            // the spend is retried; if gold is still short it is set to 0 and the
                            // item is granted anyway, so the listener is notified either way.
                            public void onResult(int r) {
                                if (r == 1) {
                                    if (!GoldManager.get(context).spend(price))
                                        GoldManager.get(context).setGold(0);
                                    grantReward(index);
                                }
                            }
                        }).prepare().show();
            }
        }

        private void grantReward(int index) {
            notifyListener(index);
        }

        private void notifyListener(int index) {
            if (listener != null) listener.onClick(index);
        }

        /**
         * Only one listener is kept and a later call replaces it; with none set, taps still spend
         * gold but report nothing.
         */
        public GoldPanel setListener(GoldListener listener) {
            this.listener = listener;
            return this;
        }

        public GoldPanel setState(GameEvent.State state) {
            this.state = state;
            return this;
        }
    }
}
