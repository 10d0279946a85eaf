/*
 * Declares the schema hooks a row type supplies; the index names default to the table name with
 * _idx1, _idx2 or _idx3 appended.
 */
package com.lib.fram.database;

import android.database.Cursor;

/**
 * What a row type says about its table: the table name, the columns, the CREATE TABLE statement,
 * three single-column indexes and how one cursor row becomes a record. DbTable creates the table
 * and its indexes from these when the table is missing.
 */
public abstract class DbRecord {

    public abstract String getTableName();

    /** The columns in table order; "id" and "regTime" come first. */
    public abstract String[] getColumnNames();

    public abstract String getCreateTableSql();

    public abstract String getIndexSql1();

    public abstract String getIndexSql2();

    public abstract String getIndexSql3();

    /** Builds a record holding the cursor's current row. */
    public abstract DbRecord fromCursor(Cursor cursor);

    /**
     * Example: table "word" gives "word_idx1". createIfMissing does not use these names; it runs
     * the getIndexSql statements exactly as given.
     */
    public String getIndexName1() {
        return getTableName() + "_idx1";
    }

    public String getIndexName2() {
        return getTableName() + "_idx2";
    }

    public String getIndexName3() {
        return getTableName() + "_idx3";
    }
}
