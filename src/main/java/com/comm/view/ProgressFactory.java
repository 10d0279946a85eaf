/*
 * Runs a countdown bar on a LineDrawView. create() wraps the view found by id in a
 * ProgressController. start runs a repeating timer in steps of 0.1, and each tick lowers the
 * remaining time, recomputes percent, redraws the bar and reports to the optional listener.
 * cancel, pause and resume act on the current timer, and getLevel turns the percent reached into a
 * level from 0 to 3.
 */
package com.comm.view;

import android.content.Context;
import android.view.View;

import com.lib.view.draw.LineDrawView;
import com.lib.with.util.NumberFormatter;
import com.lib.with.util.TimerUtil;

import java.util.ArrayList;

public class ProgressFactory {

    private ProgressFactory() {
    }

    public static ProgressController create(Context c, View layout, int prog) {
        return new ProgressController(c, layout, prog);
    }

    public static class ProgressController {

        double remaining;
        double step = 0.1;
        double percent = 0;
        int steps;
        Context c;
        LineDrawView progressView;
        TimerUtil.RepeatTask timer;
        ProgressListener listener;

        private ProgressController(Context c, View r, int id) {
            this.c = c;
            progressView = r.findViewById(id);
        }

        private void notifyListener(int pos, double restTime) {
            if (listener != null) {
                listener.onProgress(pos, restTime);
            }
        }

        private void drawProgress() {
            int width = progressView.getWidth();
            int height = progressView.getHeight();
            int color = -4335788;
            // Above 80, 60, 40 and 20 percent each band picks its own colour; 20 or less keeps the
            // first colour.
            if (percent > 80) {
                color = -2855510;
            } else if (percent > 60) {
                color = -2062019;
            } else if (percent > 40) {
                color = -6589261;
            } else if (percent > 20) {
                color = -10631712;
            }
            LineDrawView.Line part1 = new LineDrawView.Line(color, height);
            part1.setStartX(0);
            // The bar shrinks as percent grows. With width 400 at 25 percent, endX is 400 - 100 =
            // 300; at 100 percent the line has no length.
            part1.setEndX(width - (int) (width * percent / 100));
            part1.setStartY(height / 2);
            part1.setEndY(height / 2);
            ArrayList<LineDrawView.Line> parts = new ArrayList<>();
            parts.add(part1);
            progressView.setLines(parts).redraw();
        }

        public ProgressController cancel() {
            if (timer != null) {
                timer.cancel();
            }
            // With the field cleared, pause and resume do nothing until start runs again.
            timer = null;
            return this;
        }

        public ProgressController setListener(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public ProgressController hide() {
            progressView.setVisibility(View.GONE);
            return this;
        }

        public ProgressController pause() {
            if (timer != null) {
                timer.pause();
            }
            return this;
        }

        public ProgressController resume() {
            if (timer != null) {
                timer.resume();
            }
            return this;
        }

        public ProgressController start(int remainingTime) {
            remaining = remainingTime;
            // For example, start(5) gives 5 / 0.1 = 50 ticks.
            steps = (int) (remaining * 1.0 / step);
            // Any running timer is cancelled first, so only one timer ever updates the bar.
            if (timer != null) {
                timer.cancel();
            }
            timer = TimerUtil.repeat(step, steps).start(new TimerUtil.RepeatTask.Listener() {
                @Override
                public void onFinish() {
                    percent = 100;
                    remaining = 0;
                    drawProgress();
                    // pos 0 marks the finish with restTime 0, while ticks report pos 1.
                    notifyListener(0, remaining);
                }

                @Override
                public void onTick(int sec) {
                    remaining -= step;
                    // With 50 steps, a tick value of 10 gives 1000 / 50 = 20 percent.
                    percent = (double) (sec * 100) / steps;
                    drawProgress();
                    notifyListener(1, NumberFormatter.of(remaining).round(1));
                }
            });
            return this;
        }

        public ProgressController show() {
            progressView.show();
            return this;
        }

        public int getLevel() {
            double per = percent;
            // For example, percent 50 is below 99, not above 70 and not below 30, so the level is
            // 1.
            if (per >= 99) {
                return 3;
            } else if (per > 70) {
                return 2;
            } else if (per < 30) {
                return 0;
            }
            return 1;
        }

        public interface ProgressListener {
            public void onProgress(int pos, double restTime);
        }

    }


}
