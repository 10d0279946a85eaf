/*
 * Builds the popup shown at the end of an ad-supported round, with a star effect, a random ending
 * background, an optional delayed banner and a self-closing timer. resetStar loads the banner and
 * prepares the star effect, setAdEnabled launches it and records whether the banner may appear,
 * and animIn starts the banner, the reward pop-in and the close timer. Every exit goes through
 * notifyResult: a tap on the main group, the back key or the timer.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.adview.BannerAds;
import com.comm.init.ViewKeys;
import com.comm.view.FireEffectFactory;
import com.solvetro.event.EventTimes;
import com.lib.fram.anim.ScaleAnims;
import com.lib.view.views.PopupView;
import com.lib.with.util.Delay;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

public class AdEndPageFactory {
    private AdEndPageFactory() {
    }

    public static AdEndPage createAdEndPage(Context context) {
        return new AdEndPage(context);
    } //createAdEndPage


    public static class AdEndPage extends PopupView {
        private static double bannerDelay = 1.5;

        BannerAds.Banner adBanner;
        Views.Item rewardView;
        Views.Item mainView;
        FireEffectFactory.FireEffect starView;
        AdEndListener listener;
        /**
         * Set in animIn and holds the auto-close task, so notifyResult can cancel it when the page
         * closes some other way.
         */
        Delay.Task timer;
        boolean adEnabled;

        public interface AdEndListener {
            public void onResult(int action);
        }

        private AdEndPage(Context context) {
            super(context, R.layout.dit_adend_star, 2);
            initPopup();
            mainView = Views.bindRoot(context, root, R.id.groMain).setOnTap(new Views.Item.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(0, true);
                }
            });
            rewardView = Views.bind(context, root, R.id.groGreat);
            adBanner = BannerAds.get(context);
            starView = com.comm.view.FireEffectFactory.get(context).setTarget(Views.bindGroup(context, root, R.id.groEndStar));
        } //AdEndPage

        /**
         * Dismisses before notifying, so the listener runs after the popup is gone. Every shown
         * caller passes true for close.
         */
        private void notifyResult(int rewardAction, boolean close) {
            if (close) {
                dismiss();
            } //if
            // Without this cancel, a tap or back press would be followed by a second onResult(8)
            // when the timer fires.
            if (timer != null) timer.cancel();
            if (listener != null) listener.onResult(rewardAction);
        } //notifyResult

        @Override
        public void onBack() {
            notifyResult(9, true);
        } //onBack

        public AdEndPage setListener(AdEndPageFactory.AdEndPage.AdEndListener listener) {
            this.listener = listener;
            return this;
        } //setListener

        public void resetStar() {
            adBanner.load(null);
            starView.prepare(0.1);
        } //resetStar

        /**
         * Besides storing the flag, this launches the star effect and swaps the reward group's
         * background for a random ending drawable, so each call changes the view.
         */
        public AdEndPage setAdEnabled(boolean enabled) {
            adEnabled = enabled;
            starView.launch(0.1);
            rewardView.setBackground(ViewKeys.get(context).randomEndingId());
            return this;
        } //setAdEnabled

        @Override
        public AdEndPage animIn() {
            super.animIn();

            // Banner appears only when enabled, after bannerDelay.
            if (adEnabled) adBanner.showDelayed(bannerDelay);
            rewardView.animate(ScaleAnims.entrance().grow(0.5, 0).popIn(), null);
            // When closeDelay from EventTimes has passed, the page closes itself and reports 8,
            // unless notifyResult cancelled the task first.
            timer = Delay.after(EventTimes.get(context).closeDelay()).then(new Delay.Task.Callback() {
                @Override
                public void onDone() {
                    notifyResult(8, true);
                } //onDone
            });
            return this;
        } //animIn
    }
} //AdEndPageFactory
