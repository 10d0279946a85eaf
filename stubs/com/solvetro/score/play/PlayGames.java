// Stand-in for Google Play Games Services (sign-in and leaderboards), which this build cannot
// reach. The service is there but nobody is ever signed in: sign-in answers "not signed in" and
// scores are accepted only for a signed-in player, so none is sent.
package com.solvetro.score.play;

import android.content.Context;

public class PlayGames {
    /** Sign-in results. */
    public static final int SIGNED_IN = 1;
    public static final int NOT_SIGNED_IN = 0;

    private PlayGames() {
    }

    public static PlayGames get(Context context) {
        return new PlayGames();
    }

    /** Whether the Play Games service is on this device. */
    public boolean isAvailable() {
        return true;
    }

    public boolean isSignedIn() {
        return false;
    }

    /** Tries to sign the player in; the answer is always NOT_SIGNED_IN. */
    public void signIn(SignInListener listener) {
        if (listener != null) listener.onSignIn(isSignedIn() ? SIGNED_IN : NOT_SIGNED_IN);
    }

    /** Posts a score to a leaderboard; false (nothing sent) while not signed in. */
    public boolean submitScore(String leaderboard, long score) {
        return isSignedIn();
    }

    public interface SignInListener {
        void onSignIn(int result);
    }
}
