/*
 * Adapts TimerUtil.DelayTask. after() or of() makes a Task for the delay, and then() or start()
 * hands it a callback and returns the same Task. The nested callbacks chain default methods so a
 * lambda needs only one method. Timer.Action.run() is reached through onDone(), which
 * Task.Callback calls from TimerUtil's onRun().
 */
package com.lib.with.util;

/**
 * One callback on the main thread after a number of seconds. The timer itself is TimerUtil's;
 * this is the same thing under the names the game screens use.
 */
public class Delay {

    public static Task after(double seconds) {
        return new Task(seconds);
    }

    public static Task of(double seconds) {
        return after(seconds);
    }

    public static class Task extends TimerUtil.DelayTask {

        public interface Callback extends TimerUtil.DelayTask.Callback {
            void onDone();

            @Override
            default void onRun() {
                onDone();
            }
        }

        Task(double seconds) {
            super(seconds);
        }

        public Task then(Callback callback) {
            run(callback);
            return this;
        }

        public Task start(Callback callback) {
            return then(callback);
        }
    }

    public interface Timer {

        interface Callback extends Task.Callback {
        }

        interface Action extends Task.Callback {
            void run();

            @Override
            default void onDone() {
                run();
            }
        }
    }
}
