/*
 * Runs one-shot and repeating callbacks on the main thread's Handler, taking times in seconds and
 * converting them once to milliseconds with toMillis. after builds a DelayTask, whose run posts a
 * single callback. repeat builds a RepeatTask, whose start posts one shared tick Runnable that
 * reschedules itself until count ticks have been delivered and then reports finish. Both keep
 * their pending work in fields so cancel can remove it, and RepeatTask records when the next tick
 * is due so pause and resume can carry the remaining delay over.
 */
package com.lib.with.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Timers whose callbacks run on the main thread. Times are in seconds.
 * Delay and Delayer are other names for the same job.
 */
public class TimerUtil {

    /**
     * Rounds to the nearest millisecond and clamps negatives to zero: 1.5 gives 1500, 0.0004 gives
     * 0 and -2 gives 0.
     */
    static long toMillis(double seconds) {
        return Math.max(0L, Math.round(seconds * 1000.0));
    }

    /** One callback after the given seconds. */
    public static DelayTask after(double seconds) {
        return new DelayTask(seconds);
    }

    /** count ticks, one every interval seconds, then a finish. */
    public static RepeatTask repeat(double interval, int count) {
        return new RepeatTask(interval, count);
    }

    public static class DelayTask {

        public interface Callback {
            void onRun();
        }

        /**
         * Bound to the main looper, so callbacks run on the main thread whichever thread calls
         * run.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long delayMs;
        private Runnable pending;

        DelayTask(double seconds) {
            this.delayMs = toMillis(seconds);
        }

        public DelayTask run(final Callback callback) {
            // The earlier callback is removed first, so one DelayTask never has more than one
            // callback waiting, and calling run again restarts the delay.
            cancel();
            pending = new Runnable() {
                @Override
                public void run() {
                    // Cleared before the callback runs, so a cancel from inside the callback does
                    // nothing and a run from inside it schedules a fresh callback.
                    pending = null;
                    if (callback != null) callback.onRun();
                }
            };
            handler.postDelayed(pending, delayMs);
            return this;
        }

        /** The callback will not run if it has not run yet. */
        public void cancel() {
            if (pending != null) {
                handler.removeCallbacks(pending);
                pending = null;
            }
        }
    }

    public static class RepeatTask {

        public interface Listener {
            /** tick is 1-based: the first tick is 1, the last is count. */
            void onTick(int tick);

            void onFinish();
        }

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final long intervalMs;
        private final int count;
        private Listener listener;
        private int ticks;
        private boolean running;
        private boolean paused;
        private long nextAt;
        private long remainingMs;

        /**
         * The same Runnable instance is posted for every tick, so removeCallbacks(tick) in cancel
         * and pause removes whichever tick is waiting.
         */
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                // A tick that arrives while the task is stopped does nothing.
                if (!running) return;
                if (ticks < count) {
                    ticks++;
                    if (listener != null) listener.onTick(ticks);
                    // a listener may cancel or pause from inside onTick
                    if (!running) return;
                }
                // Example: interval 0.5 and count 3 call onTick(1), onTick(2) and onTick(3) at
                // 0.5, 1.0 and 1.5 seconds, then onFinish in the same run as the third tick. A
                // count of 0 or less gives no ticks, and onFinish comes after one interval.
                if (ticks >= count) {
                    running = false;
                    if (listener != null) listener.onFinish();
                } else {
                    schedule(intervalMs);
                }
            }
        };

        RepeatTask(double interval, int count) {
            this.intervalMs = toMillis(interval);
            this.count = count;
        }

        private void schedule(long delayMs) {
            // uptimeMillis is the clock Handler uses for postDelayed, so nextAt is the time the
            // tick is due, and pause reads it.
            nextAt = SystemClock.uptimeMillis() + delayMs;
            handler.postDelayed(tick, delayMs);
        }

        public RepeatTask start(Listener listener) {
            // Restarting removes any waiting tick and any paused state, then counts from zero.
            cancel();
            this.listener = listener;
            ticks = 0;
            running = true;
            schedule(intervalMs);
            return this;
        }

        public void cancel() {
            running = false;
            // Clearing paused makes a resume after a cancel do nothing.
            paused = false;
            handler.removeCallbacks(tick);
        }

        /** Stops the ticks and keeps the time left until the next one. */
        public void pause() {
            if (!running) return;
            running = false;
            paused = true;
            handler.removeCallbacks(tick);
            // Example: nextAt 10000 and now 9700 leave 300 ms, which resume waits before the next
            // tick. An overdue tick leaves 0.
            remainingMs = Math.max(0L, nextAt - SystemClock.uptimeMillis());
        }

        /** Goes on from where pause stopped. */
        public void resume() {
            // Only a paused task resumes. After a cancel, a finish or a second resume this does
            // nothing.
            if (!paused) return;
            paused = false;
            running = true;
            schedule(remainingMs);
        }
    }
}
