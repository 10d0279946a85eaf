/*
 * Hint button on the game bar. When the bound event allows a hint, a tap asks the hint-use helper
 * to spend one hint. If the helper returns 0, the hint is marked used on the event and action 1
 * goes to the listener. bindEvent must run before any tap, since the tap reads the event, and it
 * refreshes the button text from item 1's count.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class HintBarFactory {
    private HintBarFactory() { }

    public static HintBar create(final Context _parent, final ViewGroup _frame) { return new HintBar(_parent, _frame); }

    public static class HintBar extends com.lib.view.views.BarView {
        public interface HintBarListener {
            void onAction(int action);
        }
        HintBarListener listener;

        /**
         * Reset to false on each Create state and passed to every hint-use call.
         */
        boolean hintShown;
        com.solvetro.event.GameEvents.Event event;

        ViewKit.Node hintView;
        private HintBar(final Context _parent, final ViewGroup _frame) {
            super(_parent, _frame, R.layout.game_bar);

            // The view is looked up in the frame passed in, not in this bar's own root.
            hintView = ViewKit.find(_parent, _frame, R.id.groHint).setOnClick(new ViewKit.Node.ClickListener() {
                @Override public void onClick() {
                    if (event.canHint()) {
                        com.solvetro.score.HintUse.with(_parent).use(1, true, hintShown, new com.solvetro.score.HintUse.Task.Callback() {
                            @Override public void onResult(final int result) {
                                // Any result other than 0 leaves both the event and the listener
                                // untouched.
                                if (result == 0) {
                                    event.useHint();
                                    notifyListener(1);
                                }
                            }
                        });
                    }
                }
            }).setTextColor(ViewKeys.get(_parent).getIdWithSuffix("theme_text", "b")).setSideIcon(ViewKeys.get(_parent).getDrawableWithSuffix("game_bar_hint", "b"));

            ThemeApplier.get(_parent).apply(hintView);
        }

        private void notifyListener(final int _menuResult) {
            if (listener != null) listener.onAction(_menuResult);
        }

        public HintBar setListener(final HintBarListener _listener) {
            listener = _listener;
            return this;
        }

        public HintBar bindEvent(final com.solvetro.event.GameEvents.Event _bind) {
            event = _bind;
            if (event.isState(com.solvetro.alpha.StateType.Create)) {
                hintShown = false;
            }

            com.solvetro.score.ItemStore.Item hintItem = com.solvetro.score.ItemStore.get(context).item(1);
            // Item 1 with a count of 3 shows "x3", and a count of 0 shows "+".
            if (hintItem.count() > 0)
                hintView.setText("x" + hintItem.count());
            else
                hintView.setText("+");
            return this;
        }
    }
}
