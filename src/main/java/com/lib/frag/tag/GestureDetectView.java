/*
 * Turns raw touch events into scroll and swipe callbacks. A down event resets the state, copies
 * the event and starts a VelocityTracker. Each move measures its step from the last copied event
 * and its total from the down copy. The orientation is locked once the total distance passes the
 * touch slop, and only then is onScroll reported. On up, finishDrag reads the velocity and reports
 * onGesture, or onCancel if the drag never locked. A system cancel always reports onCancel.
 */
package com.lib.frag.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.lib.with.vtil.Gesture;

/**
 * A view that turns a drag into swipe callbacks. Once the finger has moved past the touch slop
 * the drag takes an orientation ({@link LinearLayout#HORIZONTAL} or {@link LinearLayout#VERTICAL})
 * and every move reports {@link #onScroll}; lifting the finger far enough reports
 * {@link #onGesture} with the swipe direction (a {@link Gesture} SWIPE constant), otherwise
 * {@link #onCancel()}.
 */
public abstract class GestureDetectView extends View {
    private static final int NO_ORIENTATION = -1;

    /**
     * Private copies of the down event and the latest event. Each one is recycled before it is
     * replaced.
     */
    private MotionEvent motionEvent1;
    private MotionEvent motionEvent2;
    private VelocityTracker velocityTracker;
    /**
     * Set once per drag, on the first move whose total distance passes the slop. It is reset to
     * NO_ORIENTATION on every down.
     */
    private int orientation = NO_ORIENTATION;
    private final int touchSlop;

    public GestureDetectView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public GestureDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** A finger went down. */
    public abstract void onGestureStart();

    /**
     * The finger moved: {@code gesture} is the direction of the whole drag so far, scrollX/Y the
     * last step, totalX/Y the distance from the down point.
     */
    public abstract void onScroll(int orientation, int gesture, float scrollX, float scrollY, float totalX, float totalY);

    /**
     * A swipe ended: {@code synced} is 1 when it ended along the orientation it started with
     * (else 0), {@code direct} the distance along that direction and {@code speed} the finger's
     * speed along it, in pixels per second.
     */
    public abstract void onGesture(int orientation, int gesture, int synced, float direct, float speed);

    /** The drag ended without a swipe. */
    public abstract void onCancel();

    /** The down event of the current drag. */
    public MotionEvent getMotionEvent1() {
        return motionEvent1;
    }

    /** The latest event of the current drag. */
    public MotionEvent getMotionEvent2() {
        return motionEvent2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The framework reuses the event it passes in, so the down position is kept as a
                // copy obtained from it.
                motionEvent1 = copy(motionEvent1, event);
                motionEvent2 = copy(motionEvent2, event);
                orientation = NO_ORIENTATION;
                // If a tracker is left from a drag that never ended, it is recycled before a new
                // one is obtained.
                if (velocityTracker != null) velocityTracker.recycle();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                onGestureStart();
                // Returning true for the down event is what keeps the move, up and cancel events
                // of this drag coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move with no down yet seen is ignored.
                if (motionEvent1 == null) return true;
                velocityTracker.addMovement(event);
                // The step is taken against the previous event, before motionEvent2 is replaced
                // with this one.
                float stepX = event.getX() - motionEvent2.getX();
                float stepY = event.getY() - motionEvent2.getY();
                motionEvent2 = copy(motionEvent2, event);
                float totalX = event.getX() - motionEvent1.getX();
                float totalY = event.getY() - motionEvent1.getY();
                // Math.hypot gives the straight-line distance from the down point. For example,
                // with a slop of 8 px, a total of (6, 6) gives 8.49 and locks the orientation; a
                // tie in size goes to HORIZONTAL.
                if (orientation == NO_ORIENTATION && Math.hypot(totalX, totalY) > touchSlop) {
                    orientation = orientationOf(totalX, totalY);
                }
                if (orientation != NO_ORIENTATION) {
                    // The direction comes from the total drag, not from the step. A drag that
                    // wanders back past its start flips from SWIPE_RIGHT to SWIPE_LEFT.
                    onScroll(orientation, directionOf(totalX, totalY), stepX, stepY, totalX, totalY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (motionEvent1 == null) return true;
                velocityTracker.addMovement(event);
                motionEvent2 = copy(motionEvent2, event);
                finishDrag(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (motionEvent1 == null) return true;
                motionEvent2 = copy(motionEvent2, event);
                // A cancel gives no gesture, only onCancel, and the tracker is released.
                releaseTracker();
                onCancel();
                return true;
            default:
                return true;
        }
    }

    private void finishDrag(MotionEvent event) {
        float totalX = event.getX() - motionEvent1.getX();
        float totalY = event.getY() - motionEvent1.getY();
        // 1000 asks for velocity in pixels per second, the unit onGesture's speed uses.
        velocityTracker.computeCurrentVelocity(1000);
        float velocityX = velocityTracker.getXVelocity();
        float velocityY = velocityTracker.getYVelocity();
        // The tracker is released before any callback, so every path through here ends the drag
        // with no tracker held.
        releaseTracker();
        // A drag that never passed the slop counts as a tap-sized touch and is cancelled.
        if (orientation == NO_ORIENTATION) {
            onCancel();
            return;
        }
        // The orientation is worked out again from the final displacement and may differ from the
        // locked one. For example, a drag locked as horizontal that ends at (20, -50) reports
        // VERTICAL, SWIPE_UP, synced 0, direct 50 and the speed |vy|.
        int endOrientation = orientationOf(totalX, totalY);
        boolean horizontal = endOrientation == LinearLayout.HORIZONTAL;
        float direct = Math.abs(horizontal ? totalX : totalY);
        float speed = Math.abs(horizontal ? velocityX : velocityY);
        int synced = endOrientation == orientation ? 1 : 0;
        onGesture(endOrientation, directionOf(totalX, totalY), synced, direct, speed);
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private static int orientationOf(float dx, float dy) {
        // When both axes move the same distance, HORIZONTAL wins, the same tie rule as
        // directionOf.
        return Math.abs(dx) >= Math.abs(dy) ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL;
    }

    private static int directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) return dx >= 0 ? Gesture.SWIPE_RIGHT : Gesture.SWIPE_LEFT;
        return dy >= 0 ? Gesture.SWIPE_DOWN : Gesture.SWIPE_UP;
    }

    /**
     * Recycles the old copy and returns a new one, so at most two copies are held at a time.
     */
    private static MotionEvent copy(MotionEvent old, MotionEvent event) {
        if (old != null) old.recycle();
        return MotionEvent.obtain(event);
    }
}
