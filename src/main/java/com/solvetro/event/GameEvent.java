/*
 * Declares the narrow views of the round's event used by the panels. EventLink implements State,
 * so every call lands on the one link object; Listener is an empty marker.
 */
package com.solvetro.event;

import com.lib.fram.animator.Animators;
import com.solvetro.alpha.GameBase;
import com.solvetro.alpha.Phase;

import java.util.ArrayList;

/**
 * Names of the round's event (EventManager.EventLink) as the actgro panels see it.
 */
public final class GameEvent {
    private GameEvent() { }

    public interface State {
        /**
         * True when any listed Phase has the current state's constant name.
         */
        boolean is(Phase... phases);

        void next();

        void begin();

        void onAnimationEnd();

        /** Animation set 0 after bind, 1 retry, 2 touch up, 3 end; never null. */
        ArrayList<Animators.Builder> getAnimations(int set);

        GameBase getStage();
    }

    /** Listener type taken by StageTabView.setEventListener. */
    public interface Listener {
    }
}
