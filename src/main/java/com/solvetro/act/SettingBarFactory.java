/*
 * Settings button on the game bar and the menu it opens. A tap plays a click and opens the
 * settings menu; ControlBar.pauseBar also reaches openMenu. The menu's choices are handled here
 * against the last bound event. Choice 1 moves the event to EndFail, and choice 2 releases it and
 * finishes the activity. Every choice, including close's 0 and back's 9, is then passed to this
 * bar's listener.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.lib.with.util.ActNav;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class SettingBarFactory {
    private SettingBarFactory() { }

    public static SettingBar create(final Context _parent, final ViewGroup _frame) { return new SettingBar(_parent, _frame); }

    public static class SettingBar extends com.lib.view.views.BarView {
        public interface SettingBarListener {
            void onAction(int action);
        }
        SettingBarListener listener;

        com.solvetro.event.GameEvents.Event event;

        ViewKit.Node settingView;
        SettingsMenuFactory.SettingsMenu menu;
        private SettingBar(final Context _parent, final ViewGroup _frame) {
            super(_parent, _frame, R.layout.game_bar);

            ViewKeys.ViewResolver res = ViewKeys.get(context);
            settingView = ViewKit.find(_parent, _frame, R.id.groSetting).setOnClick(new ViewKit.Node.ClickListener() {
                @Override public void onClick() {
                    com.brivodor.sound.SoundManager.get(_parent).playClick();
                    openMenu();
                }
            }).setImage(res.getDrawableWithSuffix("game_bar_setting", "b"));

            // The menu is built once per bar and reused by every openMenu call.
            menu = SettingsMenuFactory.create(_parent).setListener(new SettingsMenuFactory.SettingsMenu.SettingsMenuListener() {
                @Override
                public void onSelect(int select) {
                    // Select 1 marks the round as failed through the bound event, when one is bound.
                    if (select == 1) {
                        com.brivodor.sound.SoundManager.get(_parent).playClick();
                        if (event != null) event.changeState(com.solvetro.alpha.StateType.EndFail);
                    } else if (select == 2) {
                        // Quit releases the event before finishing the activity. With no bound
                        // event, the activity still finishes.
                        if (event != null) event.release();
                        ActNav.of(_parent).activity().finish();
                    }
                    // This runs for every choice, after the activity finish on choice 2, so the
                    // listener still hears about quit.
                    notifyListener(select);
                }
            });

            ThemeApplier.get(_parent).apply(settingView);
        }

        private void notifyListener(final int _menuResult) {
            if (listener != null) listener.onAction(_menuResult);
        }

        public SettingBar setListener(final SettingBarListener _listener) {
            listener = _listener;
            return this;
        }

        public void openMenu() {
            menu.build().open();
        }

        public void onItem(int _item) {
        }

        public SettingBar bindEvent(final com.solvetro.event.GameEvents.Event _bind) {
            // The menu handler reads this field, so a choice made before the first bind skips the
            // event steps.
            event = _bind;
            if (!event.isState(com.solvetro.alpha.StateType.Create)) {
                if (event.isState(com.solvetro.alpha.StateType.Start)) {
                }
            }
            return this;
        }
    }
}
