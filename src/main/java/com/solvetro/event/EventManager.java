/*
 * Drives one round of a stage. start builds an EventLink, which loads the current stage through
 * GameViewFactory and posts each state change to the body's bindEvent on the main thread. Views
 * reach the same link through several interfaces: they advance it with proceed or its aliases, end
 * it with finish, onMatched or changeState, and query the board through check and getAnimations.
 * Result belongs to the link and turns the outcome into a saved score, gold and the next current
 * stage in ScoreBook.
 */
package com.solvetro.event;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.lib.fram.animator.Animations;
import com.lib.fram.animator.Animators;
import com.solvetro.act.GameController;
import com.solvetro.alpha.EventState;
import com.solvetro.alpha.GameBase;
import com.solvetro.alpha.GamePhase;
import com.solvetro.alpha.GameState;
import com.solvetro.alpha.Phase;
import com.solvetro.alpha.StateType;
import com.solvetro.game.GameViewFactory;
import com.solvetro.score.GoldStore;
import com.solvetro.score.Results;
import com.solvetro.score.ScoreBook;
import com.solvetro.score.ScoreManager;
import com.solvetro.score.ScoreStore;

import java.util.ArrayList;

/**
 * Starts a round on a game body: with(ctx).start(body) loads the current stage and hands every
 * state of the round to body.bindEvent, posted on the main thread.
 */
public final class EventManager {
    /** Score of a cleared stage before hint penalties; a stage's best is kept in 0..100. */
    private static final int CLEAR_SCORE = 100;

    private final Context context;

    private EventManager(Context context) {
        this.context = context;
    }

    public static EventManager with(Context context) {
        return new EventManager(context);
    }

    /**
     * The returned link has already entered Create and posted its first bind, so the body receives
     * it through bindEvent even if the caller drops the return value.
     */
    public EventLink start(GameController.GameBodyFactory.GameBody body) {
        EventLink link = new EventLink(context, body);
        link.beginRound();
        return link;
    }

    /**
     * The round's event: one object that the screen reaches as GameEvents.Event / State,
     * GameFlow.Controller / State and GameEvent.State.
     * <p>
     * Its state changes at once when a caller advances it (so views bound later in the same pass
     * already see the new state, as GamePageFactory relies on for Create); each change then posts
     * body.bindEvent(this) on the main thread.
     * Create → Start → UserInput (proceed keeps UserInput and rebinds, GameHint returns to it) →
     * EndClear / EndFail / EndTime; proceed from an end state starts a new round on the current
     * stage.
     */
    public static final class EventLink implements GameEvents.Event, GameFlow.State, GameEvent.State {
        private final Context context;
        private final GameController.GameBodyFactory.GameBody body;
        /**
         * Bound to the main looper, so bindEvent runs on the main thread whichever thread changed
         * the state.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Made once per link and kept across new rounds; it reads the stage from the link at call
         * time, so it always works on the stage now loaded.
         */
        private final Result result = new Result(this);
        private GameBase stage;
        private GameState state = GameState.Create;
        /**
         * Once set, it stays set: moveTo and proceed do nothing, canInput is false and pending
         * binds are dropped.
         */
        private boolean released;
        /**
         * Numbers each state change, and a posted bind runs only while its number is still the
         * latest. Example: Create then Start in one pass post 1 and 2; when post 1 runs, changes
         * is 2, so only post 2 binds, and it sees Start.
         */
        private int changes;

        private EventLink(Context context, GameController.GameBodyFactory.GameBody body) {
            this.context = context;
            this.body = body;
        }

        /** Loads the current stage and starts at Create. */
        void beginRound() {
            // A fresh view is created and initialized each round, so a round started after an end
            // state reloads whatever stage is current then.
            GameViewFactory.GameView view = GameViewFactory.createView(context);
            view.initialize();
            stage = view;
            // The stage is assigned before moveTo, so every bind finds it loaded. If initialize
            // throws, the previous stage and state stay as they were.
            moveTo(GameState.Create);
        }

