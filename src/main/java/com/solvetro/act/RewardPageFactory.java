/*
 * Builds the themed result dialog shown after a round, with title, score, gold, a win or lose
 * image and a rewarded-ad offer. The constructor wires the inherited dialog buttons and the bound
 * groups to notifyResult, and the ad group to RewardAdAction. bindState fills the texts for the
 * given state and computes rewardPoints, which the ad callback later reads from this view. Each
 * listener result also plays a click sound and dismisses the dialog.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.solvetro.alpha.EventState;
import com.solvetro.event.GameEvents;
import com.solvetro.score.Results;
import com.brivodor.sound.Sounds;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

public class RewardPageFactory {
    private RewardPageFactory() {
    }

    public static RewardView createRewardPage(Context context) {
        return new RewardView(context);
    } //createRewardPage

    public static class RewardView extends ThemedDialogView {
        Views.Item scoreView;
        Views.Item goldView;
        Views.Item rankView;
        Views.Item yesGoldView;
        Views.Item adView;
        RewardListener listener;
        GameEvents.State eventState;
        int rewardPoints;

        // This interface starts 'RewardListener'
        public interface RewardListener {
            void onResult(int action);
        } // This interface ends 'RewardListener'

        private RewardView(Context context) {
            super(context, R.layout.dit_reward, 2);
            initDialog();
            ViewKeys.ViewResolver textProvider = ViewKeys.get(context);
            // closeButton, yesButton, noButton and titleView are inherited from ThemedDialogView.
            // Closing the dialog reports 8.
            closeButton.setOnTap(() -> onContinueTap());
            rankView = Views.bind(context, root, R.id.groRanking);
            scoreView = Views.bind(context, root, R.id.groScore).
                    setMainColor(textProvider.getIdForKey("theme_bodyTitle")).
                    setSubColor(textProvider.getIdForKey("theme_bodyContent"));
            goldView = Views.bind(context, root, R.id.groGold).
                    setMainColor(textProvider.getIdForKey("theme_bodyTitle")).
                    setSubColor(textProvider.getIdForKey("theme_bodyContent"));

            // The ad button credits rewardPoints after a rewarded ad. bindState sets that value,
            // so it stays zero until then and nothing is credited.
            adView = Views.bind(context, root, R.id.groAd).
                    setOnClick(new RewardAdAction(this, context)).
                    setMainColor(textProvider.getIdForKey("theme_bodyTitle")).
                    setSubColor(textProvider.getIdForKey("theme_bodyContent")).
                    setBackground(textProvider.getDrawable("game_end_ad"));

            // No, which bindState labels Retry, reports 2. Yes, labelled Next, and the yesGold
            // group both report 1.
            noButton.setOnTap(new Views.Item.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(2, true);
                } //onClick
            });
            yesButton.setOnTap(new Views.Item.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(1, true);
                } //onClick
            });
            yesGoldView = Views.bind(context, root, R.id.groYesGold).setOnClick(new Views.Item.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(1, true);
                } //onClick
            }).show();
            TextStyler.get(context).apply(titleView, yesButton, noButton,
                    scoreView, goldView, adView, rankView, yesGoldView);
        } //RewardView

        /**
         * Plays the click sound on every result, then notifies, then dismisses. Every shown caller
         * passes true for close.
         */
        private void notifyResult(int action, boolean close) {
            Sounds.get(context).playClick();
            if (listener != null) listener.onResult(action);
            if (close) dismiss();
        } //notifyResult

        private void onContinueTap() {
            notifyResult(8, true);
        } //onContinueTap

        @Override
        public void onBack() {
            notifyResult(9, true);
        } //onBack

        public RewardView setListener(RewardListener listener) {
            this.listener = listener;
            return this;
        } //setListener

        /**
         * A null state or any state other than EndFail yields "Game Clear"; only EndFail yields
         * "Game Fail".
         */
        public RewardView bindState(GameEvents.State eventState) {
            this.eventState = eventState;
            String title = "Game Clear";
            if (null != eventState && eventState.is(EventState.EndFail)) {
                title = "Game Fail";
            } //if
            titleView.setMainText(title);
            yesButton.setMainText("Next");
            noButton.setMainText("Retry");

            // Five times gold, with 300 used when that product is zero. For example, gold 7 gives
            // 35.
            rewardPoints = Results.get(context).getGold()*5;
            if(rewardPoints == 0)rewardPoints = 300;
            // Percentile 0 shows the losing image, and any other value shows the winning one.
            rankView.setImageResource(Results.get(context).getPercentile()==0?
                    R.drawable.game_cat_lose:R.drawable.game_cat_win);
            scoreView.setMainText("Score: " + Results.get(context).getScoreText());
            goldView.setMainText("Gold: " + Results.get(context).getGold());
            adView.setMainText("Get x5").setSubText("+"+rewardPoints);

            return this;
        }//bindState

    } //RewardView
}//RewardPageFactory
