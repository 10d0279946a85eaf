/*
 * Declares the two interfaces the board views use. EventLink implements both, so the pairs proceed
 * and next, isState and is, and getStage and getGame act on the same state and stage.
 */
package com.solvetro.event;

import com.solvetro.alpha.GameBase;
import com.solvetro.alpha.GamePhase;
import com.solvetro.alpha.GameState;

/**
 * Names of the round's event (EventManager.EventLink) as the grid, the hint bar and the actgro
 * bodies see it.
 */
public final class GameFlow {
    private GameFlow() { }

    public interface Controller {
        boolean isState(GameState... states);

        void proceed();

        /** Offers a tap on cell index to the board; true when the board took it. */
        boolean check(int index);

        GameBase getStage();

        /** Called after a match; ends the round once the answer is spelled. */
        void onMatched();

        /**
         * EventLink ends the round with EndClear when the answer is spelled and EndFail otherwise,
         * and does nothing once the round has ended.
         */
        void finish();

        /** True while the player may tap cells (UserInput). */
        boolean canInput();
    }

    public interface State {
        boolean is(GamePhase... phases);

        void next();

        void finish();

        boolean isTouchable();

        GameBase getGame();
    }
}
