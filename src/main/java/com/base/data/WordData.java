/*
 * Describes the word dictionary table and wraps it for lookups, counts and bulk edits. WordItem
 * maps columns through DbEntity getters and exposes the word through the Word interface. WordTable
 * holds one WordItem from createRecord and uses it for framework queries, its table name and
 * cursor conversion. Counting, key search and bulk insert go straight to the SQLiteDatabase taken
 * from versionInfo. Three indexes cover word, wordKey and syllStart.
 */
package com.base.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbRecord;
import com.lib.fram.database.DbTable;
import com.lib.fram.database.VersionData;

import java.util.ArrayList;

/**
 * The word dictionary table DWordDicEty: one row per word with its initial-consonant key
 * (wordKey, e.g. "ㅅㄱ" for 사과), its type (dic0User1Bad9: 0 unknown, 1 notNoun, 2 join, 3 old,
 * 4 north, 5 region, 6 fWord, 7 notGood, 8 normal), first and last syllable, length, how often
 * it occurs (many, total) and up to three meanings.
 */
public class WordData {

    private WordData() {
    }

    /** A word as the stage maker shows it. */
    public interface Word {
        /**
         * This is the only member the stage maker needs; WordItem answers it with the word column.
         */
        String getText();
    }

    public static class WordItem extends com.lib.fram.database.DbEntity implements Word {
        private String word;
        private String mean1;
        private String mean2;
        private String mean3;
        private int many;
        private int total;
        private int length;

        public WordItem(VersionData.VersionInfo version) {
            super(version);
        }

        public WordItem(Cursor cursor) {
            super(cursor);
        }

        public WordItem(boolean nullSafe) {
            super(nullSafe);
        }

        @Override
        public String getTableName() {
            return "DWordDicEty";
        }

        @Override
        public String[] getColumnNames() {
            // Same columns in the same order as the CREATE statement; wordKey, dic0User1Bad9,
            // syllStart and syllEnd have no getter in this class.
            return new String[]{"id", "regTime", "word", "wordKey", "dic0User1Bad9", "syllStart",
                    "syllEnd", "length", "many", "total", "mean1", "mean2", "mean3"};
        }

        @Override
        public String getCreateTableSql() {
            // Integer columns default to 0, so a row inserted without dic0User1Bad9, length, many
            // or total reads back 0 there; text columns default to NULL.
            return "CREATE TABLE [" + getTableName() + "] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,"
                    + " [word] TEXT, [wordKey] TEXT, [dic0User1Bad9] INTEGER DEFAULT 0,"
                    + " [syllStart] TEXT, [syllEnd] TEXT, [length] INTEGER DEFAULT 0,"
                    + " [many] INTEGER DEFAULT 0, [total] INTEGER DEFAULT 0,"
                    + " [mean1] TEXT, [mean2] TEXT, [mean3] TEXT)";
        }

        @Override
        public String getIndexSql1() {
            return "CREATE INDEX [" + getIndexName1() + "] ON [" + getTableName() + "] ( word )";
        }

        @Override
        public String getIndexSql2() {
            return "CREATE INDEX [" + getIndexName2() + "] ON [" + getTableName() + "] ( wordKey )";
        }

        @Override
        public String getIndexSql3() {
            return "CREATE INDEX [" + getIndexName3() + "] ON [" + getTableName() + "] ( syllStart )";
        }

        @Override
        public DbRecord fromCursor(Cursor cursor) {
            return new WordItem(cursor);
        }

        @Override
        public String getText() {
            // getText and getWord return the same column.
            return getWord();
        }

        public String getWord() {
            // Like the other getters, reads its column through getString or getInt, passing the
            // last held value as the second argument, then keeps what it got.
            word = getString("word", word);
            return word;
        }

        public String getMean1() {
            mean1 = getString("mean1", mean1);
            return mean1;
        }

        public String getMean2() {
            mean2 = getString("mean2", mean2);
            return mean2;
        }

