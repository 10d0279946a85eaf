/*
 * Defines the keyword table's row type and table wrapper on top of the DbEntity/DbTable framework.
 * KeywordRecord supplies the table name, columns, create and index SQL, and a cursor factory.
 * KeywordTable holds one record made by createRecord and uses it to query; getAll resets that
 * record and turns its selectList result into typed rows.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbRecord;
import com.lib.fram.database.DbTable;
import com.lib.fram.database.VersionData;

import java.util.ArrayList;

/**
 * The DKeywordEty table: each row holds a comma list of keywords. The score is not stored; it is
 * a working value for one ranking pass and starts at 0 on every load.
 */
public class KeywordDatabase {

    private KeywordDatabase() {
    }

    public static class KeywordRecord extends com.lib.fram.database.DbEntity {
        private String keywords;
        private double score;

        public KeywordRecord(VersionData.VersionInfo version) {
            super(version);
        }

        public KeywordRecord(Cursor cursor) {
            super(cursor);
        }

        @Override
        public String getTableName() {
            return "DKeywordEty";
        }

        @Override
        public String[] getColumnNames() {
            // Lists the same columns as the CREATE statement; score is not among them, so it is
            // never read or written.
            return new String[]{"id", "regTime", "keywords"};
        }

        @Override
        public String getCreateTableSql() {
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                    + " [keywords] TEXT)";
        }

        @Override
        public String getIndexSql1() {
            // This is the only index, on keywords; getIndexSql2 and getIndexSql3 return null.
            return "CREATE INDEX [" + getIndexName1() + "] ON [" + getTableName() + "] ( keywords )";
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
            // Builds a KeywordRecord over the given cursor row.
            return new KeywordRecord(cursor);
        }

        public String getKeywords() {
            // Reads the keywords column through getString, passing the last value held as the
            // second argument, and keeps the result in the field.
            keywords = getString("keywords", keywords);
            return keywords;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }

    public static class KeywordTable extends DbTable {
        /**
         * Set by createRecord and used by getAll, so createRecord must run before getAll or the
         * call fails with a NullPointerException.
         */
        private KeywordRecord record;

        public KeywordTable(SQLiteOpenHelper openHelper, VersionData.VersionInfo versionInfo) {
            super(openHelper, versionInfo);
        }

        @Override
        public DbRecord createRecord() {
            record = new KeywordRecord(versionInfo);
            return record;
        }

        /** Every keyword row, each with score 0. */
        public ArrayList<KeywordRecord> getAll() {
            record.reset();
            ArrayList<DbRecord> rows = record.selectList();
            ArrayList<KeywordRecord> items = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                items.add((KeywordRecord) rows.get(i));
            }
            return items;
        }
    }
}
