/*
 * Builds and shows a new yes/no dialog on each call to show, and turns the dialog's result into
 * PLAY or DECLINED for the caller's listener. Options choose one or two buttons, whether a title
 * appears and where the message sits.
 */
package com.solvetro.score;

import android.content.Context;
import android.view.Gravity;

import com.zalvitia.yesno.YesNoDialog;

/**
 * Asks before a stage that is not open yet is played. The listener hears 0 when the player says
 * yes (play it) and 1 for any other answer.
 */
public class UnlockPrompt {
    public static final int PLAY = 0;
    public static final int DECLINED = 1;

    private final Context context;

    private UnlockPrompt(Context context) {
        this.context = context;
    }

    public static UnlockPrompt with(Context context) {
        return new UnlockPrompt(context);
    }

    /**
     * @param buttons   2 shows yes and no, 1 only yes
     * @param withTitle shows the "Stage" title
     * @param atBottom  puts the message at the bottom of its area instead of the centre
     */
    public void show(int buttons, boolean withTitle, boolean atBottom, final Prompt.OnResult listener) {
        YesNoDialog dialog = YesNoDialog.create(context).setListener(result -> {
            // Any result other than YesNoDialog.YES maps to DECLINED; with a null listener the
            // answer is dropped.
            if (listener != null) listener.onResult(result == YesNoDialog.YES ? PLAY : DECLINED);
        });
        // A count of 0 or a negative count also gives the single button.
        if (buttons < 2) dialog.singleButton();
        // Without a title an empty string is passed. The third argument sets the yes button's text
        // and setNoText sets the other button's text; the no text is set even after singleButton.
        dialog.setContent(withTitle ? "Stage" : "", "아직 열리지 않은 스테이지입니다.\n지금 도전할까요?", "예")
                .setNoText("아니오")
                .setGravity(atBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER)
                .show();
    }

    /**
     * Prompt only holds the OnResult type; its private constructor means no instances are made.
     */
    public static final class Prompt {
        private Prompt() {
        }

        public interface OnResult {
            void onResult(int result);
        }
    }
}
