/*
 * Score label on the game bar. bindEvent stores the event and writes the score store's total as
 * text, so a total of 120 shows "Score: 120". The constructor registers a rank watcher, and each
 * rank notice re-runs bindEvent with the last stored event. refreshScore asks the watcher to
 * refresh, which ControlBar does on the Create state.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.data.RankDatabase;
import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class ScoreBarFactory {
    private ScoreBarFactory() { }

    public static ScoreBar create(final Context _parent, final ViewGroup _frame) { return new ScoreBar(_parent, _frame); }

    public static class ScoreBar extends com.lib.view.views.BarView {
        public interface ScoreBarListener {
            void onAction(int action);
        }
        ScoreBarListener listener;

        com.solvetro.event.GameEvents.Event event;

        ViewKit.Node scoreView;
        com.solvetro.score.RankWatcher.Watcher scoreWatcher;
        private ScoreBar(final Context _parent, final ViewGroup _frame) {
            super(_parent, _frame, R.layout.game_bar);
            ViewKeys.ViewResolver res = ViewKeys.get(_parent);
            scoreView = ViewKit.find(_parent, _frame, R.id.groScore).setTextColor(res.getIdWithSuffix("theme_text", "b"));

            scoreWatcher = com.solvetro.score.RankWatcher.with(_parent).listen(new com.solvetro.score.RankWatcher.Watcher.RankListener() {
                @Override
                public void onRank(int _place, RankDatabase.RankRecord _record) {
                    // The place and record are ignored, and the text is rebuilt from the score
                    // store's total.
                    bindEvent(event);
                }
            });

            ThemeApplier.get(_parent).apply(scoreView);
        }

        private void notifyListener(final int _menuResult) {
            if (listener != null) listener.onAction(_menuResult);
        }

        public ScoreBar setListener(final ScoreBarListener _listener) {
            listener = _listener;
            return this;
        }

        public ScoreBar bindEvent(final com.solvetro.event.GameEvents.Event _bind) {
            event = _bind;
            // The event is not read here, so a rank notice that arrives before any bind still
            // updates the text.
            scoreView.setText("Score: " + com.solvetro.score.ScoreStore.get(context).total());
            return this;
        }

        public ScoreBar refreshScore() {
            scoreWatcher.refresh();
            return this;
        }
    }
}
