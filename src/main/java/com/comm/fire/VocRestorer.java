/*
 * Copies reviews from CloudStore.readReviews into RecordStore's review table, skipping those
 * already present. restore loads all local rows once, then checks each remote review against them
 * by user id, version and message. When there is no match it inserts a new row and adds the
 * inserted record to the in-memory list. Because of that, a review repeated in the remote list is
 * only inserted once.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.ReviewDatabase;
import com.comm.fire.cloud.CloudStore;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Brings the reviews (voice of the customer) sent to the backend into the local review table.
 */
public class VocRestorer {
    private final Context context;

    private VocRestorer(Context context) {
        this.context = context;
    }

    public static VocRestorer get(Context context) {
        return new VocRestorer(context);
    }

    /**
     * Adds every backend review the table does not hold yet (same user, version and text); rows
     * already there keep their tags. Returns when the table is up to date.
     */
    public void restore() {
        ReviewDatabase.ReviewTable table = RecordStore.get(context).reviews();
        ArrayList<ReviewDatabase.ReviewRecord> local = table.getAll();
        ArrayList<JSONObject> remote = CloudStore.get(context).readReviews();

        for (int i = 0; i < remote.size(); i++) {
            JSONObject review = remote.get(i);
            // Missing fields fall back to "" or 0, so such reviews are matched against rows
            // holding the same fallback values.
            String userId = review.optString("userId", "");
            int version = review.optInt("version", 0);
            String msg = review.optString("msg", "");
            if (contains(local, userId, version, msg)) continue;

            ContentValues row = new ContentValues();
            row.put("userId", userId);
            row.put("name", review.optString("name", ""));
            row.put("trophy", review.optInt("trophy", 0));
            row.put("version", version);
            row.put("msg", msg);
            // New rows start with open0Close1 set to 0; rows already in the table are never
            // updated.
            row.put("open0Close1", 0);
            ReviewDatabase.ReviewRecord added = table.insertRecord(row);
            // When insertRecord returns null the review is not remembered, so an identical later
            // remote review will try to insert again.
            if (added != null) local.add(added);
        }
    }

    private static boolean contains(ArrayList<ReviewDatabase.ReviewRecord> rows, String userId, int version, String msg) {
        for (int i = 0; i < rows.size(); i++) {
            ReviewDatabase.ReviewRecord row = rows.get(i);
            // userId and msg come from optString with fallbacks, so equals is never called on
            // null; name and trophy play no part in the match.
            if (userId.equals(row.getUserId()) && version == row.getVersion() && msg.equals(row.getMsg())) {
                return true;
            }
        }
        return false;
    }
}
