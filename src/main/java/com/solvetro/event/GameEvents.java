/*
 * Declares the interfaces through which the game body drives the round. EventLink implements Event
 * and, through the extends chain, State and GameFlow.Controller too, so one object answers all
 * three.
 */
package com.solvetro.event;

import com.solvetro.alpha.EventState;
import com.solvetro.alpha.StateType;

/**
 * Names of the round's event (EventManager.EventLink) as the game body, its bars and the game
 * page see it. An Event is a State, and a State is a GameFlow.Controller.
 */
public final class GameEvents {
    private GameEvents() { }

    public interface State extends GameFlow.Controller {
        boolean is(EventState state);

        void advance();
    }

    public interface Event extends State {
        boolean isState(StateType... states);

        /**
         * EventLink ignores a request to end a round that has already ended.
         */
        void changeState(StateType state);

        /** Stops the event: no further state reaches the body. */
        void release();

        boolean canHint();

        void useHint();

        EventManager.Result result();
    }
}
