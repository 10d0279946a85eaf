/*
 * Hosts the game body and routes each game state to its grid and hint bar children. bindState
 * stores the state and does per-state setup. It then always passes the state to gridBody.onEvent
 * and hintBar.bind. For the Create state it builds a start button whose handleAction(2) reports
 * synchronously, which reaches forwardEvent and advances the stored state before those two calls
 * run.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.alpha.EventState;
import com.solvetro.event.GameEvents;
import com.lib.view.views.BodyView;
import com.mcu.game.cho.choice.free.R;

public class GamePageFactory {
    private GamePageFactory() {
    }

    public static GameView createGamePage(Context context, ViewGroup parent) {
        return new GameView(context, parent);
    }

    public static class GameView extends BodyView {
        GridBodyFactory.GridBodyView gridBody;
        HintBarFactory2.HintBarView hintBar;
        GameEvents.State state;
        GameListener listener;

        public interface GameListener {
            public void onResult(int action);
        }

        private GameView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body_0center);
            gridBody = GridBodyFactory.create(this.context, this.parent);
            hintBar = HintBarFactory2.create(this.context, this.parent);
        } //GameView

        private void notifyResult(int action) {
            if (listener != null) listener.onResult(action);
        } //notifyResult

        /**
         * Advances the state stored by bindState, whatever the action code is. It is reached only
         * from the start button listener set up in bindState, after state has been assigned.
         */
        private void forwardEvent(int action) {
            state.advance();
        } //forwardEvent

        private static void onGridSelect(int rc) {
        }//onGridSelect

        private static void onHintSelect(int rc) {
        }//onHintSelect

        public GameView setListener(GameListener listener) {
            this.listener = listener;
            return this;
        } //setListener

        public void pauseScene() {
        }//pauseScene

        public void resumeScene() {
        }//resumeScene

        /**
         * state must not be null, because is() is called on it immediately.
         */
        public void bindState(GameEvents.State state) {
            this.state = state;
            if (this.state.is(EventState.Create)) {
                // setListener must come before handleAction, because action 2 notifies
                // synchronously. In the reverse order the notification would fire with no listener
                // and the state would not advance.
                StartButtonFactory.createStartButton(context, parent).setListener(new StartButtonFactory.StartButtonView.StartListener() {
                    @Override
                    public void onAction(int action) {
                        forwardEvent(action);
                    }
                }).handleAction(2);
            } else if (this.state.is(EventState.Start)) {
                // Grid and hint listeners are attached only in the Start state.
                gridBody.bind(this.state, new GridBodyFactory.GridBodyView.GridSelectListener() {
                    @Override
                    public void onSelect(int rc) {
                        onGridSelect(rc);
                    } // onSelect
                });
                hintBar.setListener(new HintBarFactory2.HintBarView.HintListener() {
                    @Override
                    public void onSelect(int rc) {
                        onHintSelect(rc);
                    } //onSelect
                });
            } else if (this.state.is(EventState.UserInput)  || this.state.is(EventState.EndTime)
                    || this.state.is(EventState.EndFail)) {
                //do nothing
            } else if (this.state.is(EventState.EndClear)) {
                //do nothing
            } //if
            // This runs for every state, including after the Create branch has advanced it.
            gridBody.onEvent(this.state);
            hintBar.bind(this.state);
        }//bindState
    }
} //GamePageFactory
