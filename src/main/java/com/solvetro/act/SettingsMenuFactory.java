/*
 * Settings dialog with restart and quit buttons and music and sound toggles. The buttons report
 * fixed codes through notifyResult. Close gives 0, the no button labelled restart gives 1, the yes
 * button labelled quit gives 2, and back gives 9. The toggle rows are handed to the sound manager,
 * which syncs them with music and sound. The title, buttons and rows are then registered with the
 * theme applier.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.lib.with.util.ResText;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class SettingsMenuFactory {
    private SettingsMenuFactory() { }

    public static SettingsMenu create(final Context _parent) { return new SettingsMenu(_parent); }

    public static class SettingsMenu extends ThemedDialogView {
        public interface SettingsMenuListener {
            void onSelect(int action);
        }
        SettingsMenuListener listener;

        ViewKit.Node musicRow, soundRow;
        private SettingsMenu(final Context _parent) {
            super(_parent, R.layout.game_bar_setting_dit, 0);
            setup();

            /* key resolver */
            ViewKeys.ViewResolver res = ViewKeys.get(_parent);

            closeButton.setOnTap(new ViewKit.Node.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(0, true);
                }
            });
            titleView.setText(ResText.get(_parent, R.string.mcu_settings));
            noButton.setText(ResText.get(_parent, R.string.restart)).setOnTap(new ViewKit.Node.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(1, true);
                }
            });
            yesButton.setText(ResText.get(_parent, R.string.mcu_quit)).setOnTap(new ViewKit.Node.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(2, true);
                }
            });

            /* music and sound */
            musicRow = ViewKit.find(_parent, root, R.id.groMusic).asToggle().setText(ResText.get(_parent, R.string.mcu_music)).setTextColor(res.getIdForKey("theme_bodyTitle"));
            soundRow = ViewKit.find(_parent, root, R.id.groSound).asToggle().setText(ResText.get(_parent, R.string.mcu_sound)).setTextColor(res.getIdForKey("theme_bodyTitle"));
            // syncMusic and syncSound run only after bindRows, so they act on the two rows just
            // bound.
            com.brivodor.sound.SoundManager.get(_parent).bindRows(musicRow, soundRow).syncMusic().syncSound();

            /* theme view */
            ThemeApplier.get(_parent).add(titleView).add(noButton).add(yesButton).add(musicRow).add(soundRow);
        }

        /**
         * Every result plays a click before the listener is told. Only back passes false, which
         * leaves the dialog open.
         */
        private void notifyResult(final int _result, boolean close) {
            com.brivodor.sound.SoundManager.get(context).playClick();
            if (listener != null) listener.onSelect(_result);
            if (close) close();
        }

        @Override
        public void onBack() {
            notifyResult(9, false);
        }

        public SettingsMenu setListener(final SettingsMenuListener _listener) {
            listener = _listener;
            return this;
        }

        /**
         * Returns the same instance, so SettingBar's build().open() reopens its one menu each
         * time.
         */
        public SettingsMenu build() {
            return this;
        }
    }
}
