/*
 * Looks up one word code through WordLoader and hands the caller a Result whose fields are never
 * null, together with the highest meaning slot that is filled. create only stores the context and
 * code; start begins the fetch and returns at once. The callback fires when WordLoader answers.
 */
package com.lib.with.ctil;

import android.content.Context;

import com.base.data.WordData.WordItem;
import com.comm.fire.WordLoader;

/**
 * Fetches the details (up to three meanings) of one word from the game's word backend and reports
 * them with the number of the last meaning found (0 when none).
 */
public class DetailLoader {

    private final Context context;
    private final String code;

    private DetailLoader(Context context, String code) {
        this.context = context;
        this.code = code;
    }

    public static DetailLoader create(Context context, String code) {
        return new DetailLoader(context, code);
    }

    public DetailLoader start(final Request.Callback callback) {
        // The answer comes through WordLoader's callback, so start returns before any result
        // exists.
        WordLoader.getInstance(context).fetch(code, new WordLoader.Loader.Callback() {
            @Override
            public void onResult(boolean success, WordItem dataItem) {
                // A missing item still produces a Result, with the requested code as the word and
                // empty meanings, so lastIndex gives 0.
                Result result = dataItem == null ? new Result(code, "", "", "")
                        : new Result(dataItem.getWord(), dataItem.getMean1(), dataItem.getMean2(), dataItem.getMean3());
                // Success is reported only when the loader succeeded and returned an item; a null
                // callback drops the result silently.
                if (callback != null) callback.onResult(success && dataItem != null, result.lastIndex(), result);
            }
        });
        return this;
    }

    /**
     * Not meant to be created; it only groups the Callback type.
     */
    public static class Request {
        private Request() {
        }

        public interface Callback {
            void onResult(boolean success, int lastIndex, Result result);
        }
    }

    public static class Result {
        private final String word;
        private final String mean1;
        private final String mean2;
        private final String mean3;

        private Result(String word, String mean1, String mean2, String mean3) {
            // Null fields become "", so the getters and lastIndex never see null.
            this.word = word == null ? "" : word;
            this.mean1 = mean1 == null ? "" : mean1;
            this.mean2 = mean2 == null ? "" : mean2;
            this.mean3 = mean3 == null ? "" : mean3;
        }

        /**
         * Gives the highest non-empty slot, not a count, e.g. meanings "a", "", "c" give 3.
         */
        private int lastIndex() {
            if (mean3.length() > 0) return 3;
            if (mean2.length() > 0) return 2;
            if (mean1.length() > 0) return 1;
            return 0;
        }

        public String getWord() {
            return word;
        }

        public String getMean1() {
            return mean1;
        }

        public String getMean2() {
            return mean2;
        }

        public String getMean3() {
            return mean3;
        }
    }
}
