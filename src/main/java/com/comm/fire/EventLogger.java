/*
 * Builds one JSON object per event, holding the name, the value, the current time in milliseconds
 * and an optional params object. It then pushes that object to the "events" collection in
 * CloudStore; nothing is kept locally.
 */
package com.comm.fire;

import android.content.Context;
import android.os.Bundle;

import com.comm.fire.cloud.CloudStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics events (a name, a value and optional parameters) to the backend.
 */
public class EventLogger {
    public static final String EVENTS = "events";

    private final Context context;

    private EventLogger(Context context) {
        this.context = context;
    }

    public static EventLogger getInstance(Context context) {
        return new EventLogger(context);
    }

    /** Records one event; params may be null. */
    public void logEvent(String name, String value, Bundle params) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            event.put("value", value);
            event.put("time", System.currentTimeMillis());
            if (params != null) {
                JSONObject extra = new JSONObject();
                for (String key : params.keySet()) {
                    // Each parameter goes through String.valueOf, so numbers are stored as text
                    // and a null value as the text "null".
                    extra.put(key, String.valueOf(params.get(key)));
                }
                event.put("params", extra);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Sent with push and no key of its own, unlike the keyed write calls used elsewhere.
        CloudStore.get(context).push(EVENTS, event);
    }
}
