/*
 * Turns masked touch actions into a type and a TouchInfo for the listener; the down position is
 * saved on ACTION_DOWN and reused for every later event of that gesture.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A transparent view that reports touches: type 0 down, 1 move, 2 up.
 */
public class ViewTouch extends View {
    private TouchListener listener;
    private float downX;
    private float downY;

    public ViewTouch(Context context) {
        super(context);
    }

    public ViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewTouch setListener(TouchListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int type;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                type = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                type = 1;
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is reported as an up.
            case MotionEvent.ACTION_CANCEL:
                type = 2;
                break;
            default:
                // Other actions are consumed without reaching the listener.
                return true;
        }
        if (listener != null) listener.onTouch(type, new TouchInfo(downX, downY, event.getX(), event.getY()));
        // Always true, so the view keeps receiving the gesture after the down event.
        return true;
    }

    public interface TouchListener {
        void onTouch(int type, TouchInfo info);
    }
}
