/*
 * Reset button on the game bar. A tap forces the bound event into the EndFail state, then reports
 * action 0 to the listener. bindEvent only stores the event. It must run before the first tap,
 * because the click handler uses the event without a null check. ControlBar creates a new ResetBar
 * on each of its bindEvent calls.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class ResetBarFactory {
    private ResetBarFactory() { }

    public static ResetBar create(final Context _parent, final ViewGroup _frame) { return new ResetBar(_parent, _frame); }

    public static class ResetBar extends com.lib.view.views.BarView {
        public interface ResetBarListener {
            void onAction(int action);
        }
        ResetBarListener listener;

        com.solvetro.event.GameEvents.Event event;

        ViewKit.Node resetView;
        private ResetBar(final Context _parent, final ViewGroup _frame) {
            super(_parent, _frame, R.layout.game_bar);
            resetView = ViewKit.find(_parent, _frame, R.id.groReset).setOnClick(new ViewKit.Node.ClickListener() {
                @Override public void onClick() {
                    // The state changes before the listener is called, so a listener sees the
                    // event already in EndFail.
                    event.changeState(com.solvetro.alpha.StateType.EndFail);
                    notifyListener(0);
                }
            }).setImage(ViewKeys.get(_parent).getDrawableWithSuffix("game_bar_reset", "b"));

            ThemeApplier.get(_parent).apply(resetView);
        }

        private void notifyListener(final int _menuResult) {
            if (listener != null) listener.onAction(_menuResult);
        }

        public ResetBar setListener(final ResetBarListener _listener) {
            listener = _listener;
            return this;
        }

        public ResetBar bindEvent(final com.solvetro.event.GameEvents.Event _bind) {
            event = _bind;
            return this;
        }
    }
}
