/*
 * Collects a feedback message in a themed dialog and sends it through CloudStore.sendReview. The
 * message goes with the current user's id, name and trophy count and the app's version code. The
 * constructor wires the buttons: yes runs send, while the close button and a back press both go
 * through notifyResult. notifyResult plays a click, closes the dialog only when asked, and then
 * passes SENT, CLOSED or BACK to the listener. Callers chain of, setListener and build; build only
 * focuses the text input, because the views are already set up in the constructor.
 */
package com.base.main;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brivodor.sound.SoundPlayer;
import com.comm.fire.cloud.CloudStore;
import com.comm.init.TextStyler;
import com.comm.init.UserInfoFactory;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.lib.with.util.StringRes;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.Toaster;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.cho.choice.free.R;

/**
 * The player's feedback: a message sent, with the player's id, name and trophies, to the game's
 * backend as a review. Results: 1 sent, 0 the close button, 9 back.
 */
public class OpinionDialog extends ThemedDialogView {
    public static final int SENT = 1;
    public static final int CLOSED = 0;
    public static final int BACK = 9;

    private final ViewBinder.Binding input;
    private Builder.Listener listener;

    private OpinionDialog(Context context) {
        super(context, R.layout.dit_edit11, 0);
        setupDialog();
        mainGroup.setOnClick(OpinionDialog::noop);
        closeButton.setOnClick(() -> notifyResult(CLOSED, true));
        input = ViewBinder.find(context, rootView, R.id.groEdit).applyTheme(ViewKeys.of(context).getIdForKey("theme_bodyContent"));
        // Only the yes button is used, so the no button is hidden.
        noButton.hide();
        yesButton.setOnClick(this::send);
        titleView.setText(StringRes.get(context, R.string.mcu_send_opinion));
        bodyView.setText("의견이나 불편한 점을 적어 주세요.");
        yesButton.setText("보내기");
        TextStyler.of(context).style(titleView).style(bodyView).style(yesButton);
    }

    public static OpinionDialog of(Context context) {
        return new OpinionDialog(context);
    }

    private static void noop() {
    }

    /** Sends a non-empty message; an empty one only asks for a value. */
    private void send() {
        String message = input.getText();
        // An empty message stops here with a toast: nothing is sent, the dialog stays open and the
        // listener is not called.
        if (!ValueFilter.hasValue(message)) {
            Toaster.make(context, StringRes.get(context, R.string.mcu_please_enter_a_value)).show();
            return;
        }
        UserInfoFactory.UserInfo user = UserInfoFactory.create(context);
        // The version code comes from appVersion, which gives 0 when the package lookup fails.
        CloudStore.get(context).sendReview(user.getUserId(), user.getName(), user.getTrophy(), appVersion(), message);
        Toaster.make(context, "보내 주셔서 감사합니다.").show();
        notifyResult(SENT, true);
    }

    private int appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The click sound plays for every result, back included. The keyboard is hidden before the
     * dialog closes, and the listener is called last, after any close.
     */
    private void notifyResult(int result, boolean alsoClose) {
        SoundPlayer.of(context).playClick();
        if (alsoClose) {
            closeKeyboard();
            close();
        }
        if (listener != null) listener.onResult(result);
    }

    @Override
    public void onCancel() {
        // Back passes alsoClose as false, so this method neither closes the dialog nor hides the
        // keyboard; the listener only hears BACK.
        notifyResult(BACK, false);
    }

    public OpinionDialog setListener(Builder.Listener value) {
        listener = value;
        return this;
    }

    public OpinionDialog build() {
        focusInput(input);
        return this;
    }

    /**
     * Builder only carries the Listener interface; its private constructor means it is never
     * instantiated.
     */
    public static final class Builder {
        private Builder() {
        }

        public interface Listener {
            void onResult(int result);
        }
    }
}
