/*
 * Builds the in-game control strip and routes game-state changes to its child bars and the
 * end-of-round page. The constructor inflates the bar layout, themes its background and creates
 * the setting bar, ending page and score bar, and it wires the ending page's result into
 * handleResult. bindEvent must run before any ending-page result arrives, because handleResult
 * reads the stored event. Each bindEvent call stores the event and reacts to Create, Start or one
 * of the three end states. It then passes the same event to the setting, stage, score and reset
 * bars.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ViewKeys;
import com.lib.with.util.ActNav;
import com.lib.with.util.ValueChecker;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class ControlBarFactory {
    private ControlBarFactory() { }

    public static ControlBar create(final Context _parent, final ViewGroup _frame) { return new ControlBar(_parent, _frame); }

    public static class ControlBar extends com.lib.view.views.BarView {
        EndingPageFactory.EndingPage endingPage;
        ScoreBarFactory.ScoreBar scoreBar;
        SettingBarFactory.SettingBar settingBar;

        com.solvetro.event.GameEvents.Event event;

        public interface ControlBarListener {
            void onAction(final int _menuResult);
        }
        ControlBarListener listener;

        private ControlBar(final Context _parent, final ViewGroup _frame) {
            super(_parent, _frame, R.layout.game_bar);

            ViewKeys.ViewResolver res = ViewKeys.get(context);
            ViewKit.Node backLayout = ViewKit.find(context, root, R.id.groBar);
            backLayout.setBackground(res.getDrawableWithSuffix("game_bar", "w"));

            // The setting bar gets a null listener, so its menu choices act only through the bound
            // event and the activity, not through this bar.
            settingBar = SettingBarFactory.create(context, root).setListener(null);

            endingPage = EndingPageFactory.createEndingPage(context).setListener(new EndingPageFactory.EndingPage.ResultListener() {
                @Override
                public void onResult(final int _menuResult) {
                    // Results 0 and 1 count as success. For example, 1 gives isSuccess true and
                    // commits the result, while 2 gives false but still proceeds in handleResult.
                    boolean isSuccess = ValueChecker.of(_menuResult).isAny(0, 1);
                    handleResult(_menuResult, isSuccess);
                }
            });

            scoreBar = ScoreBarFactory.create(context, root);
        }

        private void notifyListener(final int _menuResult) {
            if (listener != null) listener.onAction(_menuResult);
        }

        private void handleResult(final int _menuResult, boolean isSuccess) {
            // a success or result 2 continues the game; any other result closes it
            if (isSuccess) {
                event.result().commit();
            } else if (_menuResult != 2) {
                // The early return means a result such as 3 closes the activity without ever
                // calling proceed.
                ActNav.of(context).activity().finish();
                return;
            }
            event.proceed();
        }

        public void pauseBar() {
            settingBar.openMenu();
        }

        public void show() {
        }

        public void hide() {
        }

        public ControlBar setListener(final ControlBarListener _listener) {
            listener = _listener;
            return this;
        }

        public void bindEvent(final com.solvetro.event.GameEvents.Event _state) {
            event = _state;
            if (event.isState(com.solvetro.alpha.StateType.Create)) {
                scoreBar.refreshScore();
            } else if (event.isState(com.solvetro.alpha.StateType.Start)) {
                endingPage.show();
            } else if (event.isState(com.solvetro.alpha.StateType.EndTime, com.solvetro.alpha.StateType.EndFail, com.solvetro.alpha.StateType.EndClear)) {
                scoreBar.bindEvent(event);

                if (event.isState(com.solvetro.alpha.StateType.EndClear)) {
                    com.brivodor.sound.SoundManager.get(context).playClear();
                    event.result().save(true);
                } else {
                    com.brivodor.sound.SoundManager.get(context).playFail();
                    event.result().save(false);
                }

                // The sound and the saved result come first. The ending page then slides in after
                // twice the configured event delay, so a delay of 0.5 gives 1.0.
                endingPage.bindResult(false).animateInDelayed(com.solvetro.event.EventConfig.get(context).getDelay() * 2.0);
            }
            // These calls run for every state, including states that matched no branch above.
            // StageBar and ResetBar are created anew on each call and are not kept in fields.
            settingBar.bindEvent(_state);
            StageBarFactory.create(context, root).bindEvent(_state);
            scoreBar.bindEvent(_state);
            ResetBarFactory.create(context, root).bindEvent(_state);
        }
    }
}
