/*
 * Shows a themed dialog with a title, a scrolling body and one OK button, and reports through a
 * single listener how it was left. The constructor wires every button to notifyResult, which plays
 * the click sound, closes when asked and then calls the listener; setContent fills the texts.
 */
package com.zalvitia.scroll;

import android.content.Context;

import com.brivodor.sound.SoundPlayer;
import com.comm.init.TextStyler;
import com.comm.view.ThemedDialogView;
import com.mcu.game.cho.choice.free.R;

/**
 * A title and a long text that scrolls, with an OK button. Results when it closes: 1 OK, 0 the
 * close button, 9 back.
 */
public class ScrollDialog extends ThemedDialogView {
    public static final int OK = 1;
    public static final int CLOSED = 0;
    public static final int BACK = 9;

    private Listener listener;

    private ScrollDialog(Context context) {
        super(context, R.layout.dit_scroll11, 0);
        setupDialog();
        mainGroup.setOnClick(ScrollDialog::noop);
        closeButton.setOnClick(() -> notifyResult(CLOSED, true));
        yesButton.setText("OK").setOnClick(() -> notifyResult(OK, true));
        // The null check lets a layout without a no button work, leaving only OK on offer.
        if (noButton != null) noButton.hide();
        TextStyler.of(context).styleAll(titleView, yesButton);
    }

    public static ScrollDialog create(Context context) {
        return new ScrollDialog(context);
    }

    private static void noop() {
    }

    private void notifyResult(int result, boolean alsoClose) {
        SoundPlayer.of(context).playClick();
        // close() runs before the listener, so the listener is called only after the dialog has
        // been closed.
        if (alsoClose) close();
        if (listener != null) listener.onResult(result);
    }

    @Override
    public void onCancel() {
        // Back passes false, so this method does not call close() itself.
        notifyResult(BACK, false);
    }

    public ScrollDialog setListener(Listener value) {
        listener = value;
        return this;
    }

    public ScrollDialog setContent(String title, String text) {
        titleView.setText(title);
        bodyView.setText(text);
        return this;
    }

    public interface Listener {
        void onResult(int result);
    }
}
