/*
 * Maps the DRankEty table to RankRecord objects and offers RankTable helpers over it. Each row
 * holds a text stage plus the integers many, best and avg. getTable builds one RankDatabase lazily
 * and returns a fresh RankTable on each call. RankTable sends every operation through its shared
 * record field, which is set only in createRecord; a typical helper resets that record, loads an
 * id and then inserts, updates, deletes or selects. RankRecord getters read through the DbEntity
 * store with the cached field as the default, and setters write both, which fromCursor uses to
 * fill a new record from a cursor row.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.VersionData;
import com.lib.with.util.StringHelper;

import java.util.ArrayList;

public class RankDatabase {

    private RankDatabase() {
    }

    /**
     * Created on the first getTable call and never replaced; it holds no state, only the factory
     * method.
     */
    private static RankDatabase instance;

    private RankTable createTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
        return new RankTable(sqLiteOpenHelper, versionInfo);
    }

    /**
     * Each call returns a new RankTable, each with its own record field.
     */
    public static RankTable getTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
        if (instance == null) {
            instance = new RankDatabase();
        }
        return instance.createTable(sqLiteOpenHelper, versionInfo);
    }

    public static class RankRecord extends com.lib.fram.database.DbEntity {
        private static final long serialVersionUID = 1L;

        /**
         * The stage here is a String stored in a TEXT column, unlike the integer stage in
         * DGameEty.
         */
        private String stage;
        private int many;
        private int best;
        private int avg;

        public RankRecord() {
        }

        public RankRecord(VersionData.VersionInfo version) {
            super(version);
        }

        public RankRecord(Cursor cursor) {
            super(cursor);
        }

        public RankRecord(boolean newData) {
            super(newData);
        }

        @Override
        public String getTableName() {
            return "DRankEty";
        }

        @Override
        public String[] getColumnNames() {
            // Must match the columns in getCreateTableSql; a state column added by addStateColumn
            // is not listed.
            return new String[]{
                    "id",
                    "regTime",
                    "stage", "many", "best", "avg",
            };
        }

        @Override
        public String getCreateTableSql() {
            // Builds CREATE TABLE [DRankEty] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT, [stage]
            // TEXT, [many] ..., [best] ..., [avg] INTEGER DEFAULT 0 ); id is the SQLite rowid
            // alias.
            StringBuilder dbSql = new StringBuilder();

            dbSql.append("CREATE TABLE").append(" [").append(getTableName()).append("] ( ");
            dbSql.append("[id] INTEGER PRIMARY KEY").append(", ");
            dbSql.append("[regTime] TEXT").append(",  ");
            dbSql.append("[stage] TEXT").append(", ");
            dbSql.append("[many] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[best] INTEGER DEFAULT 0").append(", ");
            // The last column has no trailing comma; a new column after it needs one added here.
            dbSql.append("[avg] INTEGER DEFAULT 0");

            dbSql.append(")");
            return dbSql.toString();
        }

        @Override
        public String getIndexSql1() {
            // Index on stage; the next two methods index many and best, and avg has no index.
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName1()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("stage").append(" )");

            return indexSql.toString();
        }

        @Override
        public String getIndexSql2() {
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName2()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("many").append(" )");

            return indexSql.toString();
        }

        @Override
        public String getIndexSql3() {
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName3()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("best").append(" )");

            return indexSql.toString();
        }

        // Copies every column of the cursor row into the record's fields.
        @Override
        public com.lib.fram.database.DbRecord fromCursor(Cursor cursor) {
            // Each getter reads the cursor-backed value, with the unset field as default, and each
            // setter caches and stores it; a new column needs a matching pair here.
            RankRecord record = new RankRecord(cursor);
            record.setId(record.getId());
            record.setRegTime(record.getRegTime());

            record.setStage(record.getStage());
            record.setMany(record.getMany());
            record.setBest(record.getBest());
            record.setAvg(record.getAvg());
            return record;
        }

        public RankRecord asRankRecord(com.lib.fram.database.DbRecord r) {
            // A plain cast: null stays null, and any other record class throws ClassCastException.
            return (RankRecord) r;
        }

        public ArrayList<RankRecord> toRecordList(ArrayList<com.lib.fram.database.DbRecord> rs) {
            ArrayList<RankRecord> gs = new ArrayList<>();
            // Each element must be a RankRecord, or the cast throws; an empty input gives an empty
            // list.
            for (int i = 0; i < rs.size(); i++) {
                gs.add((RankRecord) rs.get(i));
            }
            return gs;
        }

        public String getStage() {
            // getString receives the cached field as its default, and the result is cached again;
            // the int getters below follow the same pattern.
            stage = getString("stage", stage);
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
            putString("stage", stage);
        }

        public int getMany() {
            many = getInt("many", many);
            return many;
        }

        public void setMany(int many) {
            this.many = many;
            putInt("many", many);
        }

        public int getBest() {
            best = getInt("best", best);
            return best;
        }

        public void setBest(int best) {
            this.best = best;
            putInt("best", best);
        }

        public int getAvg() {
            avg = getInt("avg", avg);
            return avg;
        }

        public void setAvg(int avg) {
            this.avg = avg;
            putInt("avg", avg);
        }
    }

    public static class RankTable extends com.lib.fram.database.DbTable {
        /**
         * Null until createRecord assigns it; each helper reuses this one object, so values from
         * one call carry into the next unless reset intervenes.
         */
        public RankRecord record;

        private RankTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
            super(sqLiteOpenHelper, versionInfo);
        }

        @Override
        public com.lib.fram.database.DbRecord createRecord() {
            record = new RankRecord(versionInfo);
            return record;
        }

        public void addStateColumn(Context context) {
            // ALTER TABLE DRankEty ADD COLUMN state INTEGER DEFAULT 0; SQLite refuses a duplicate
            // column, so a second run throws from execSQL.
            versionInfo.getDatabase().execSQL("ALTER TABLE " + record.getTableName() + " ADD COLUMN " +
                    "state" + " INTEGER DEFAULT 0 ");
        }

        public boolean clearData() {
            // Only empties the table; unlike the game table, it clears no DataStore.
            return clearTable();
        }

        public boolean isReady() {
            return isTableReady();
        }

        public boolean insertName(String name) {
            // The name is converted by StringHelper and stored in regTime; the stage, many, best
            // and avg columns are not set here.
            record.setRegTime(StringHelper.from(name).asText());
            return record.insert();
        }

        public boolean updateName(int id, String name) {
            // Stores the name in regTime unconverted, then resets, loads the id and updates; the
            // order matches updateScore in the game table.
            record.setRegTime(name);

            record.reset();
            record.setId(id);

            return record.update();
        }

        public boolean deleteById(int id) {
            // The id, set after reset, is the key for delete; the method returns delete's result.
            record.reset();
            record.setId(id);
            return record.delete();
        }

        public RankRecord findById(int id) {
            // Returns null when selectOne yields null, because asRankRecord only casts.
            record.reset();
            record.setId(id);
            return record.asRankRecord(record.selectOne());
        }

        public ArrayList<RankRecord> queryAll() {
            // There is no reset, so selectList works from the record as the previous helper left
            // it.
            return record.toRecordList(record.selectList());
        }

        public ArrayList<RankRecord> queryAllRaw() {
            // Unfiltered " select * from DRankEty ", independent of the record's values.
            return record.toRecordList(
                    record.rawQueryList(" select * from " + record.getTableName() + " "));
        }

        public RankRecord insertRecord(ContentValues c) {
            return record.asRankRecord(record.insertValues(c));
        }

        public ArrayList<RankRecord> insertRecords(ArrayList<ContentValues> cs) {
            ArrayList<RankRecord> gs = new ArrayList<>();

            // A null list gives an empty result instead of an exception; otherwise there is one
            // result per input, in order.
            if (cs == null) {
                return gs;
            }

            for (int i = 0; i < cs.size(); i++) {
                gs.add(insertRecord(cs.get(i)));
            }

            return gs;
        }
    }
}
