/*
 * Runs one puzzle round on top of GameBase. initialize builds the layout and event from the
 * inherited record, takes the layout's cards, lines and hint settings, strips the centres, resets
 * the score to 0 and sets the level. initialize must run before the other methods, because they
 * read those fields. Taps go through hasMatch to the lines, while isComplete and removeName pass
 * straight to the layout.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.GridBodyFactory.GridCellView;
import com.solvetro.act.HintBarFactory2.HintData;
import com.solvetro.alpha.GameAction;
import com.solvetro.alpha.GameBase;
import com.solvetro.event.EventFactory;
import com.solvetro.score.LevelTracker;
import com.solvetro.score.ScoreManager;
import com.lib.fram.animator.Animations;

import java.util.ArrayList;

public class GameViewFactory {
    private GameViewFactory() { }

    public static GameView createView(Context context) {
        return new GameView(context);
    }

    public static class GameView extends GameBase {
        BoardLayoutFactory.BoardLayout layout;
        ArrayList<BoardLayoutFactory.BoardLine> lines;
        ArrayList<GridCellView> cards;
        EventFactory.GameEvent event;
        HintData settings;
        GameCallback listener;

        private GameView(Context context) {
            super(context);
        }

        /**
         * Does nothing while no callback is set.
         */
        private void notifyListener(GameAction event) {
            if(listener != null) {
                listener.onAction(event);
            }
        }

        @Override
        public void initialize() {
            super.initialize();
            layout = BoardLayoutFactory.getBoardLayout().setup(context, record.getRows(), record.getCols(), record);
            event = EventFactory.getInstance(context).create(record);
            cards = layout.getCards();
            lines = layout.getLines();
            settings = layout.getSettings();
            // setup writes the whole answer into the centres; strip them to their first letters.
            refreshLines();
            ScoreManager.getInstance(context).setScore(0);
            LevelTracker.getInstance(context).setLevel(1, 2);
        }

        /**
         * Returns this, so the call can be chained after createView.
         */
        public GameView setListener(GameCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Every card is offered to every line, but clearSelection acts only on a line's own
         * centre, so each centre is reset once. The cost grows as lines times cards.
         */
        public void refreshLines() {
            for (int i = 0; i < lines.size(); i++) {
                for (int j = 0; j < cards.size(); j++) {
                    lines.get(i).clearSelection(context, cards.get(j));
                }
            }
        }

        public ArrayList<Animations.Animation> getAnimations(int index) {
            return null;
        }

        /**
         * Offers the card at index to each line in order and stops at the first line that handles
         * it. index must be a valid position in cards.
         */
        public boolean hasMatch(int index) {
            for(int i = 0; i < lines.size(); i++) {
                if (lines.get(i).handleTap(context, cards.get(index))) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Counts the companion words still left; removeName lowers the count by one when the
         * current centres match one of them.
         */
        public int getNameCount() {
            return layout.getNames().size();
        }

        public ArrayList<GridCellView> getCards() {
            return cards;
        }

        public String getEventName() {
            return event.getName();
        }

        public HintData getSettings() {
            return settings;
        }

        public boolean isComplete() {
            return layout.isAnswerCorrect();
        }

        public boolean removeName() {
            return layout.removeMatchingName();
        }

        public interface GameCallback {
            void onAction(GameAction event);
        }
    }
}
