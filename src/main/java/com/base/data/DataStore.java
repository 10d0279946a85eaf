/*
 * Keeps one Store per open helper in a WeakHashMap held by a singleton made on first use, so a
 * Store lives only as long as its helper is reachable elsewhere.
 */
package com.base.data;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Values kept in memory beside one database (one per open helper), dropped together with that
 * database's data (GameTable.clearData).
 */
public class DataStore {
    private static DataStore instance;

    private final Map<SQLiteOpenHelper, Store> stores = new WeakHashMap<>();

    private DataStore() {
    }

    public static DataStore getInstance() {
        if (instance == null) instance = new DataStore();
        return instance;
    }

    /** The store of the given database, made on first use. */
    public synchronized Store with(SQLiteOpenHelper openHelper) {
        Store store = stores.get(openHelper);
        if (store == null) {
            store = new Store();
            stores.put(openHelper, store);
        }
        return store;
    }

    public static class Store {
        private final Map<String, Object> values = new HashMap<>();

        private Store() {
        }

        /**
         * Empties the values map; the Store itself stays registered under its helper.
         */
        public synchronized void clear() {
            values.clear();
        }
    }
}
