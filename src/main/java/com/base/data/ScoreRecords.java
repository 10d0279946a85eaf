/*
 * Gives RankDatabase.RankRecord a second set of accessor names, and wraps the rank table in
 * ScoreTable for lookups and saves by key. Each ScoreTable holds one ScoreRecord made by
 * createRecord and reuses it for every query and write, so calls share and overwrite its fields.
 */
package com.base.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.DbRecord;
import com.lib.fram.database.DbTable;
import com.lib.fram.database.VersionData;

import java.util.ArrayList;

/**
 * Best-time records, one per key, kept in the DRankEty table: ScoreRecord is RankRecord with the
 * names the score screens use (key = stage, count = many, average = avg).
 */
public class ScoreRecords {

    private ScoreRecords() {
    }

    public static class ScoreRecord extends RankDatabase.RankRecord {
        private static final long serialVersionUID = 1L;

        public ScoreRecord() {
        }

        public ScoreRecord(VersionData.VersionInfo version) {
            super(version);
        }

        public ScoreRecord(Cursor cursor) {
            super(cursor);
        }

        public ScoreRecord(boolean newData) {
            super(newData);
        }

        @Override
        public DbRecord fromCursor(Cursor cursor) {
            // Builds rows as ScoreRecord; toScores and find cast the rows they receive to this
            // type.
            return new ScoreRecord(cursor);
        }

        public String getKey() {
            return getStage();
        }

        public void setKey(String key) {
            setStage(key);
        }

        public int getCount() {
            return getMany();
        }

        public void setCount(int count) {
            setMany(count);
        }

        public int getAverage() {
            return getAvg();
        }

        public void setAverage(int average) {
            setAvg(average);
        }
    }

    public static class ScoreTable extends DbTable {
        /**
         * The one record reused by every method; createRecord must run before any of them.
         */
        private ScoreRecord record;

        public ScoreTable(SQLiteOpenHelper openHelper, VersionData.VersionInfo versionInfo) {
            super(openHelper, versionInfo);
        }

        @Override
        public DbRecord createRecord() {
            record = new ScoreRecord(versionInfo);
            return record;
        }

        /** Every stored record, in the order they were first saved. */
        public ArrayList<ScoreRecord> getAll() {
            // Each query resets the shared record first, so it does not start from whatever the
            // previous call left in it.
            record.reset();
            return toScores(record.selectList());
        }

        /** The record stored under key, or null. */
        public ScoreRecord find(String key) {
            record.reset();
            record.setKey(key);
            return (ScoreRecord) record.selectOne();
        }

        /** Stores the figures under key, replacing what the key held. */
        public void save(String key, int count, int best, int average) {
            // find also resets the shared record and sets its key, so it has to run before the
            // values are filled in.
            boolean exists = find(key) != null;
            record.setKey(key);
            record.setCount(count);
            record.setBest(best);
            record.setAverage(average);
            if (exists) {
                record.reset();
                record.setKey(key);
                record.update();
            } else {
                record.insert();
            }
        }

        /**
         * Copies the rows into a typed list, keeping selectList's order.
         */
        private static ArrayList<ScoreRecord> toScores(ArrayList<DbRecord> rows) {
            ArrayList<ScoreRecord> scores = new ArrayList<>();
            for (int i = 0; i < rows.size(); i++) {
                scores.add((ScoreRecord) rows.get(i));
            }
            return scores;
        }
    }
}
