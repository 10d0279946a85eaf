/*
 * Writes help entries to CloudStore under the "dict" collection. addDict builds a JSON object of
 * the group, the id and three texts, and stores it under a key made from group and id. Each
 * getInstance returns a new instance holding only a context.
 */
package com.comm.fire;

import android.content.Context;

import com.comm.fire.cloud.CloudStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The help dictionary kept on the backend: canned answers (prompt, long reply, short reply) in
 * numbered groups, e.g. the start-up FAQ entries of group 1.
 */
public class DialogManager {
    public static final String DICT = "dict";

    private final Context context;

    private DialogManager(Context context) {
        this.context = context;
    }

    public static DialogManager getInstance(Context context) {
        return new DialogManager(context);
    }

    /** Stores entry id of group, replacing an entry with the same group and id. */
    public void addDict(int group, int id, String prompt, String longReply, String shortReply) {
        JSONObject entry = new JSONObject();
        try {
            entry.put("group", group);
            entry.put("id", id);
            entry.put("prompt", prompt);
            entry.put("longReply", longReply);
            entry.put("shortReply", shortReply);
        } catch (JSONException e) {
            // JSON failures are rethrown unchecked, so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        // The key joins group and id with an underscore, so group 1 and id 3 give "1_3"; adding
        // the same pair again replaces the entry.
        CloudStore.get(context).write(DICT, group + "_" + id, entry);
    }
}
