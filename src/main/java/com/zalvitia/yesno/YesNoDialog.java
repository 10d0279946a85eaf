/*
 * Shows a themed dialog with a title, a message and yes and no buttons. The constructor wires each
 * button to notifyResult, which plays the click sound, closes the dialog and then passes the
 * result code to the one listener. Every setter returns the dialog, so a caller chains create(),
 * the content and layout setters and setListener before showing it. with, of, setOnResult, hideNo
 * and setTexts only forward to their counterparts.
 */
package com.zalvitia.yesno;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivodor.sound.SoundPlayer;
import com.comm.init.TextStyler;
import com.comm.view.ThemedDialogView;
import com.mcu.game.cho.choice.free.R;

/**
 * A title, a message and yes/no buttons (or only yes). Results: 1 yes, 2 no, 0 the close button,
 * 9 back; the dialog closes on each.
 */
public class YesNoDialog extends ThemedDialogView {
    public static final int YES = 1;
    public static final int NO = 2;
    public static final int CLOSED = 0;
    public static final int BACK = 9;

    private Dialog.Listener listener;

    private YesNoDialog(Context context) {
        super(context, R.layout.dit_image_yesno11, 0);
        setupDialog();
        // Taps on the main group get a handler that does nothing, so they produce no result.
        mainGroup.setOnClick(YesNoDialog::noop);
        closeButton.setOnClick(() -> notifyResult(CLOSED, true));
        yesButton.setOnClick(() -> notifyResult(YES, true));
        noButton.setOnClick(() -> notifyResult(NO, true));
        TextStyler.of(context).styleAll(titleView, yesButton, noButton);
    }

    public static YesNoDialog create(Context context) {
        return new YesNoDialog(context);
    }

    public static YesNoDialog with(Context context) {
        return create(context);
    }

    public static YesNoDialog of(Context context) {
        return create(context);
    }

    private static void noop() {
    }

    private void notifyResult(int result, boolean alsoClose) {
        SoundPlayer.of(context).playClick();
        // The listener runs after close(); when no listener is set, only the report is skipped and
        // the sound still plays.
        if (alsoClose) close();
        if (listener != null) listener.onResult(result);
    }

    @Override
    public void onCancel() {
        // Back reports 9 without calling close() here.
        notifyResult(BACK, false);
    }

    public YesNoDialog setListener(Dialog.Listener value) {
        listener = value;
        return this;
    }

    public YesNoDialog setOnResult(Dialog.Listener value) {
        return setListener(value);
    }

    /** Shows only the yes button. */
    public YesNoDialog singleButton() {
        noButton.hide();
        return this;
    }

    public YesNoDialog hideNo() {
        return singleButton();
    }

    /** Width of the message area as a percentage of the screen width. */
    public YesNoDialog setWidth(int percent) {
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen at 85 gives
        // 1080*85/100 = 918 px, where computing 85/100 first would give 0.
        bodyView.setWidth(screen * percent / 100);
        return this;
    }

    /** Android Gravity of the message text, e.g. 80 (Gravity.BOTTOM). */
    public YesNoDialog setGravity(int gravity) {
        setBodyGravity(gravity);
        return this;
    }

    /**
     * Text size of the message, in pixels like the other int sizes of views (the licence's 44 is
     * about 15sp on a common phone; as sp it made the dialog several screens high).
     */
    public YesNoDialog setMessageSize(int px) {
        setTextSize(bodyView.getView(), px);
        return this;
    }

    /**
     * Walks the view tree: a TextView takes the size in raw pixels, a ViewGroup passes it on to
     * every child, and any other view is left as it is, so a message wrapped in layouts still gets
     * sized.
     */
    private static void setTextSize(View view, int px) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setTextSize(group.getChildAt(i), px);
        }
    }

    public YesNoDialog setContent(String title, String message, String yes) {
        titleView.setText(title);
        bodyView.setText(message);
        yesButton.setText(yes);
        return this;
    }

    public YesNoDialog setTexts(String title, String message, String yes) {
        return setContent(title, message, yes);
    }

    public YesNoDialog setNoText(String no) {
        noButton.setText(no);
        return this;
    }

    public static final class Dialog {
        private Dialog() {
        }

        public interface Listener {
            void onResult(int result);
        }
    }

    public static final class Builder {
        private Builder() {
        }

        /**
         * Adds nothing to Dialog.Listener; it is a second name for it.
         */
        public interface OnResult extends Dialog.Listener {
        }

        /**
         * The default onResult forwards every code to onAnswer, so a lambda written for onAnswer
         * serves as a result listener.
         */
        public interface AnswerListener extends Dialog.Listener {
            void onAnswer(int answer);

            @Override
            default void onResult(int result) {
                onAnswer(result);
            }
        }
    }
}
