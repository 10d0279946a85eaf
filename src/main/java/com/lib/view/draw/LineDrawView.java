/*
 * Draws the lines held in a list, reusing one anti-aliased paint whose colour and width are reset
 * for each line. setLines only swaps the list and redraw only requests a new onDraw pass, so
 * callers change the lines and then call redraw.
 */
package com.lib.view.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * A view that draws a set of straight lines, each with its own colour and width.
 */
public class LineDrawView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Never null: setLines replaces a null argument with an empty list.
     */
    private ArrayList<Line> lines = new ArrayList<>();

    public LineDrawView(Context context) {
        super(context);
    }

    public LineDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** The lines drawn from now on; call {@link #redraw()} to show them. */
    public LineDrawView setLines(ArrayList<Line> lines) {
        // The caller's list itself is kept, not copied, so later changes to it show after the next
        // redraw.
        this.lines = lines != null ? lines : new ArrayList<Line>();
        return this;
    }

    public void redraw() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on every pass, before the colour and width of each line.
        paint.setStyle(Paint.Style.STROKE);
        for (Line line : lines) {
            paint.setColor(line.color);
            paint.setStrokeWidth(line.strokeWidth);
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint);
        }
    }

    /** A straight line from (startX, startY) to (endX, endY). */
    public static class Line {
        final int color;
        final int strokeWidth;
        /**
         * Coordinates default to 0, so a line whose setters were never called starts or ends at
         * the view's top-left corner.
         */
        int startX;
        int startY;
        int endX;
        int endY;

        public Line(int argbColor, int strokeWidth) {
            this.color = argbColor;
            this.strokeWidth = strokeWidth;
        }

        public void setStartX(int startX) {
            this.startX = startX;
        }

        public void setStartY(int startY) {
            this.startY = startY;
        }

        public void setEndX(int endX) {
            this.endX = endX;
        }

        public void setEndY(int endY) {
            this.endY = endY;
        }
    }
}
