/*
 * Builds the end-of-round popup that shows rank or score, gold earned, a rewarded-ad offer and
 * retry, next and close buttons. The caller binds a listener, calls show to load the banner and
 * prepare the star effect, calls bindResult to fill texts and theme colours and launch the effect,
 * and then calls animIn or animateInDelayed. animIn staggers the entrance of each group and clears
 * the interactive flag. Input stays blocked until goldView's entrance ends. All button and back
 * actions report a code through notifyResult. The ad button instead credits gold directly through
 * Wallet.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.adview.AdLauncher;
import com.comm.adview.BannerAds;
import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.comm.view.FireEffectFactory;
import com.solvetro.score.Results;
import com.solvetro.score.Wallet;
import com.brivodor.sound.Sounds;
import com.lib.fram.anim.ScaleAnims;
import com.lib.view.views.PopupView;
import com.lib.with.util.Delay;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

public class EndingPageFactory {
    private EndingPageFactory() {
    }

    public static EndingPage createEndingPage(Context context) {
        return new EndingPage(context);
    } //createEndingPage

    public static class EndingPage extends PopupView {
        /**
         * The value 3.3 falls just after closeView's entrance delay of 3.2 in animIn.
         */
        private static double bannerDelay = 3.3;

        BannerAds.Banner adBanner;
        Views.Item greatView;
        Views.Item rankView;
        Views.Item goldView;
        Views.Item retryView;
        Views.Item nextView;
        Views.Item closeView;
        Views.Item mainView;
        Views.Item adView;
        FireEffectFactory.FireEffect starView;
        ViewKeys.ViewResolver textProvider;
        ResultListener listener;
        /**
         * Gate for notifyResult. It is false before animIn is first called, and animIn sets it
         * false again until goldView's entrance ends, so taps and back presses during the opening
         * are ignored.
         */
        boolean interactive;
        /**
         * Gold credited after a completed rewarded ad. bindResult sets it, and until then it stays
         * zero, which credits nothing.
         */
        int rewardPoints;
        String themeName = "b";

        // This interface starts 'ResultListener'
        public interface ResultListener {
            void onResult(int action);
        }

        private EndingPage(Context context) {
            super(context, R.layout.gamebar_endblack, 2);
            initPopup();

            textProvider = ViewKeys.get(context);
            mainView = Views.bindRoot(context, root, R.id.groMain).setOnTap(() -> onMainTap());
            greatView = Views.bind(context, root, R.id.groGreat);
            rankView = Views.bind(context, root, R.id.groRank).show();
            goldView = Views.bind(context, root, R.id.groGold).show();

            retryView = Views.bind(context, root, R.id.groRetry).show().setOnClick(() -> onRetryTap(context));
            nextView = Views.bind(context, root, R.id.groNext).show().setOnClick(() -> onNextTap(context));
            closeView = Views.bind(context, root, R.id.groClose).show().setOnClick(() -> onCloseTap(context)).setBackground(textProvider.getDrawableWithSuffix("dit_btn_close_ending", themeName));

            // The group is left hidden after binding. Its tap runs the rewarded ad and is not
            // gated by interactive.
            adView = Views.bind(context, root, R.id.groAd).show().hide().setOnTap(() -> onAdTap(context));
            adBanner = BannerAds.get(context);
            starView = com.comm.view.FireEffectFactory.get(context).setTarget(Views.bindGroup(context, root, R.id.groEndStar));

            TextStyler.get(context).apply(rankView, goldView, adView, retryView, nextView);
        } //EndingPage

        private void onMainTap() {
            notifyResult(0, true);
        } //onMainTap

        private void onRetryTap(Context context) {
            Sounds.get(context).playClick();
            notifyResult(2, true);
        } //onRetryTap

        private void onNextTap(Context context) {
            Sounds.get(context).playClick();
            notifyResult(1, true);
        } //onNextTap

        private void onCloseTap(Context context) {
            Sounds.get(context).playClick();
            notifyResult(9, true);
        } //onCloseTap

        /**
         * Ad state 1 credits rewardPoints when the value is positive. Any other state leaves the
         * wallet unchanged, and the page stays open either way.
         */
        private void onAdTap(Context context) {
            Sounds.get(context).playClick();
            AdLauncher.createBuilder(context)
                    .setCallback(new AdLauncher.AdBuilder.Callback() {
                        @Override
                        public void onResult(int state) {
                            switch (state) {
                                case 1:
                                    if(rewardPoints > 0){
                                        Wallet.get(context).addGold(rewardPoints);
                                    }
                                    break;
                                default:
                                    break;
                            } //switch
                        } //onResult
                    })
                    .showAd(true);
        } //onAdTap

        /**
         * Unlike AdEndPage, this tells the listener before dismissing. While interactive is false
         * nothing happens at all, so an early tap is dropped rather than queued.
         */
        private void notifyResult(int action, boolean close) {
            if (interactive) {
                if (listener != null) {
                    listener.onResult(action);
                } //if
                if (close) {
                    dismiss();
                } //if
            } //if
        } //notifyResult

        @Override
        public void onBack() {
            notifyResult(9, true);
        } //onBack

        public EndingPage setListener(ResultListener listener) {
            this.listener = listener;
            return this;
        } //setListener

        /**
         * Loads the banner and prepares the star effect. bindResult later launches that effect.
         */
        public EndingPage show() {
            adBanner.load(null);
            starView.prepare(0.1);
            return this;
        } //show

        public EndingPage bindResult(boolean isRank) {
            // A new record enables the banner. Otherwise its enabled state is left as it was.
            if (Results.get(context).isRecord()) {
                adBanner.setEnabled(true);
            } //if
            // The reward is five times the round's gold, with 300 used when that product is zero.
            // For example, gold 12 gives 60 and gold 0 gives 300. Negative gold would give a
            // negative value, which onAdTap then skips.
            rewardPoints = Results.get(context).getGold() * 5;
            if(rewardPoints == 0)rewardPoints = 300;
            if (isRank) {
                rankView.setSubText("Your ranking is");
                // Percentile 100 reads "Top of the World". Any other value p reads "Top (100 -
                // p)%", so 85 shows "Top 15%".
                if (Results.get(context).getPercentile() == 100) {
                    rankView.setMainText("Top of the World");
                } else {
                    rankView.setMainText("Top " + (100 - Results.get(context).getPercentile()) + "%");
                } //if
            } else {
                rankView.setSubText("Your score is");
                rankView.setMainText(Results.get(context).getScoreText());
            } //if
            starView.launch(0.1);

            // Colour and drawable keys are resolved with the themeName suffix through ViewKeys.
            goldView.setMainText("+" + Results.get(context).getGold())
                    .setMainColor(textProvider.getIdWithSuffix("theme_bodyTitle", themeName))
                    .setSubColor(textProvider.getIdWithSuffix("theme_bodyContent", themeName));
            rankView.setMainColor(textProvider.getIdWithSuffix("theme_bodyTitle", themeName))
                    .setMainColor(textProvider.getIdWithSuffix("theme_bodyTitle", themeName))
                    .setSubColor(textProvider.getIdWithSuffix("theme_bodyContent", themeName));
            adView.setMainText("Get x5").setSubText("+"+rewardPoints)
                    .setMainColor(textProvider.getIdWithSuffix("theme_text_reverse", themeName))
                    .setSubColor(textProvider.getIdWithSuffix("theme_text_reverse", themeName))
                    .setBackground(textProvider.getDrawableWithSuffix("game_end_ad", themeName));

            retryView.setMainColor(textProvider.getIdWithSuffix("theme_bodyTitle", themeName));
            nextView.setMainColor(textProvider.getIdWithSuffix("theme_bodyTitle", themeName));
            greatView.setBackground(textProvider.getEndingDrawable(themeName));
            closeView.setPressedBackground(textProvider.getDrawableWithSuffix("dit_btn_close_ending", themeName));
            return this;
        } //bindResult

        @Override
        public EndingPage animIn() {
            super.animIn();

            // Reset here so a replayed entrance blocks input again until goldView's animation
            // ends.
            interactive = false;
            adBanner.showDelayed(bannerDelay);
            // Entrance delays stagger the groups: great at 0, rank at 1.4, gold at 2.0, ad at 2.4,
            // retry and next at 2.8, and close at 3.2.
            greatView.animate(ScaleAnims.entrance().grow(0.4, 0).popIn(), null);
            rankView.animate(ScaleAnims.entrance().delay(1.4).grow(0.4, 0).popIn(), null);
            // Only this listener re-enables input. Removing it or its animation would leave every
            // action except the ad button ignored.
            goldView.animate(ScaleAnims.entrance().delay(2.0).grow(0.4, 0).popIn(), new Views.Item.AnimListener() {
                @Override
                public boolean onEnd() {
                    interactive = true;
                    return false;
                } //onEnd
            });
            adView.animate(ScaleAnims.entrance().delay(2.4).grow(0.4, 0).popIn(), null);
            retryView.animate(ScaleAnims.entrance().delay(2.8).grow(0.4, 0).popIn(), null);
            nextView.animate(ScaleAnims.entrance().delay(2.8).grow(0.4, 0).popIn(), null);
            closeView.animate(ScaleAnims.entrance().delay(3.2).grow(0.4, 0).popIn(), null);
            return this;
        } //animIn

        /**
         * Defers animIn by gap through Delay and returns at once, so chained calls run before the
         * entrance starts.
         */
        public EndingPage animateInDelayed(double gap) {
            Delay.after(gap).then(new Delay.Task.Callback() {
                @Override
                public void onDone() {
                    animIn();
                } //onDone
            });
            return this;
        } //animateInDelayed
    }
} //EndingPageFactory
