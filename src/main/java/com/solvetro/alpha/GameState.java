/*
 * Lists the seven round states; EventLink stores its current state as this type and converts a
 * StateType to it with valueOf on the constant name.
 */
package com.solvetro.alpha;

/**
 * The states of one round. The round's event keeps its state as one of these; StateType,
 * EventState, Phase, GamePhase and GameAction name the same set, and the event compares them by
 * constant name.
 */
public enum GameState {
    Create, Start, UserInput, GameHint, EndClear, EndFail, EndTime
}
