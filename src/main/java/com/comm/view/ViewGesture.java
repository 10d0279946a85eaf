/*
 * Turns swipe gestures from GestureDetectView into numeric codes for one optional listener. Down,
 * left, right and up map to 2, 4, 6 and 8, sent with the raw start and end coordinates of the two
 * motion events. Any other gesture is ignored. A cancel reports -1 with the start point and zeros
 * for the end.
 */
package com.comm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.lib.frag.tag.GestureDetectView;
import com.lib.with.vtil.Gesture;

public class ViewGesture extends GestureDetectView {

    //========================================get set 추가

    private GestureListener listener;

    //========================================생성자

    public ViewGesture(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public ViewGesture(Context c) {
        super(c);
    }

    //========================================오버라이드

    @Override
    public void onGestureStart() {

    }

    @Override
    public void onScroll(int orientation, int gesture, float scrollX, float scrollY, float totalX, float totalY) {
        // Each scroll step asks for a new layout pass.
        requestLayout();
    }

    @Override
    public void onGesture(int orientation, int gesture, int synced, float direct, float speed) {

        int type = 0;

        if (gesture == Gesture.SWIPE_DOWN) {
            type = 2;
        } else if (gesture == Gesture.SWIPE_LEFT) {
            type = 4;
        } else if (gesture == Gesture.SWIPE_RIGHT) {
            type = 6;
        } else if (gesture == Gesture.SWIPE_UP) {
            type = 8;
        } else {
            return;
        }

        // The coordinates are cast from float to int, which drops the fraction.
        notifyListener(type, (int) getMotionEvent1().getRawX(), (int) getMotionEvent1().getRawY(), (int) getMotionEvent2().getRawX(), (int) getMotionEvent2().getRawY());
    }

    @Override
    public void onCancel() {
        notifyListener(-1, (int) getMotionEvent1().getRawX(), (int) getMotionEvent1().getRawY(), 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    //========================================오버라이드 끝

    private void notifyListener(int type, int startX, int startY, int endX, int endY) {
        // With no listener set, gestures are dropped without any report.
        if (listener != null) {
            listener.onGesture(type, startX, startY, endX, endY);
        }
    }


    /**
     * Returns this so the call can be chained right after construction.
     */
    public ViewGesture setListener(GestureListener listener) {
        this.listener = listener;
        return this;
    }

    public interface GestureListener {
        public void onGesture(int type, int startX, int startY, int endX, int endY);
    }

}
