/*
 * Wraps a drawing canvas layout and keeps the current game state that drives it. Each canvas touch
 * is shown as a toast and, while the state allows touches, passed to the listener with its id and
 * point. applyState stores the state and reacts by phase: it clears the canvas on Create and
 * advances straight past GameHint. applyStroke draws a stroke's path and paint, then finishes or
 * advances the same state. Both rely on applyState having set state first.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.alpha.GamePhase;
import com.solvetro.event.GameFlow;
import com.lib.view.drawnew.DrawPoint;
import com.lib.view.drawnew.Strokes;
import com.lib.view.drawnew.ViewDraw;
import com.lib.view.views.BaseLayout;
import com.lib.with.vtil.Toaster;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

public class DrawBody {
    private DrawBody() {
    }
    public static DrawView create(Context c, ViewGroup p) {
        return new DrawView(c, p);
    }

    public static class DrawView extends BaseLayout {

        DrawListener listener;

        ViewFinder.Handle clearBtn;
        ViewDraw canvas;
        GameFlow.State state;

        private DrawView(final Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_draw);

            canvas = (ViewDraw) p.findViewById(R.id.viewDraw);
            // The lambda captures the constructor's context so that handleTouch can show its
            // toast.
            canvas.setOnDraw((id, dp) -> handleTouch(c, id, dp));
        }

        private void applyStroke(Strokes.Stroke sk) {
            canvas.setPath(sk.getPath());
            canvas.setPaint(sk.getPaint());

            // Completion is checked after the path and paint are set, so the last stroke is drawn
            // before finish runs.
            if (state.getGame().isComplete()) {
                state.finish();
            } else {
                state.next();
            }
        }

        private void dispatchTouch(int id,DrawPoint dp) {
            if (listener != null) {
                listener.onTouch(id,dp);
            }
        }

        private void handleTouch(Context c, int id,DrawPoint dp) {
            Toaster.make(c, "down0move1up2: "+id+" x:"+dp.getX()+" y:"+dp.getY()
                    +" x:"+dp.getEndX()+" y:"+dp.getEndY())
                    .show();

            // A touch outside a touchable state still shows the toast, but the listener never
            // hears of it.
            if (state.isTouchable()) {
                dispatchTouch(id,dp);
            }
        }

        public DrawView setListener(DrawListener l) {
            listener = l;
            return this;
        }

        public DrawView applyState(GameFlow.State st) {
            state = st;
            if (state.is(GamePhase.Create)) {
                // Nulling both path and paint on Create gives the new round a blank canvas; Start
                // and UserInput only record the state.
                canvas.setPath(null);
                canvas.setPaint(null);
            } else if (state.is(GamePhase.Start)) {

            } else if (state.is(GamePhase.UserInput)) {

            } else if (state.is(GamePhase.GameHint)) {
                // GameHint moves the state on at once, so this view shows no hint of its own.
                state.next();
            }
            return this;
        }

        public interface DrawListener {
            void onTouch(int id,DrawPoint dp);
        }

    }
}
