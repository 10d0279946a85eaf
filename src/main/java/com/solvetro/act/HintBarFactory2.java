/*
 * Runs the hint bar below the board: a category label and four hint cells whose content follows
 * the stage's HintData. The first hint opens once for a score penalty. The second hint, the
 * meaning and the answer are bought through HintPurchase using price entries 3, 4 and 1. Each
 * unlock or closed dialog advances the controller. Taps read the controller and hint data that
 * bind stores, so bind must run before any tap. bind also animates the bar on Start and at the
 * end, and shows the hint dialog in the GameHint state.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.fram.anim.HideAnimation;
import com.lib.fram.anim.ShowAnimation;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class HintBarFactory2 {
    private HintBarFactory2() {
    }

    public static HintBarView create(Context context, ViewGroup container) {
        return new HintBarView(context, container);
    }

    /**
     * Holds one stage's hint texts and the opened flags of the first two hints. refreshHints reads
     * it, and the unlock methods set the flags.
     */
    public static class HintData {
        String answerText;
        String hintPhrase;
        String hintSentence;
        String hintWord;
        boolean firstOpened;
        boolean secondOpened;

        public String getHintSentence() {
            return hintSentence;
        }

        public String getHintPhrase() {
            return hintPhrase;
        }

        public String getHintWord() {
            return hintWord;
        }

        public String getAnswerText() {
            return answerText;
        }

        public boolean isFirstOpened() {
            return firstOpened;
        }

        public boolean isSecondOpened() {
            return secondOpened;
        }

        public void setHintSentence(String hintSentence) {
            this.hintSentence = hintSentence;
        }

        public void setFirstOpened(boolean firstOpened) {
            this.firstOpened = firstOpened;
        }

        public void setHintPhrase(String hintPhrase) {
            this.hintPhrase = hintPhrase;
        }

        public void setSecondOpened(boolean secondOpened) {
            this.secondOpened = secondOpened;
        }

        public void setHintWord(String hintWord) {
            this.hintWord = hintWord;
        }

        public void setAnswerText(String answerText) {
            this.answerText = answerText;
        }
    }

    public static class HintBarView extends BasePanel {
        com.solvetro.event.GameFlow.Controller gameEvent;
        ViewKit.Node hint1Cell;
        ViewKit.Node hint2Cell;
        ViewKit.Node hintAnswerCell;
        ViewKit.Node hintBot;
        ViewKit.Node hintCategory;
        HintData hintData;
        ViewKit.Node hintMeanCell;
        HintListener listener;

        public interface HintListener {
            void onSelect(int selected);
        }

        /**
         * Does nothing when no listener is set.
         */
        private void fireListener(int selected) {
            HintListener listener = this.listener;
            if (listener != null) {
                listener.onSelect(selected);
            }
        }

        /**
         * Uses hintData, which bind assigns from the stage on every state.
         */
        private void refreshHints() {
            // The category shows the hint word whatever has been opened.
            this.hintCategory.caption(this.hintData.getHintWord()).captionBackground(R.drawable.game_hint_img);
            // A closed first hint shows its cost as text on the hint image. Once it is opened,
            // that text is cleared and the sentence shows as the caption.
            if (hintData.isFirstOpened()) {
                this.hint1Cell.text("").background(R.drawable.empty).caption(this.hintData.getHintSentence()).captionBackground(R.drawable.game_hint_img);
            } else {
                this.hint1Cell.text("Score -50").background(R.drawable.empty).caption("").captionBackground(R.drawable.game_hint_img_hint);
            }
            if (hintData.isSecondOpened()) {
                this.hint2Cell.text("").background(R.drawable.empty).caption(this.hintData.getHintPhrase()).captionBackground(R.drawable.game_hint_img);
            } else {
                // A closed second hint shows the cost of price entry 3, the same entry that
                // payForHint2 buys.
                this.hint2Cell.text("Hint " + com.solvetro.score.HintPrices.get(this.context).entry(3).getCost()).caption("").background(R.drawable.empty).captionBackground(R.drawable.game_hint_img_hint);
            }
            // The meaning and answer cells do not change with state: they always show the labels
            // of entries 4 and 1.
            this.hintMeanCell.caption("뜻 보기").text(com.solvetro.score.HintPrices.get(this.context).entry(4).getLabel()).background(R.drawable.game_bar_hint_b);
            this.hintAnswerCell.caption("정답 보기").text(com.solvetro.score.HintPrices.get(this.context).entry(1).getLabel()).background(R.drawable.game_bar_hint_b);
        }

        /**
         * Both are passed as animation callbacks in bind and always return false.
         */
        private static boolean shouldSkipFade() {
            return false;
        }

        private static boolean shouldSkipSlide() {
            return false;
        }

        private void unlockHint1(Context context) {
            // The opened flag makes the penalty one-time, so later taps do nothing. Sound, penalty
            // and flag all come before the flow proceeds.
            if (!hintData.isFirstOpened()) {
                com.brivodor.sound.SoundPlayer.get(context).playHint();
                com.solvetro.score.ScoreKeeper.get(context).applyHintPenalty();
                this.hintData.setFirstOpened(true);
                this.gameEvent.proceed();
            }
        }

        private void unlockHint2(int index) {
            // Only purchase result 0 opens the hint and advances the flow. Any other result leaves
            // the hint closed.
            if (index == 0) {
                this.hintData.setSecondOpened(true);
                this.gameEvent.proceed();
            }
        }

        private void payForHint2(Context context) {
            // Checked before buying, so an opened second hint is not paid for again.
            if (!hintData.isSecondOpened()) {
                com.solvetro.score.HintPurchase.with(context).buy(3, (index) -> unlockHint2(index));
            }
        }

        /**
         * Advances the flow however the dialog was closed; the index is ignored.
         */
        private void onMeaningClosed(int index) {
            this.gameEvent.proceed();
        }

        private void showMeaning(Context context, int index) {
            // Only purchase result 0 shows the answer text. Otherwise nothing opens and the flow
            // does not move.
            if (index == 0) {
                com.zalvitia.scroll.ScrollDialog.create(context).setListener((index2) -> onMeaningClosed(index2)).setContent("뜻", hintData.getAnswerText()).show();
            }
        }

        /**
         * There is no opened check here, so each tap starts a new purchase of entry 4.
         */
        private void payForMeaning(Context context) {
            com.solvetro.score.HintPurchase.with(context).buy(4, (index) -> showMeaning(context, index));
        }

        private void onAnswerClosed(int index) {
            this.gameEvent.proceed();
        }

        private void confirmAnswer(Context context, int index) {
            if (index == 0) {
                // Shows the stage's hint text, not hintData, in a one-button dialog of width 80.
                com.zalvitia.yesno.YesNoDialog.create(context).setListener((index2) -> onAnswerClosed(index2)).singleButton().setWidth(80).setContent("힌트", this.gameEvent.getStage().getHintText(), "확인").show();
            }
        }

        private void payForAnswer(Context context) {
            // As with the meaning, each tap buys entry 1 again.
            com.solvetro.score.HintPurchase.with(context).buy(1, (index) -> confirmAnswer(context, index));
        }

        public HintBarView setListener(HintListener listener) {
            this.listener = listener;
            return this;
        }

        public HintBarView bind(com.solvetro.event.GameFlow.Controller status) {
            this.gameEvent = status;
            this.hintData = status.getStage().getHintData();
            if (status.isState(com.solvetro.alpha.GameState.Create)) {

            } else if (status.isState(com.solvetro.alpha.GameState.Start)) {
                // Slides the bar up from the screen offset after a delay of 100. The bar starts
                // out gone.
                this.hintBot.animate(ShowAnimation.create().translateFromY(com.solvetro.event.ScreenMetrics.get(this.context).getOffset()).delay(100), () -> shouldSkipSlide());
            } else if (status.isState(com.solvetro.alpha.GameState.UserInput)) {

            } else if (status.isState(com.solvetro.alpha.GameState.GameHint)) {
                // The GameHint state shows the stage hint text and proceeds on any result, so the
                // flow waits until the dialog is dismissed.
                com.zalvitia.yesno.YesNoDialog.create(this.context).setListener(new com.zalvitia.yesno.YesNoDialog.Dialog.Listener() {
                    @Override // com.zalvitia.yesno.YesNoDialog.Dialog.Listener
                    public void onResult(int i) {
                        status.proceed();
                    }
                }).singleButton().setWidth(80).setContent("Hint", status.getStage().getHintText(), "Yes").show();
            } else if (status.isState(com.solvetro.alpha.GameState.EndClear, com.solvetro.alpha.GameState.EndFail)) {
                // Both end states move the bar away by the screen offset with a fade.
                this.hintBot.animate(HideAnimation.create().offsetX(com.solvetro.event.ScreenMetrics.get(this.context).getOffset()).offsetY(com.solvetro.event.ScreenMetrics.get(this.context).getOffset()).fadeTiming(200, 100, 0), () -> shouldSkipFade());
            }

            refreshHints();
            return this;
        }

        private HintBarView(Context context, ViewGroup container) {
            super(context, container, R.layout.game_body_2hintbot);

            this.hintBot = ViewKit.find(context, container, R.id.groHintBot).gone();
            this.hintCategory = ViewKit.find(context, container, R.id.groHintCate);
            // Each click handler captures the constructor's context, which the sound, score,
            // purchase and dialog calls use.
            this.hint1Cell = ViewKit.find(context, container, R.id.groHint1).setOnClick(() -> {
                unlockHint1(context);
            });
            this.hint2Cell = ViewKit.find(context, container, R.id.groHint2).setOnClick(() -> {
                payForHint2(context);
            });
            this.hintMeanCell = ViewKit.find(context, container, R.id.groHintMean).setOnClick(() -> {
                payForMeaning(context);
            });
            this.hintAnswerCell = ViewKit.find(context, container, R.id.groHint).setOnClick(() -> {
                payForAnswer(context);
            });
        }
    }

}
