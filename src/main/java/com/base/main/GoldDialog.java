/*
 * Builds a themed popup whose two buttons lead to gold: yes runs a rewarded ad through AdLauncher,
 * and no starts a PurchaseFlow. When either reports success, the gold goes to GoldStore, the popup
 * closes and the listener hears ADDED. The close button reports CLOSED and back reports BACK. The
 * listener is optional and is set after create through setListener.
 */
package com.base.main;

import android.content.Context;

import com.brivodor.sound.SoundPlayer;
import com.comm.adview.AdLauncher;
import com.comm.adview.PurchaseFlow;
import com.comm.init.TextStyler;
import com.comm.view.ThemedDialogView;
import com.solvetro.score.GoldStore;
import com.mcu.game.cho.choice.free.R;

/**
 * Offers gold when the player is short: watch a rewarded ad for AD_GOLD, or buy a gold pack
 * (GoldStore.PAY_GOLD). Results: 1 gold was added, 0 the close button, 9 back.
 * ChargeDialog is another name for this.
 */
public class GoldDialog {
    /** Gold one watched ad gives. */
    public static final int AD_GOLD = 100;
    public static final int ADDED = 1;
    public static final int CLOSED = 0;
    public static final int BACK = 9;
    /** PurchaseFlow's answer for a finished purchase. */
    static final int PURCHASED = 2;

    private GoldDialog() {
    }

    public static Popup create(Context context) {
        return new Popup(context);
    }

    public static class Popup extends ThemedDialogView {
        private Listener listener;

        Popup(final Context context) {
            super(context, R.layout.dit_image_yesno11, 0);
            setupDialog();
            // A tap on the body runs noop, so it gives no result.
            mainGroup.setOnClick(Popup::noop);
            closeButton.setOnClick(() -> notifySelect(CLOSED, true));
            yesButton.setOnClick(this::watchAd).show();
            noButton.setOnClick(this::buyGold).show();
            titleView.setText("Gold");
            bodyView.setText("골드가 부족합니다.").setImageRes(R.drawable.dit_gold_bonus)
                    .setCaption("광고를 보면 골드 +" + AD_GOLD);
            yesButton.setText("광고 보기 +" + AD_GOLD);
            noButton.setText("구매 +" + GoldStore.PAY_GOLD);
            TextStyler.of(context).styleAll(titleView, yesButton, noButton);
        }

        private static void noop() {
        }

        private void watchAd() {
            SoundPlayer.of(context).playClick();
            AdLauncher.createBuilder(context).setCallback(result -> {
                // Only result 1 counts; any other result leaves the popup open and the listener
                // silent. For example, a finished ad adds 100 gold and reports 1.
                if (result == 1) {
                    GoldStore.get(context).addGold(AD_GOLD);
                    notifySelect(ADDED, true);
                }
            }).showAd(true);
        }

        private void buyGold() {
            SoundPlayer.of(context).playClick();
            PurchaseFlow.createBuilder(context).purchaseNoAds(result -> {
                // Only PURCHASED (2) calls addPayGold and reports ADDED; other results change
                // nothing.
                if (result == PURCHASED) {
                    GoldStore.get(context).addPayGold();
                    notifySelect(ADDED, true);
                }
            });
        }

        /**
         * Closes first and then tells the listener, so the listener runs with the popup already
         * closed; if no listener is set, that step is skipped.
         */
        private void notifySelect(int select, boolean alsoClose) {
            if (alsoClose) close();
            if (listener != null) listener.onSelect(select);
        }

        @Override
        public void onCancel() {
            // Back reports BACK without calling close again.
            notifySelect(BACK, false);
        }

        public Popup setListener(Listener value) {
            listener = value;
            return this;
        }

        /**
         * build and prepare both return the same popup, so callers may use either.
         */
        public Popup build() {
            return this;
        }

        public Popup prepare() {
            return build();
        }

        public interface Listener {
            void onSelect(int select);
        }
    }
}
