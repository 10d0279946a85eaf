/*
 * Stage label on the game bar. bindEvent stores the event and shows the stage store's current
 * stage number, so stage 4 shows "St.4". With the debug flag on, tapping the label starts the
 * stage activity through start(1); otherwise the label has no tap action. ControlBar creates a
 * fresh StageBar on every bindEvent call, so the label is set up again each time.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.lib.with.util.ActNav;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;
import com.obraro.StageAct;

public class StageBarFactory {
    private StageBarFactory() { }

    public static StageBar create(final Context _parent, final ViewGroup _frame) { return new StageBar(_parent, _frame); }

    public static class StageBar extends com.lib.view.views.BarView {
        public interface StageBarListener {
            void onAction(int action);
        }
        StageBarListener listener;

        com.solvetro.event.GameEvents.Event event;

        ViewKit.Node stageView;
        private StageBar(final Context _parent, final ViewGroup _frame) {
            super(_parent, _frame, R.layout.game_bar);
            ViewKeys.ViewResolver res = ViewKeys.get(_parent);
            stageView = ViewKit.find(_parent, _frame, R.id.groStage).setTextColor(res.getIdWithSuffix("theme_text", "b"));

            // The flag is read once here, so changing it later does not add or remove the tap on
            // an existing bar.
            if (com.base.cont.Flags.debugMode) stageView.setOnClick(new ViewKit.Node.ClickListener() {
                @Override public void onClick() {
                    ActNav.to(_parent, StageAct.class).start(1);
                }
            });

            ThemeApplier.get(_parent).apply(stageView);
        }

        private void notifyListener(final int _menuResult) {
            if (listener != null) listener.onAction(_menuResult);
        }

        public StageBar setListener(final StageBarListener _listener) {
            listener = _listener;
            return this;
        }

        public StageBar bindEvent(final com.solvetro.event.GameEvents.Event _bind) {
            event = _bind;
            stageView.setText("St." + com.solvetro.score.StageStore.get(context).current().number());
            return this;
        }
    }
}
