/*
 * Maps the DReviewEty table to ReviewRecord objects and wraps its reads and writes in ReviewTable.
 * Each row holds a user id, name, trophy, version, message, an open/close flag and an intent tag.
 * getTable builds one ReviewDatabase lazily and returns a new ReviewTable per call. Every
 * ReviewTable helper drives the single record field assigned in createRecord, usually by resetting
 * it, setting an id, and then updating, deleting or selecting. getKey, getText, getTag, getTitle
 * and getDate, like updateTag, getAll and getAllTagged, simply forward to other members. The
 * openCloseFlag field is stored under the column name open0Close1.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.VersionData;
import com.lib.with.util.StringHelper;

import java.util.ArrayList;

public class ReviewDatabase {

    private ReviewDatabase() {
    }

    /**
     * Created on the first getTable call and kept; it holds no state beyond offering createTable.
     */
    private static ReviewDatabase instance;

    private ReviewTable createTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
        return new ReviewTable(sqLiteOpenHelper, versionInfo);
    }

    /**
     * Each call builds a separate ReviewTable with its own record field.
     */
    public static ReviewTable getTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
        if (instance == null) {
            instance = new ReviewDatabase();
        }
        return instance.createTable(sqLiteOpenHelper, versionInfo);
    }

    public static class ReviewRecord extends com.lib.fram.database.DbEntity {
        private static final long serialVersionUID = 1L;

        private String userId;
        private String name;
        private int trophy;
        /**
         * A column value, separate from the VersionInfo that the constructor of the same parameter
         * name receives.
         */
        private int version;
        private String msg;
        /**
         * Backed by the column open0Close1, not by a column named after the field; its getter and
         * setter do the mapping.
         */
        private int openCloseFlag;
        private String intent;

        public ReviewRecord() {
        }

        public ReviewRecord(VersionData.VersionInfo version) {
            super(version);
        }

        public ReviewRecord(Cursor cursor) {
            super(cursor);
        }

        public ReviewRecord(boolean newData) {
            super(newData);
        }

        @Override
        public String getTableName() {
            return "DReviewEty";
        }

        @Override
        public String[] getColumnNames() {
            // Lists open0Close1, not openCloseFlag; this list and getCreateTableSql must name the
            // same columns.
            return new String[]{
                    "id",
                    "regTime",
                    "userId", "name", "trophy", "version", "msg", "open0Close1", "intent"
            };
        }

        @Override
        public String getCreateTableSql() {
            // Builds CREATE TABLE [DReviewEty] ( [id] INTEGER PRIMARY KEY, [regTime] TEXT,
            // [userId] TEXT, ... [open0Close1] INTEGER DEFAULT 0, [intent] TEXT ).
            StringBuilder dbSql = new StringBuilder();

            dbSql.append("CREATE TABLE").append(" [").append(getTableName()).append("] ( ");
            dbSql.append("[id] INTEGER PRIMARY KEY").append(", ");
            dbSql.append("[regTime] TEXT").append(",  ");
            dbSql.append("[userId] TEXT").append(", ");
            dbSql.append("[name] TEXT").append(", ");
            dbSql.append("[trophy] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[version] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[msg] TEXT").append(", ");
            dbSql.append("[open0Close1] INTEGER DEFAULT 0").append(", ");
            // The last column has no trailing comma; a column appended after it needs one added
            // here.
            dbSql.append("[intent] TEXT");

            dbSql.append(")");
            return dbSql.toString();
        }

        @Override
        public String getIndexSql1() {
            // Index on userId; the next two methods index name and trophy, and the other columns
            // have none.
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName1()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("userId").append(" )");

            return indexSql.toString();
        }

        @Override
        public String getIndexSql2() {
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName2()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("name").append(" )");

            return indexSql.toString();
        }

        @Override
        public String getIndexSql3() {
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName3()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("trophy").append(" )");

            return indexSql.toString();
        }

        // Copies every column of the cursor row into the record's fields.
        @Override
        public com.lib.fram.database.DbRecord fromCursor(Cursor cursor) {
            // Each setter receives its getter's cursor-backed value and caches and stores it
            // again; the flag line goes through the open0Close1 column.
            ReviewRecord record = new ReviewRecord(cursor);
            record.setId(record.getId());
            record.setRegTime(record.getRegTime());

            record.setUserId(record.getUserId());
            record.setName(record.getName());
            record.setTrophy(record.getTrophy());
            record.setVersion(record.getVersion());
            record.setMsg(record.getMsg());
            record.setOpenCloseFlag(record.getOpenCloseFlag());
            record.setIntent(record.getIntent());

            return record;
        }

        public ReviewRecord asReviewRecord(com.lib.fram.database.DbRecord r) {
            // A plain cast: null stays null, and another record class throws ClassCastException.
            return (ReviewRecord) r;
        }

        public ArrayList<ReviewRecord> toRecordList(ArrayList<com.lib.fram.database.DbRecord> rs) {
            ArrayList<ReviewRecord> gs = new ArrayList<>();
            // Every element must be a ReviewRecord, or the cast throws; an empty input yields an
            // empty list.
            for (int i = 0; i < rs.size(); i++) {
                gs.add((ReviewRecord) rs.get(i));
            }
            return gs;
        }

        public String getUserId() {
            // getString is handed the cached field as its default, and the result is cached; every
            // getter here follows this pattern.
            userId = getString("userId", userId);
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
            putString("userId", userId);
        }

        public String getName() {
            name = getString("name", name);
            return name;
        }

        public void setName(String name) {
            this.name = name;
            putString("name", name);
        }

        public int getTrophy() {
            trophy = getInt("trophy", trophy);
            return trophy;
        }

        public void setTrophy(int trophy) {
            this.trophy = trophy;
            putInt("trophy", trophy);
        }

        public int getVersion() {
            version = getInt("version", version);
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
            putInt("version", version);
        }

        public String getMsg() {
            msg = getString("msg", msg);
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
            putString("msg", msg);
        }

        public int getOpenCloseFlag() {
            // Reads the open0Close1 column; renaming it means changing this getter, the setter
            // below, the column list and the create SQL together.
            openCloseFlag = getInt("open0Close1", openCloseFlag);
            return openCloseFlag;
        }

        public void setOpenCloseFlag(int openCloseFlag) {
            this.openCloseFlag = openCloseFlag;
            putInt("open0Close1", openCloseFlag);
        }

        public String getIntent() {
            intent = getString("intent", intent);
            return intent;
        }

        /** The row id, the key updateTag takes. */
        public int getKey() {
            return getId();
        }

        /** The review text. */
        public String getText() {
            return getMsg();
        }

        /** The intent tag code ("" when no tag matched). */
        public String getTag() {
            return getIntent();
        }

        /** The name the review was sent under. */
        public String getTitle() {
            return getName();
        }

        /** When the row was last written (updateIntent restamps it). */
        public String getDate() {
            return getRegTime();
        }

        public void setIntent(String intent) {
            this.intent = intent;
            putString("intent", intent);
        }
    }

    public static class ReviewTable extends com.lib.fram.database.DbTable {
        /**
         * Null until createRecord runs; all helpers share and overwrite this one object.
         */
        public ReviewRecord record;

        private ReviewTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
            super(sqLiteOpenHelper, versionInfo);
        }

        @Override
        public com.lib.fram.database.DbRecord createRecord() {
            record = new ReviewRecord(versionInfo);
            return record;
        }

        public void addStateColumn(Context context) {
            // ALTER TABLE DReviewEty ADD COLUMN state INTEGER DEFAULT 0; SQLite rejects a
            // duplicate column, so execSQL throws if this runs twice.
            versionInfo.getDatabase().execSQL("ALTER TABLE " + record.getTableName() + " ADD COLUMN " +
                    "state" + " INTEGER DEFAULT 0 ");
        }

        public boolean isReady() {
            return isTableReady();
        }

        public boolean insertEntry(String userId) {
            // The userId is converted by StringHelper and stored in regTime; the userId column
            // itself is not set by this method.
            record.setRegTime(StringHelper.from(userId).asText());
            return record.insert();
        }

        public boolean updateName(int id, String name) {
            // The name is set before reset and the id after it, the same order that updateIntent
            // uses.
            record.setName(name);

            record.reset();
            record.setId(id);

            return record.update();
        }

        public boolean updateIntent(int id, String intent) {
            record.setIntent(intent);

            // Every intent change also overwrites regTime with StringHelper.current().asText(),
            // before reset and setId.
            record.setRegTime(StringHelper.current().asText());

            record.reset();
            record.setId(id);

            return record.update();
        }

        public boolean deleteById(int id) {
            // The id is set after reset as the key for delete; the method returns delete's result.
            record.reset();
            record.setId(id);
            return record.delete();
        }

        public ReviewRecord findById(int id) {
            // Returns null when selectOne yields null, since asReviewRecord only casts.
            record.reset();
            record.setId(id);
            return record.asReviewRecord(record.selectOne());
        }

        public ArrayList<ReviewRecord> queryAll() {
            // There is no reset, so selectList runs on the record as the last helper left it.
            return record.toRecordList(record.selectList());
        }

        public ArrayList<ReviewRecord> queryAllSortedByIntent() {
            // Orders by intent descending with SQLite's default byte-wise text comparison, and
            // NULL counts lowest; intents "b", "a" and NULL come back as b, a, NULL.
            return record.toRecordList(
                    record.rawQueryList(" select * from " + record.getTableName() + " order by intent desc"));
        }

        public ArrayList<ReviewRecord> getAll() {
            // Forwards to queryAllRaw, the unfiltered select, not to queryAll.
            return queryAllRaw();
        }

        public boolean updateTag(int key, String tag) {
            // Forwards to updateIntent, so tagging also restamps regTime.
            return updateIntent(key, tag);
        }

        public ArrayList<ReviewRecord> getAllTagged() {
            // Forwards to queryAllSortedByIntent, so rows come back by intent descending.
            return queryAllSortedByIntent();
        }

        public ArrayList<ReviewRecord> queryAllRaw() {
            // Unfiltered " select * from DReviewEty ", independent of the record's current values.
            return record.toRecordList(
                    record.rawQueryList(" select * from " + record.getTableName() + " "));
        }

        public ReviewRecord insertRecord(ContentValues c) {
            // Inserts through the record and casts the result; a null result stays null.
            return record.asReviewRecord(record.insertValues(c));
        }

        public ArrayList<ReviewRecord> insertRecords(ArrayList<ContentValues> cs) {
            ArrayList<ReviewRecord> gs = new ArrayList<>();

            // A null list returns an empty list instead of throwing.
            if (cs == null) {
                return gs;
            }

            for (int i = 0; i < cs.size(); i++) {
                // Inserts in list order, giving one result per input ContentValues.
                gs.add(insertRecord(cs.get(i)));
            }

            return gs;
        }
    }
}
