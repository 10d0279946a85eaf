/*
 * Keeps the path and paint it is given and redraws whenever either one changes. Touch handling is
 * separate: it adds nothing to the path and only hands segments to the listener. lastX and lastY
 * carry the end of the previous segment from one event to the next.
 */
package com.lib.view.drawnew;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drawing surface: shows the path set on it with its paint, and reports each step of a finger
 * stroke (id 0 down, 1 move, 2 up) as a {@link DrawPoint} from the previous point to the current
 * one.
 */
public class ViewDraw extends View {
    private DrawListener listener;
    private Path path;
    private Paint paint;
    private float lastX;
    private float lastY;

    public ViewDraw(Context context) {
        super(context);
    }

    public ViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewDraw setOnDraw(DrawListener listener) {
        this.listener = listener;
        return this;
    }

    /** The path to show; null shows nothing. */
    public ViewDraw setPath(Path path) {
        this.path = path;
        invalidate();
        return this;
    }

    /** The paint for the path; null shows nothing. */
    public ViewDraw setPaint(Paint paint) {
        this.paint = paint;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (path != null && paint != null) canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int id;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Down sets the previous point to the touch point itself, so the first segment of
                // a stroke has zero length.
                lastX = event.getX();
                lastY = event.getY();
                id = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                id = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                id = 2;
                break;
            // Other actions, such as a second finger going down, are consumed without a report.
            default:
                return true;
        }
        // The segment is built before lastX and lastY move on, so it runs from the previous
        // event's point to this one.
        DrawPoint point = new DrawPoint(lastX, lastY, event.getX(), event.getY());
        lastX = event.getX();
        lastY = event.getY();
        if (listener != null) listener.onDraw(id, point);
        // Returning true for the down event makes the view receive the rest of the gesture.
        return true;
    }

    public interface DrawListener {
        void onDraw(int id, DrawPoint point);
    }
}