        /**
         * Only the newest pending post binds, so every bind sees the state it was posted for and
         * an end state reaches the body once.
         */
        private void moveTo(GameState next) {
            if (released) return;
            // The state is set before the post, so later calls in the same pass already act on it.
            state = next;
            final int posted = ++changes;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!released && posted == changes) body.bindEvent(EventLink.this);
                }
            });
        }

        private boolean isEnded() {
            return state == GameState.EndClear || state == GameState.EndFail || state == GameState.EndTime;
        }

        private boolean isCurrent(Enum<?> s) {
            // Comparing constant names lets the six parallel enums match one another; a null entry
            // never matches.
            return s != null && state.name().equals(s.name());
        }

        // ── state queries ──

        @Override
        public boolean isState(GameState... states) {
            for (GameState s : states) if (isCurrent(s)) return true;
            return false;
        }

        @Override
        public boolean isState(StateType... states) {
            for (StateType s : states) if (isCurrent(s)) return true;
            return false;
        }

        @Override
        public boolean is(EventState s) {
            return isCurrent(s);
        }

        @Override
        public boolean is(GamePhase... phases) {
            for (GamePhase s : phases) if (isCurrent(s)) return true;
            return false;
        }

        @Override
        public boolean is(Phase... phases) {
            for (Phase s : phases) if (isCurrent(s)) return true;
            return false;
        }

        @Override
        public boolean canInput() {
            // A released link refuses input even while its state is still UserInput.
            return !released && state == GameState.UserInput;
        }

        @Override
        public boolean isTouchable() {
            return canInput();
        }

        @Override
        public boolean canHint() {
            return canInput();
        }

        // ── moving on ──

        @Override
        public void proceed() {
            if (released) return;
            switch (state) {
                case Create:
                    moveTo(GameState.Start);
                    break;
                case Start:
                case UserInput:
                case GameHint:
                    moveTo(GameState.UserInput);
                    break;
                // Only end states reach this branch, so proceed after an end replays beginRound
                // and goes back to Create.
                default:
                    beginRound();
                    break;
            }
        }

        @Override
        public void advance() {
            proceed();
        }

        @Override
        public void next() {
            proceed();
        }

        @Override
        public void begin() {
            proceed();
        }

        /** A finished animation set moves the round on, except in an end state (the ending page does). */
        @Override
        public void onAnimationEnd() {
            if (!isEnded()) proceed();
        }

        /** An end state is entered once; later requests to end the round again are ignored. */
        @Override
        public void changeState(StateType s) {
            // StateType and GameState hold the same constant names, so valueOf finds a match for
            // every StateType constant.
            GameState next = GameState.valueOf(s.name());
            boolean toEnd = next == GameState.EndClear || next == GameState.EndFail || next == GameState.EndTime;
            // Only a repeated end is refused; a non-end target is always taken, even from an ended
            // round.
            if (toEnd && isEnded()) return;
            moveTo(next);
        }

        @Override
        public void useHint() {
            // A hint is entered only from UserInput on a live link; anywhere else the call does
            // nothing.
            if (canInput()) moveTo(GameState.GameHint);
        }

        @Override
        public void finish() {
            if (isEnded()) return;
            // The outcome is read from the board at this moment: a spelled answer gives EndClear,
            // anything else EndFail.
            moveTo(stage.isAllMatched() ? GameState.EndClear : GameState.EndFail);
        }

        @Override
        public void onMatched() {
            // Unlike finish, an unsolved board leaves the state as it is.
            if (!isEnded() && stage.isAllMatched()) moveTo(GameState.EndClear);
        }

        @Override
        public void release() {
            released = true;
            // The handler is private to this link, so a null token drops exactly this link's
            // pending binds.
            handler.removeCallbacksAndMessages(null);
        }

        // ── the stage ──

        @Override
        public boolean check(int index) {
            if (!canInput()) return false;
            return stage.hasMatch(index);
        }

        @Override
        public GameBase getStage() {
            return stage;
        }

        @Override
        public GameBase getGame() {
            return stage;
        }

        /** The stage's animation set; entries that are not Animators builders are left out. */
        @Override
        public ArrayList<Animators.Builder> getAnimations(int set) {
            ArrayList<Animators.Builder> list = new ArrayList<>();
            ArrayList<Animations.Animation> all = stage.getAnimations(set);
            // A null set becomes an empty list, which keeps GameEvent.State's never-null rule.
            if (all == null) return list;
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i) instanceof Animators.Builder) list.add((Animators.Builder) all.get(i));
            }
            return list;
        }

        @Override
        public Result result() {
            return result;
        }
    }

    /**
     * The outcome of a round: save keeps the stage's score and best, commit moves the current
     * stage on.
     */
    public static final class Result {
        private final EventLink event;

        private Result(EventLink event) {
            this.event = event;
        }

        /**
         * A clear scores CLEAR_SCORE plus the round's running score (hint penalties lower it),
         * kept within 0..CLEAR_SCORE; a fail scores 0. The score becomes the round's score and the
         * stage record's score when it beats the best; a clear also pays the round's gold.
         */
        public void save(boolean cleared) {
            int score = 0;
            if (cleared) {
                // Example: a running total of -30 gives 70, -150 gives -50 and is raised to 0, and
                // +20 gives 120 and is lowered to 100.
                score = CLEAR_SCORE + ScoreStore.get(event.context).total();
                score = Math.max(0, Math.min(CLEAR_SCORE, score));
            }
            // The round's score is set even when it does not beat the best; a fail sets it to 0.
            ScoreManager.getInstance(event.context).setScore(score);
            if (cleared) GoldStore.get(event.context).addGold(Results.get(event.context).getGold());
            GameDatabase.GameRecord record = event.stage.getRecord();
            // A tie writes nothing. With a best of 80, a score of 80 leaves everything alone,
            // while 90 updates the database row by id and the in-memory record.
            if (score > record.getBest()) {
                RecordStore.get(event.context).stages().updateScore(record.getId(), score);
                record.setScore(score);
            }
        }

        /**
         * Moves the current stage to the next stage of its group, or to the first stage of the
         * next group after the group's last one. After the very last stage it stays.
         */
        public void commit() {
            // beginRound loads the stage ScoreBook names as current, so the next round gets the
            // stage chosen here only if commit runs before it.
            GameDatabase.GameRecord record = event.stage.getRecord();
            int group = record.getGame();
            int next = nextStage(group, record.getStage());
            if (next > 0) {
                ScoreBook.get(event.context).setStage(group, next);
                return;
            }
            // Passing 0 as after skips the next group's stage-0 picture rows and takes its lowest
            // stage above 0.
            next = nextStage(group + 1, 0);
            if (next > 0) {
                ScoreBook.get(event.context).setGroup(group + 1);
                ScoreBook.get(event.context).setStage(group + 1, next);
            }
        }

        /** The lowest stage number above after in the group, or 0 when there is none. */
        private int nextStage(int group, int after) {
            ArrayList<GameDatabase.GameRecord> records = RecordStore.get(event.context).stages().byGroup(group);
            int next = 0;
            for (int i = 0; i < records.size(); i++) {
                int s = records.get(i).getStage();
                // A value of 0 means nothing found yet. The first stage above after is taken, and
                // smaller ones replace it; for example stages 0, 3, 5, 7 after 3 give 5.
                if (s > after && (next == 0 || s < next)) next = s;
            }
            return next;
        }
    }
}
