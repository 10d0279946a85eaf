/*
 * Owns the game fragment and the event link that drives it. createView builds the fragment, and
 * the fragment's createBody later creates the GameBody. startEvent then starts the event manager
 * on that body once and keeps the returned link. Back, pause and resume are passed to the body
 * only after the link exists, so calls made before startEvent do nothing. GameBody holds the
 * typing view, the control bar and the game page, and it sends each bound event on to the bar and
 * the page.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.alpha.TextTyping;
import com.mcu.game.cho.choice.free.R;

public class GameController extends com.lib.frag.parent.FragController {
    GameFragment fragment;

    public GameController(final Context _context) {
        super(_context);
    }

    @Override
    public void onCreated(final Bundle _saved) {
        com.solvetro.score.ScoreSession.get(context).setTarget(null);
    }

    public void handleBack() {
        if (eventLink != null) {
            // Back does not leave the screen here. The body opens the settings menu through the
            // control bar's pauseBar.
            fragment.body.refresh();
        }
    }

    public void handlePause() {
        if (eventLink != null) {
            fragment.body.pauseAll();
        }
    }

    public void handleResume() {
        if (eventLink != null) {
            fragment.body.resumeAll();
        }
    }

    public com.lib.frag.parent.ParentFragment createView() {
        fragment = GameFragment.newInstance(context);
        return attach(fragment);
    }

    com.solvetro.event.EventManager.EventLink eventLink;

    public void startEvent() {
        // The null check makes repeated onStarted calls reuse the first link instead of starting
        // the event manager again. fragment.body must already exist, which means createBody has
        // already run.
        if (eventLink == null)
            eventLink = com.solvetro.event.EventManager.with(context).start(fragment.body);
    }

    public static class GameFragment extends com.lib.frag.parent.ParentFragment {
        public GameBodyFactory.GameBody body;

        public static GameFragment newInstance(final Context _context) {
            final GameFragment frag = new GameFragment();
            // createBody reads this context, so it must be set before the fragment inflates its
            // body.
            frag.context = _context;
            return frag;
        }

        @Override
        public View createBody(final LayoutInflater _inflater, final ViewGroup _group) {
            final View frameView = inflateBody(R.layout.a_body_linear);
            body = GameBodyFactory.create(context, frameView);
            return frameView;
        }
    }

    public static class GameBodyFactory {
        private GameBodyFactory() { }

        public static GameBody create(final Context _parent, final View _frame) { return new GameBody(_parent, _frame); }

        public static class GameBody extends com.lib.view.views.BodyView {
            TextTyping typing;
            ControlBarFactory.ControlBar bar;
            GamePageFactory.GameView gamePage;
            com.solvetro.event.GameEvents.Event event;
            private GameBody(final Context _parent, final View _frame) {
                super(_parent, _frame, R.layout.game);
                setMode(1);

                typing = root.findViewById(R.id.textTyping);

                // Both listeners are empty, so the bar's and the page's actions have no effect at
                // this level.
                bar = ControlBarFactory.create(_parent, root).setListener(new ControlBarFactory.ControlBar.ControlBarListener() {
                    @Override public void onAction(final int _menuResult) {
                    }
                });

                gamePage = GamePageFactory.createGamePage(_parent, root).setListener(new GamePageFactory.GameView.GameListener() {
                    @Override
                    public void onResult(final int _menuResult) {
                    }
                });
            }

            public void refresh() {
                bar.pauseBar();
            }

            public void pauseAll() {
                // Pausing stops the music, shows the bar and pauses the scene, and resumeAll
                // reverses the same three steps in the same order.
                com.brivodor.sound.SoundManager.get(context).pauseMusic();

                bar.show();
                gamePage.pauseScene();
            }

            public void resumeAll() {
                com.brivodor.sound.SoundManager.get(context).resumeMusic();

                bar.hide();
                gamePage.resumeScene();
            }

            public void bindEvent(final com.solvetro.event.GameEvents.Event _state) {
                event = _state;
                // The bar is bound before the game page, so the bar's child bars see each new
                // state first.
                bar.bindEvent(_state);
                gamePage.bindState(_state);
            }

            public void reset() {
            }

            public TextTyping getTyping() { return typing; }
        }
    }
}
