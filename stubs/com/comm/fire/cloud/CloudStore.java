// Stand-in for the game's remote backend (the cloud database behind com.comm.fire: events,
// stats, FAQ dictionary, score sync, reviews, word lookups). It keeps every collection in one
// JSON file in the app's files directory, so what one call writes another reads back; a new
// store starts with the word dictionary exported from the backend
// (assets/mcuword-DWordDicEty-export.json). All calls are synchronous.
package com.comm.fire.cloud;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public class CloudStore {
    public static final String FILE_NAME = "cloud-store.json";
    public static final String WORD_EXPORT_ASSET = "mcuword-DWordDicEty-export.json";

    public static final String REVIEWS = "reviews";
    public static final String WORDS = "words";

    private static CloudStore instance;

    private final File file;
    private final JSONObject root;
    private long lastKey;

    private CloudStore(Context context) {
        file = new File(context.getFilesDir(), FILE_NAME);
        JSONObject data = readFile(file);
        if (data == null) {
            data = new JSONObject();
            try {
                String words = readAsset(context, WORD_EXPORT_ASSET);
                if (words != null) data.put(WORDS, new JSONObject(words));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        root = data;
    }

    public static synchronized CloudStore get(Context context) {
        File target = new File(context.getFilesDir(), FILE_NAME);
        if (instance == null || !instance.file.equals(target)) {
            instance = new CloudStore(context);
        }
        return instance;
    }

    /** The document stored under key in the collection (a copy), or null. */
    public synchronized JSONObject read(String collection, String key) {
        JSONObject docs = root.optJSONObject(collection);
        if (docs == null || key == null) return null;
        JSONObject doc = docs.optJSONObject(key);
        return doc == null ? null : copy(doc);
    }

    /** Every document of the collection (copies, in the order they were written). */
    public synchronized ArrayList<JSONObject> readAll(String collection) {
        ArrayList<JSONObject> docs = new ArrayList<>();
        JSONObject all = root.optJSONObject(collection);
        if (all == null) return docs;
        Iterator<String> keys = all.keys();
        while (keys.hasNext()) {
            JSONObject doc = all.optJSONObject(keys.next());
            if (doc != null) docs.add(copy(doc));
        }
        return docs;
    }

    /** Stores the document under key, replacing what was there. */
    public synchronized void write(String collection, String key, JSONObject doc) {
        try {
            JSONObject docs = root.optJSONObject(collection);
            if (docs == null) {
                docs = new JSONObject();
                root.put(collection, docs);
            }
            docs.put(key, copy(doc));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        save();
    }

    /** Stores the document under a new key and returns the key. */
    public synchronized String push(String collection, JSONObject doc) {
        long now = System.currentTimeMillis();
        lastKey = now > lastKey ? now : lastKey + 1;
        String key = "k" + lastKey;
        write(collection, key, doc);
        return key;
    }

    /** Sends one review (voice of the customer); returns its key. */
    public String sendReview(String userId, String name, int trophy, int version, String msg) {
        JSONObject review = new JSONObject();
        try {
            review.put("userId", userId);
            review.put("name", name);
            review.put("trophy", trophy);
            review.put("version", version);
            review.put("msg", msg);
            review.put("sentAt", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return push(REVIEWS, review);
    }

    /** Every review sent so far. */
    public ArrayList<JSONObject> readReviews() {
        return readAll(REVIEWS);
    }

    private static JSONObject copy(JSONObject doc) {
        try {
            return new JSONObject(doc.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void save() {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(root.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static JSONObject readFile(File file) {
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            return new JSONObject(readAll(in));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
