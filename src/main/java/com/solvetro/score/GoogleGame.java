/*
 * Wraps sign-in and leaderboard score submission on the PlayGames helper, with a new wrapper per
 * call. Submissions are dropped while Flags.debugMode is set; sign-in and the availability check
 * are not affected.
 */
package com.solvetro.score;

import android.content.Context;

import com.base.cont.Flags;
import com.solvetro.score.play.PlayGames;

/**
 * The link to Google Play Games: sign-in and leaderboard scores (through the PlayGames
 * stand-in). Nothing is sent while debug mode is on.
 */
public class GoogleGame {
    /** Leaderboard names by board number, e.g. board 3 is "leaderboard_3". */
    static final String BOARD_PREFIX = "leaderboard_";

    private final Context context;

    private GoogleGame(Context context) {
        this.context = context;
    }

    public static GoogleGame of(Context context) {
        return new GoogleGame(context);
    }

    /** Whether Play Games can be reached on this device. */
    public boolean canConnect() {
        return PlayGames.get(context).isAvailable();
    }

    /** Signs in; the listener hears PlayGames.SIGNED_IN (1) or NOT_SIGNED_IN (0). */
    public void connect(Client.OnConnect listener) {
        // The sign-in result is passed on unchanged; a null listener is allowed and hears nothing.
        PlayGames.get(context).signIn(result -> {
            if (listener != null) listener.onConnect(result);
        });
    }

    public void submitScore(int board, int score) {
        if (Flags.debugMode) return;
        PlayGames.get(context).submitScore(BOARD_PREFIX + board, score);
    }

    public static final class Client {
        /**
         * Client only groups the OnConnect callback type and cannot be instantiated.
         */
        private Client() {
        }

        public interface OnConnect {
            void onConnect(int resultType);
        }
    }
}
