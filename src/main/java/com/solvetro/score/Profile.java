/*
 * Finds the activity behind a context and reads the game mode from the intent that started it,
 * wrapping the mode in a Game value; nothing is stored.
 */
package com.solvetro.score;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * The player's current game: the mode the game screen was started with (int extra "mode" of the
 * activity's intent, which ActStarter.startWithMode / Navigator.setMode put there).
 */
public class Profile {
    static final String EXTRA_MODE = "mode";

    private final Context context;

    private Profile(Context context) {
        this.context = context;
    }

    public static Profile get(Context context) {
        return new Profile(context);
    }

    public Game getGame() {
        Context c = context;
        // Unwraps wrappers until an Activity is reached; an Activity is itself a ContextWrapper,
        // so the second test is what stops the loop there.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // The mode stays 0 when the chain ends without an Activity, for example at an application
        // context, or when the intent is null.
        int mode = 0;
        if (c instanceof Activity && ((Activity) c).getIntent() != null) {
            mode = ((Activity) c).getIntent().getIntExtra(EXTRA_MODE, 0);
        }
        return new Game(mode);
    }

    public static class Game {
        private final int mode;

        Game(int mode) {
            this.mode = mode;
        }

        /** The game mode, 0 when the screen was started without one. */
        public int getMode() {
            return mode;
        }
    }
}
