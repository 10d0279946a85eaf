package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.view.ViewGesture;
import com.lib.view.views.BaseLayout;
import com.mcu.game.cho.choice.free.R;

public class GestureBody {
    private GestureBody() {
    }

    public static GestureView create(Context c, ViewGroup p) {
        return new GestureView(c, p);
    }

    public static class GestureView extends BaseLayout {

        GestureListener listener;

        ViewGesture gestureView;

        private GestureView(Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_gesture);

            // The view is looked up in p and must be a ViewGesture for the cast to succeed.
            gestureView = (ViewGesture) p.findViewById(R.id.viewTouch);
        }

        public interface GestureListener {
            void onGesture(int type,int startX,int startY,int endX,int endY);
        }
        
        private void dispatch(int type,int startX,int startY,int endX,int endY) {
            if (listener!=null) {
                listener.onGesture(type,startX,startY,endX,endY);
            }
        }

        /**
         * Gestures reach the listener only after this call installs the inner listener; each call
         * replaces both.
         */
        public GestureView setListener(GestureListener l) {
            listener = l;

            gestureView.setListener(new ViewGesture.GestureListener() {
                @Override
                public void onGesture(int type,int startX,int startY,int endX,int endY) {
                    // A type of -1 is forwarded with all values unchanged.
                    if (type == -1) {
                        dispatch(type,startX,startY,endX,endY);
                    } else {
                        // shift by the view's vertical position on screen
                        int[] screenOffset = new int[2];
                        gestureView.getLocationOnScreen(screenOffset);
                        // screenOffset[1] is the view's on-screen y. It is subtracted from startY
                        // and endY, and the x values are left as is. With the view's top at 200, a
                        // startY of 500 becomes 300.
                        dispatch(type,startX,startY-screenOffset[1],endX,endY-screenOffset[1]);
                    }
                }
            });

            return this;
        }
    }
}
