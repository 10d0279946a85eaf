/*
 * Runs word lookups and dictionary resets and logs each result. getInstance creates the DataLoader
 * singleton once and hands out a new LoaderSession on every call, bound to the given Context. Each
 * session method starts a WordLoader or DetailLoader request and logs what its callback returns.
 * retryLoad can chain into fetchByStage, and resetAndReload drives the WordDicManager editor
 * through a fixed sequence of calls.
 */
package com.base.main;

import android.content.Context;

import com.base.data.WordData.WordItem;
import com.comm.fire.WordDicManager;
import com.comm.fire.WordLoader;
import com.lib.with.ctil.DetailLoader;
import com.lib.with.ctil.TextAccess;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.ValueChecker;
import com.lib.with.util.ValueFilter;
import com.lib.with.util.Logger;
import com.lib.with.util.Delayer;

public class DataLoader {

    /**
     * Holds no per-call state; it exists only so that sessions can be created as inner-class
     * instances.
     */
    private static DataLoader instance;

    private DataLoader() {
    }

    private LoaderSession createSession(Context context) {
        return new LoaderSession(context);
    }

    /**
     * The singleton is created on the first call, but every call builds a fresh LoaderSession, so
     * two callers never share a session's context field.
     */
    public static LoaderSession getInstance(Context context) {
        if (instance == null) instance = new DataLoader();
        return instance.createSession(context);
    }

    /**
     * Inner class, so each session holds a reference to the outer DataLoader singleton.
     */
    public class LoaderSession {

        Context context;

        private LoaderSession(Context context) {
            this.context = context;
        }

        /**
         * Writes three log calls: the word with its first meaning, then the second meaning, then
         * the third.
         */
        private void logResult(WordItem result) {
            Logger.log("====> " + result.getWord()," 1."+ result.getMean1());
            Logger.log(" 2."+ result.getMean2());
            Logger.log(" 3."+ result.getMean3());
        }

        /**
         * The callback ignores the success flag and logs the whole item either way.
         */
        public void fetchByCode(String code) {
            WordLoader.getInstance(context).fetch(code, new WordLoader.Loader.Callback() {
                @Override
                public void onResult(boolean success, WordItem dataItem) {
                    Logger.log(dataItem);
                }
            });
        }

        /**
         * lastIndex and success are not used; only the word and its three meanings from the result
         * are logged.
         */
        public void fetchDetails(String code) {
            DetailLoader.create(context, code).start(new DetailLoader.Request.Callback() {
                @Override
                public void onResult(boolean success, int lastIndex, DetailLoader.Result result) {
                    Logger.log(result.getWord(), " 1." + result.getMean1(), " 2." + result.getMean2(),  " 3." + result.getMean3());
                }
            });
        }

        /**
         * Fetches by code and logs the result. Only for stage 2 or 3 does it issue a second
         * request for the same code through fetchByStage. For example, stage 2 gives two requests
         * and stage 1 gives one.
         */
        public void retryLoad(final String code, final int stage) {
            WordLoader.getInstance(context).fetch(code, new WordLoader.Loader.Callback() {
                @Override
                public void onResult(boolean success, WordItem dataItem) {
                    logResult(dataItem);
                    // Chaining inside the callback means the staged request starts only after the
                    // first result has arrived.
                    if (ValueChecker.of(stage).isIn(2,3)) fetchByStage(code, stage);
                }
            });
        }

        /**
         * key is passed straight to WordLoader.fetchWithKey; only the result logging happens here.
         */
        public void fetchWithKey(String key, final String code) {
            WordLoader.getInstance(context).fetchWithKey(key, code, new WordLoader.Loader.Callback() {
                @Override
                public void onResult(boolean success, WordItem dataItem) {
                    logResult(dataItem);
                }
            });
        }

        public void fetchByStage(final String code, final int stage) {
            WordLoader.getInstance(context).fetchByStage(code, stage, new WordLoader.Loader.Callback() {
                @Override
                public void onResult(boolean success, WordItem dataItem) {
                    logResult(dataItem);
                }
            });
        }

        /**
         * reset and clear always run, in that order. Only when isReset is true is the editor
         * prepared, set to start 0 with count 5, and started. With false, the dictionary is left
         * reset and cleared.
         */
        public void resetAndReload(boolean isReset) {
            WordDicManager.WordDicEditor editor = WordDicManager.getEditor(context);
            editor.reset();
            editor.clear();

            if (isReset) {
                editor.prepare();
                editor.setStart(0);
                editor.setCount(5);
                editor.start();
            }
        }

        public void loadText(String text) {
            // Waits 0.1 in Delayer's units before the lookup; the -1 passed below is the limit
            // argument of fetchText.
            Delayer.getInstance().delay(0.1);
            WordLoader.getInstance(context).fetchText(text, -1, new WordLoader.Loader.Callback() {
                @Override
                public void onResult(boolean success, WordItem dataItem) {
                    Logger.log(dataItem);
                }
            });
        }
        /**
         * Drops a single trailing newline before the lookup: "abc\n" becomes "abc", while
         * "abc\n\n" becomes "abc\n". The hasValue test runs first, so TextAccess never sees text
         * that has no value.
         */
        public void loadTextWithLimit(String text, final int limit) {
            if (ValueFilter.hasValue(text) && CollectionUtil.isEqual(TextAccess.of(text).lastChar(), "\n")) {
                text = TextAccess.of(text).removeLast(1);
            }
            Delayer.getInstance().delay(0.1);
            WordLoader.getInstance(context).fetchText(text, limit, new WordLoader.Loader.Callback() {
                @Override
                public void onResult(boolean success, WordItem dataItem) {
                    Logger.log(dataItem);
                }
            });
        }
    }
}
