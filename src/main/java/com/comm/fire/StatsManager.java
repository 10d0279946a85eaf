/*
 * Counts app starts per install in CloudStore's "stats" collection. initialize reads the document
 * keyed by the install code and creates it with firstStart on the first run. It then increments
 * starts, sets lastStart and writes the whole document back.
 */
package com.comm.fire;

import android.content.Context;

import com.comm.fire.cloud.CloudStore;
import com.comm.neural.CodeProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage statistics on the backend, one document per install (keyed by its code): first and
 * last start and the number of starts.
 */
public class StatsManager {
    public static final String STATS = "stats";

    private final Context context;

    private StatsManager(Context context) {
        this.context = context;
    }

    public static StatsManager getInstance(Context context) {
        return new StatsManager(context);
    }

    /** Counts this start of the app. */
    public void initialize() {
        String install = CodeProvider.getInstance(context).getCode();
        CloudStore store = CloudStore.get(context);
        JSONObject stats = store.read(STATS, install);
        long now = System.currentTimeMillis();
        try {
            // With no stored document a new one gets firstStart; later runs keep the first value.
            if (stats == null) {
                stats = new JSONObject();
                stats.put("firstStart", now);
            }
            // A missing count reads as 0 and becomes 1; a stored 4 becomes 5.
            stats.put("starts", stats.optInt("starts", 0) + 1);
            stats.put("lastStart", now);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // The updated document is written back whole under the same install code.
        store.write(STATS, install, stats);
    }
}
