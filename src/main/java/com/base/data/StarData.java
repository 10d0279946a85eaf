/*
 * Maps the star table for the stage maker. Star describes its columns and SQL. StarTable wraps one
 * reusable Star to query rows by key or id, write a key's selection, and count part matches with
 * raw SQL. Rows are grouped by starKey, which is indexed for the key lookups. Every StarTable
 * method goes through the same record object, so each call works on fields the previous call set.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbRecord;
import com.lib.fram.database.DbTable;
import com.lib.fram.database.VersionData;

import java.util.ArrayList;

/**
 * The DStarEty table of the stage maker: per app key, rows of five parts, plus the key's shared
 * selection (five comma-separated row ids, -1 = unset) kept on every row of the key.
 */
public class StarData {

    private StarData() {
    }

    public static class Star extends com.lib.fram.database.DbEntity {
        private String selection;
        private String part1;
        private String part2;
        private String part3;
        private String part4;
        private String part5;

        public Star(VersionData.VersionInfo version) {
            super(version);
        }

        public Star(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DStarEty";
        }

        @Override
        public String[] getColumnNames() {
            // Same columns in the same order as the CREATE statement below; starKey has no field
            // in Star and is set through putString.
            return new String[]{"id", "regTime", "starKey", "selection",
                    "part1", "part2", "part3", "part4", "part5"};
        }

        @Override
        public String getCreateTableSql() {
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                    + " [starKey] TEXT, [selection] TEXT, [part1] TEXT, [part2] TEXT, [part3] TEXT,"
                    + " [part4] TEXT, [part5] TEXT)";
        }

        @Override
        public String getIndexSql1() {
            // The only index is on starKey, the column findByKey and saveSelection filter on.
            return "CREATE INDEX [" + getIndexName1() + "] ON [" + getTableName() + "] ( starKey )";
        }

        @Override
        public String getIndexSql2() {
            return null;
        }

        @Override
        public String getIndexSql3() {
            return null;
        }

        @Override
        public DbRecord fromCursor(Cursor cursor) {
            return new Star(cursor);
        }

        public String getSelection() {
            // Each getter reads its column through getString, passing the last value held as the
            // second argument, and keeps the result.
            selection = getString("selection", selection);
            return selection;
        }

        public String getPart1() {
            part1 = getString("part1", part1);
            return part1;
        }

        public String getPart2() {
            part2 = getString("part2", part2);
            return part2;
        }

        public String getPart3() {
            part3 = getString("part3", part3);
            return part3;
        }

        public String getPart4() {
            part4 = getString("part4", part4);
            return part4;
        }

        public String getPart5() {
            part5 = getString("part5", part5);
            return part5;
        }
    }

    public static class StarTable extends DbTable {
        /**
         * Set by createRecord and read by every method, so createRecord must run first.
         */
        private Star record;

        public StarTable(SQLiteOpenHelper openHelper, VersionData.VersionInfo versionInfo) {
            super(openHelper, versionInfo);
        }

        @Override
        public DbRecord createRecord() {
            record = new Star(versionInfo);
            return record;
        }

        /** The key's rows in the order they were added; empty when the key has none. */
        public ArrayList<Star> findByKey(String key) {
            record.reset();
            // starKey is set through putString, because the record has no setter for it.
            record.putString("starKey", key);
            ArrayList<DbRecord> rows = record.selectList();
            ArrayList<Star> stars = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                stars.add((Star) rows.get(i));
            }
            return stars;
        }

        /** The row with this id, or null. */
        public Star findById(int id) {
            record.reset();
            record.setId(id);
            return (Star) record.selectOne();
        }

        /** Stores the selection on every row of the key. */
        public void saveSelection(String key, String selection) {
            record.putString("selection", selection);
            record.reset();
            record.putString("starKey", key);
            record.update();
        }

        /** How many rows hold part in any of their five parts. */
        public int countOf(String part) {
            // A null part returns 0 without running a query.
            if (part == null) return 0;
            // Counts rows, not matches: a row holding "a" in both part1 and part4 adds 1. part is
            // bound once for each of the five columns.
            Cursor cursor = versionInfo.getDatabase().rawQuery("SELECT count(*) FROM ["
                    + record.getTableName() + "] WHERE part1 = ? OR part2 = ? OR part3 = ?"
                    + " OR part4 = ? OR part5 = ?", new String[]{part, part, part, part, part});
            try {
                // count(*) always returns one row; the 0 covers a cursor with none.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }
    }
}
