/*
 * The seven round states again; EventLink.is(GamePhase...) matches the current state against any
 * of them by constant name.
 */
package com.solvetro.alpha;

/**
 * The round's state set under another name (see {@link GameState}); Java enums cannot alias, so
 * the constants are repeated and the event matches them by name.
 */
public enum GamePhase {
    Create, Start, UserInput, GameHint, EndClear, EndFail, EndTime
}
