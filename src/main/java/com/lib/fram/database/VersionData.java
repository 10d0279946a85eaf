/*
 * Opens the database file through SQLiteOpenHelper and records in memory whether onCreate ran for
 * this helper instance. Schema work is left to DbTable, so onCreate and onUpgrade run no SQL.
 */
package com.lib.fram.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database file at one schema version. The tables create themselves when missing (see
 * DbTable), so opening the file only notes whether it was new in this run; the owner fills the
 * shipped content into a new database.
 */
public class VersionData extends SQLiteOpenHelper {
    private boolean created;

    public VersionData(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Set only when the file is new; a fresh helper that opens an existing file keeps false.
        created = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables missing from the older file are added by DbTable; existing rows stay.
    }

    /** True once the database file was created by this helper (first open after install). */
    public boolean isCreated() {
        // Opening the database makes SQLiteOpenHelper run onCreate now if the file is new, so the
        // flag is settled before it is read.
        getWritableDatabase();
        return created;
    }

    /**
     * Hands the open database to the records and tables built on this file.
     */
    public static class VersionInfo {
        private final SQLiteOpenHelper openHelper;

        public VersionInfo(SQLiteOpenHelper openHelper) {
            this.openHelper = openHelper;
        }

        public SQLiteDatabase getDatabase() {
            return openHelper.getWritableDatabase();
        }
    }
}