        public String getMean3() {
            mean3 = getString("mean3", mean3);
            return mean3;
        }

        public int getMany() {
            many = getInt("many", many);
            return many;
        }

        public int getTotal() {
            total = getInt("total", total);
            return total;
        }

        public int getLength() {
            length = getInt("length", length);
            return length;
        }
    }

    /**
     * The dictionary table under all the names its callers use (words(), wordTable(),
     * getWordDicDao()).
     */
    public static class WordTable extends DbTable {
        /**
         * Set by createRecord. selectByWord queries through it, and the other methods take its
         * table name and fromCursor, so createRecord must run first.
         */
        private WordItem record;

        public WordTable(SQLiteOpenHelper openHelper, VersionData.VersionInfo versionInfo) {
            super(openHelper, versionInfo);
        }

        @Override
        public DbRecord createRecord() {
            record = new WordItem(versionInfo);
            return record;
        }

        /** The first row for this word, or null. */
        public WordItem selectByWord(String word) {
            record.reset();
            record.putString("word", word);
            return (WordItem) record.selectOne();
        }

        /**
         * The same lookup typed as Word, so callers need only getText.
         */
        public Word findWord(String word) {
            return selectByWord(word);
        }

        /** The other words sharing the initial-consonant key, in table order. */
        public ArrayList<WordItem> selectByKey(String word, String key) {
            ArrayList<WordItem> items = new ArrayList<>();
            // Excludes the word itself and orders by id. For example, 사과 with key ㅅㄱ returns the
            // other ㅅㄱ words but not 사과. The list is empty when no other word shares the key.
            Cursor cursor = versionInfo.getDatabase().query(record.getTableName(), null,
                    "wordKey = ? AND word <> ?", new String[]{key, word}, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    items.add((WordItem) record.fromCursor(cursor));
                }
            } finally {
                // Closed in finally, so a conversion that throws still releases the cursor.
                cursor.close();
            }
            return items;
        }

        public int count() {
            // No filter, so every row is counted.
            return countWhere(null, null);
        }

        /** Rows whose dic0User1Bad9 equals type. */
        public int countByType(int type) {
            // type is bound as a string, but the column's INTEGER affinity makes SQLite compare it
            // as a number, so countByType(8) counts the rows holding 8.
            return countWhere("dic0User1Bad9 = ?", String.valueOf(type));
        }

        /** Rows whose many is above the given count. */
        public int countManyOver(int many) {
            // The comparison is strictly greater: countManyOver(0) leaves out rows whose many is
            // 0.
            return countWhere("many > ?", String.valueOf(many));
        }

        private int countWhere(String where, String arg) {
            // Only the fixed where clauses from this class are concatenated, and the value is
            // bound; a null where counts the whole table.
            String sql = "SELECT count(*) FROM [" + record.getTableName() + "]"
                    + (where == null ? "" : " WHERE " + where);
            Cursor cursor = versionInfo.getDatabase().rawQuery(sql,
                    arg == null ? null : new String[]{arg});
            try {
                // count(*) yields one row; the 0 is the fallback when there is none.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        }

        /** Runs a maintenance statement written by the word editor. */
        public void execSql(String sql) {
            // Runs outside any transaction here; execSQL throws SQLException on a bad statement.
            versionInfo.getDatabase().execSQL(sql);
        }

        public void deleteAll() {
            clearTable();
        }

        /** Inserts every row in one transaction. */
        public void insertAll(ArrayList<ContentValues> rows) {
            // A null list does nothing; an empty one opens and commits an empty transaction.
            if (rows == null) return;
            SQLiteDatabase db = versionInfo.getDatabase();
            db.beginTransaction();
            try {
                for (int i = 0; i < rows.size(); i++) {
                    // SQLiteDatabase.insert returns -1 instead of throwing when a row fails, so
                    // that row is skipped and the rest still commit. An exception from elsewhere
                    // ends the transaction without success and rolls back every row.
                    db.insert(record.getTableName(), null, rows.get(i));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }
}
