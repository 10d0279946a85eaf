/*
 * Reads rows from CloudStore's WORDS table and turns them into WordItem results for
 * Loader.Callback. The three single-word fetches read one row by code, set it to null when their
 * filter fails, and pass it to deliver. fetchText instead scans every row and delivers each word
 * that occurs in the text. deliver is the only place that builds items: it copies every column of
 * the row, or reports failure when the row is null. Reads return their row directly, so each
 * callback fires before the fetch call returns.
 */
package com.comm.fire;

import android.content.Context;

import com.base.data.WordData.WordItem;
import com.comm.fire.cloud.CloudStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Looks words up in the backend's word dictionary (rows keyed by code, with the DWordDicEty
 * columns). Results come back through Loader.Callback; a failed lookup reports success false with
 * an empty item whose word is the text asked for.
 */
public class WordLoader {

    private WordLoader() {
    }

    /**
     * Each call builds a new Loader holding the given context; no loader is shared.
     */
    public static Loader getInstance(Context context) {
        return new Loader(context);
    }

    public static class Loader {
        private final Context context;

        public interface Callback {
            void onResult(boolean success, WordItem item);
        }

        private Loader(Context context) {
            this.context = context;
        }

        /** The word stored under code. */
        public void fetch(String code, Callback callback) {
            // A missing row arrives here as null, and deliver turns it into the failed callback
            // carrying code.
            JSONObject row = CloudStore.get(context).read(CloudStore.WORDS, code);
            deliver(callback, row, code);
        }

        /** The word stored under code, if its initial-consonant key is key. */
        public void fetchWithKey(String key, String code, Callback callback) {
            JSONObject row = CloudStore.get(context).read(CloudStore.WORDS, code);
            // String.equals(null) is false, so a null key never matches. A row whose stored
            // wordKey differs from key is treated exactly like a missing row.
            if (row != null && !row.optString("wordKey").equals(key)) row = null;
            deliver(callback, row, code);
        }

        /** The word stored under code, if it has a meaning number stage (1 to 3). */
        public void fetchByStage(String code, int stage, Callback callback) {
            JSONObject row = CloudStore.get(context).read(CloudStore.WORDS, code);
            // The column name is built from stage, so stage 2 reads "mean2". optString gives an
            // empty string both for an absent column and for an empty one, and either case fails
            // the lookup.
            if (row != null && row.optString("mean" + stage).isEmpty()) row = null;
            deliver(callback, row, code);
        }

        /**
         * Every dictionary word found in text, in dictionary order, at most limit of them (-1: no
         * limit); one callback per word, or one failed callback when none is found.
         */
        public void fetchText(String text, int limit, Callback callback) {
            // Every row is loaded and tested, so the cost grows with the whole dictionary and not
            // with the length of text.
            ArrayList<JSONObject> rows = CloudStore.get(context).readAll(CloudStore.WORDS);
            int found = 0;
            // A null text skips the loop entirely and ends in the single failed callback below.
            for (int i = 0; i < rows.size() && text != null; i++) {
                // The limit is checked before each row. With limit 1 and text "사과나무", where "사과"
                // comes before "나무", only the "사과" row is delivered. With limit 0 nothing is
                // delivered, so the failure callback runs.
                if (limit >= 0 && found >= limit) break;
                String word = rows.get(i).optString("word");
                // This is a plain substring test, so overlapping words all count. Rows with an
                // empty word are skipped, since every text contains the empty string.
                if (!word.isEmpty() && text.contains(word)) {
                    found++;
                    deliver(callback, rows.get(i), word);
                }
            }
            if (found == 0) deliver(callback, null, text);
        }

        /**
         * asked is used only for the failed item; on success the item's word comes from the row's
         * own "word" column.
         */
        private static void deliver(Callback callback, JSONObject row, String asked) {
            if (callback == null) return;
            WordItem item = new WordItem(true);
            if (row == null) {
                item.putString("word", asked);
                callback.onResult(false, item);
                return;
            }
            Iterator<String> keys = row.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = row.opt(key);
                // Numbers are stored as ints, so a fractional 2.7 becomes 2. Any other value is
                // stored through String.valueOf, which gives its text form.
                if (value instanceof Number) {
                    item.putInt(key, ((Number) value).intValue());
                } else {
                    item.putString(key, String.valueOf(value));
                }
            }
            callback.onResult(true, item);
        }
    }
}
