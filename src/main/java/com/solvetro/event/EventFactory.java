/*
 * Builds a GameEvent whose name joins a stage record's group and stage numbers. The factory is a
 * lazily created singleton and keeps no state of its own.
 */
package com.solvetro.event;

import android.content.Context;

import com.base.data.GameDatabase;

/**
 * Makes the named event of a stage record (GameView keeps it as its event name).
 */
public final class EventFactory {
    private static EventFactory instance;

    private EventFactory() { }

    /**
     * The context is not used; the first call creates the instance and every later call returns
     * that same one.
     */
    public static EventFactory getInstance(Context context) {
        if (instance == null) {
            instance = new EventFactory();
        }
        return instance;
    }

    public GameEvent create(GameDatabase.GameRecord record) {
        // The group number comes from record.getGame(), and the stage number follows it.
        return new GameEvent("stage_" + record.getGame() + "_" + record.getStage());
    }

    public static final class GameEvent {
        private final String name;

        private GameEvent(String name) {
            this.name = name;
        }

        /** For example "stage_2_15" for group 2, stage 15. */
        public String getName() {
            return name;
        }
    }
}
