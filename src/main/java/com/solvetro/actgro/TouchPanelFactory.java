/*
 * Builds the game_body_touch panel around a ViewTouch view and passes its touch events to one
 * listener. The constructor casts the viewDrawTouch view and routes each (type, r) pair through
 * forwardTouch to notifyListener; with no listener set, events are dropped.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.GameEvent;
import com.lib.view.drawnew.TouchInfo;
import com.lib.view.drawnew.ViewTouch;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.Toasts;
import com.mcu.game.cho.choice.free.R;

/**
 * TouchPanelFactory — touch overlay from game_body_touch.
 */
public class TouchPanelFactory {

    private TouchPanelFactory() {}

    public static TouchPanel create(Context context, ViewGroup group) {
        return new TouchPanel(context, group);
    }

    public static class TouchPanel extends BasePanel {

        TouchListener listener;
        GameEvent.State state;
        ViewTouch touchView;

        private TouchPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_touch);
            // The cast requires the layout's viewDrawTouch to be a ViewTouch, otherwise
            // construction throws ClassCastException.
            touchView = (ViewTouch) group.findViewById(R.id.viewDrawTouch);
            touchView.setListener(
                    (type, r) -> forwardTouch(type, r));
        }

        public interface TouchListener {
            void onTouch(int type, TouchInfo r);
        }
        private void notifyListener(int type, TouchInfo r) {
            if (listener != null) listener.onTouch(type, r);
        }

        private void forwardTouch(
                int type, TouchInfo r) {
            notifyListener(type, r);
        }

        /**
         * Shows the touch type with the down and current coordinates as a toast.
         */
        private void logTouch(Context context,
                              int type, TouchInfo r) {
            String info = "down0move1up2: " + type
                    + " x:" + r.getDownX()
                    + " y:" + r.getDownY()
                    + " x:" + r.getX()
                    + " y:" + r.getY();
            Toasts.make(context, info).show();
        }

        public TouchPanel setListener(TouchListener listener) {
            this.listener = listener; return this;
        }
        /**
         * Stores the state only; touches are forwarded whatever it holds.
         */
        public TouchPanel setState(GameEvent.State state) {
            this.state = state; return this;
        }
    }
}
