/*
 * Makes sure a table exists and offers table-wide operations on it. Both constructors first obtain
 * the record through createRecord, which therefore runs before the subclass's own fields are
 * initialized. They then check sqlite_master and, if the table is absent, create the table and its
 * indexes in one transaction. All statements go through versionInfo's writable database.
 */
package com.lib.fram.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table of the app's database. The constructor asks the subclass for its record
 * (createRecord) and creates the table with its three indexes when the table is missing.
 */
public abstract class DbTable {
    protected VersionData.VersionInfo versionInfo;
    protected SQLiteOpenHelper openHelper;

    private DbRecord tableRecord;

    public DbTable(SQLiteOpenHelper openHelper, VersionData.VersionInfo versionInfo) {
        this.openHelper = openHelper;
        this.versionInfo = versionInfo;
        tableRecord = createRecord();
        createIfMissing();
    }

    /**
     * For tables whose record brings its own database (BaseDao): the database is the one the
     * created record is bound to.
     */
    protected DbTable() {
        tableRecord = createRecord();
        if (tableRecord instanceof DbEntity) {
            versionInfo = ((DbEntity) tableRecord).getVersionInfo();
        }
        createIfMissing();
    }

    public abstract DbRecord createRecord();

    private SQLiteDatabase database() {
        return versionInfo.getDatabase();
    }

    private void createIfMissing() {
        // An existing table is left alone, so indexes are created only together with a new table.
        if (isTableReady()) return;
        SQLiteDatabase db = database();
        // One transaction makes the table and its indexes appear together; an exception skips
        // setTransactionSuccessful, and endTransaction then rolls everything back.
        db.beginTransaction();
        try {
            db.execSQL(tableRecord.getCreateTableSql());
            // A record with fewer than three indexes gives null for the rest.
            String[] indexes = {tableRecord.getIndexSql1(), tableRecord.getIndexSql2(),
                    tableRecord.getIndexSql3()};
            for (String index : indexes) {
                if (index != null) db.execSQL(index);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Deletes every row; false if the statement failed. */
    public boolean clearTable() {
        try {
            // A null where clause deletes every row.
            database().delete(tableRecord.getTableName(), null, null);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** True when the table exists in the database. */
    public boolean isTableReady() {
        Cursor cursor = database().rawQuery(
                "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{tableRecord.getTableName()});
        try {
            // count(*) always yields one row; a value above zero means a table of that name
            // exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
