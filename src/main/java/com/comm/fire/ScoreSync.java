/*
 * Reads and writes per-key score records (count, best and average) in CloudStore's "scores"
 * collection, with RecordStore's local score table as fallback and copy. with gives a SyncRequest
 * bound to a context. readRecord prefers the backend. writeRecord saves locally and then calls
 * syncRecord, which writes to the backend. Every path answers through deliver exactly once, and
 * the callback runs before the method returns because the store calls return their results
 * directly.
 */
package com.comm.fire;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.ScoreRecords.ScoreRecord;
import com.comm.fire.cloud.CloudStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps best-time records on the backend, one per key, beside the local score table.
 */
public class ScoreSync {
    public static final String SCORES = "scores";

    /** Result codes passed to SyncCallback. */
    public static final int CODE_OK = 0;
    /**
     * Means the backend has no record for the key; the record passed may still be the local one.
     */
    public static final int CODE_NOT_FOUND = 1;
    /**
     * Given for a null key, always with synced false and a null record.
     */
    public static final int CODE_NO_KEY = -1;

    private ScoreSync() {
    }

    public static SyncRequest with(Context context) {
        return new SyncRequest(context);
    }

    public static class SyncRequest {
        private final Context context;

        public interface SyncCallback {
            void onResult(boolean synced, int code, ScoreRecord record);
        }

        private SyncRequest(Context context) {
            this.context = context;
        }

        /**
         * Reads the key's record from the backend. When the backend has none, the local record is
         * reported unsynced (null when there is none either).
         */
        public void readRecord(String key, SyncCallback callback) {
            if (key == null) {
                deliver(callback, false, CODE_NO_KEY, null);
                return;
            }
            JSONObject doc = CloudStore.get(context).read(SCORES, key);
            if (doc != null) {
                ScoreRecord record = new ScoreRecord(true);
                record.setKey(key);
                // Fields missing from the stored document read as 0 through optInt.
                record.setCount(doc.optInt("count"));
                record.setBest(doc.optInt("best"));
                record.setAverage(doc.optInt("average"));
                deliver(callback, true, CODE_OK, record);
            } else {
                // Reported as unsynced with the local table's record, which is null when the key
                // is in neither place.
                deliver(callback, false, CODE_NOT_FOUND, RecordStore.with(context).scores().find(key));
            }
        }

        /** Saves the figures in the local score table and on the backend. */
        public void writeRecord(String key, int count, int best, int average, SyncCallback callback) {
            if (key == null) {
                deliver(callback, false, CODE_NO_KEY, null);
                return;
            }
            // The local table is written before the backend, so a failure while building the JSON
            // still leaves the local figures saved.
            RecordStore.with(context).scores().save(key, count, best, average);
            syncRecord(key, count, best, average, callback);
        }

        /** Sends a local record's figures to the backend. */
        public void syncRecord(String key, int count, int best, int average, SyncCallback callback) {
            if (key == null) {
                deliver(callback, false, CODE_NO_KEY, null);
                return;
            }
            JSONObject doc = new JSONObject();
            try {
                doc.put("count", count);
                doc.put("best", best);
                doc.put("average", average);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            // The document replaces whatever the backend held under this key.
            CloudStore.get(context).write(SCORES, key, doc);

            // The reported record is built from the arguments, not read back from the backend.
            ScoreRecord record = new ScoreRecord(true);
            record.setKey(key);
            record.setCount(count);
            record.setBest(best);
            record.setAverage(average);
            deliver(callback, true, CODE_OK, record);
        }

        private static void deliver(SyncCallback callback, boolean synced, int code, ScoreRecord record) {
            // A null callback is allowed, and then the result is simply dropped.
            if (callback != null) callback.onResult(synced, code, record);
        }
    }
}
