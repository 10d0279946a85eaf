/*
 * Maps the DGameEty SQLite table to GameRecord objects and wraps common reads and writes in
 * GameTable. getTable builds one GameDatabase lazily, but each call returns a new GameTable.
 * GameTable sends every operation through its public record field. Only createRecord assigns that
 * field, so createRecord must run before any other helper. Most helpers reset that record, load an
 * id or filter value into it, and then ask it to insert, update, delete or select. GameRecord
 * getters read each column through the DbEntity store and cache the result in a field; setters
 * write both the field and the store, and fromCursor relies on that pairing to fill a new record
 * from a cursor row.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.lib.fram.database.VersionData;
import com.lib.with.util.StringHelper;

import java.util.ArrayList;

public class GameDatabase {

    private GameDatabase() {
    }

    /**
     * Created on the first getTable call and never replaced afterwards; it carries no state of its
     * own, only the factory method.
     */
    private static GameDatabase instance;

    private GameTable createTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
        return new GameTable(sqLiteOpenHelper, versionInfo);
    }

    /**
     * Each call hands back a different GameTable, so two callers share a table's record field only
     * if they share the returned object.
     */
    public static GameTable getTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
        if (instance == null) {
            instance = new GameDatabase();
        }
        return instance.createTable(sqLiteOpenHelper, versionInfo);
    }

    /**
     * One DGameEty row. Each private field caches the last value read or written for its column,
     * while the column values themselves go through getInt/putInt and getString/putString of
     * DbEntity.
     */
    public static class GameRecord extends com.lib.fram.database.DbEntity {
        private static final long serialVersionUID = 1L;

        private int game;
        private int stage;
        private int score;

        private int rows;
        private int cols;

        private String word;
        private String wordCom;
        private String wordCate;

        private String hint1;
        private String hint2;
        private String mean1;

        public GameRecord() {
        }

        public GameRecord(VersionData.VersionInfo version) {
            super(version);
        }

        /**
         * Wraps the current cursor row; fromCursor uses this constructor and then reads every
         * column back out through the getters.
         */
        public GameRecord(Cursor cursor) {
            super(cursor);
        }

        public GameRecord(boolean newData) {
            super(newData);
        }

        @Override
        public String getTableName() {
            // The name used in every generated CREATE statement below and in the raw select
            // strings of GameTable.
            return "DGameEty";
        }

        @Override
        public String[] getColumnNames() {
            // Must name the same columns as getCreateTableSql; the state column that
            // addStateColumn can add is not in this list.
            return new String[]{
                    "id",
                    "regTime",
                    "game", "stage", "score",
                    "rows", "cols",
                    "word", "wordCom", "wordCate",
                    "hint1", "hint2", "mean1",
            };
        }

        @Override
        public String getCreateTableSql() {
            // Builds, for example, CREATE TABLE [DGameEty] ( [id] INTEGER PRIMARY KEY, [regTime]
            // TEXT, ... [mean1] TEXT ). The brackets quote identifiers in SQLite, and INTEGER
            // PRIMARY KEY makes id the rowid alias, so SQLite assigns it when an insert gives
            // none.
            StringBuilder dbSql = new StringBuilder();

            dbSql.append("CREATE TABLE").append(" [").append(getTableName()).append("] ( ");
            dbSql.append("[id] INTEGER PRIMARY KEY").append(", ");
            dbSql.append("[regTime] TEXT").append(",  ");
            dbSql.append("[game] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[stage] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[score] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[rows] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[cols] INTEGER DEFAULT 0").append(", ");
            dbSql.append("[word] TEXT").append(", ");
            dbSql.append("[wordCom] TEXT").append(", ");
            dbSql.append("[wordCate] TEXT").append(", ");
            dbSql.append("[hint1] TEXT").append(", ");
            dbSql.append("[hint2] TEXT").append(", ");
            // The last column has no trailing comma; appending a column after it means adding the
            // comma here as well.
            dbSql.append("[mean1] TEXT");

            dbSql.append(")");
            return dbSql.toString();
        }

        @Override
        public String getIndexSql1() {
            // Yields CREATE INDEX [<index name 1>] ON [DGameEty] ( game ); the next two methods
            // build the same statement for stage and score.
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName1()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("game").append(" )");

            return indexSql.toString();
        }

        @Override
        public String getIndexSql2() {
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName2()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("stage").append(" )");

            return indexSql.toString();
        }

        @Override
        public String getIndexSql3() {
            StringBuilder indexSql = new StringBuilder();

            indexSql.append("CREATE INDEX");
            indexSql.append(" [").append(getIndexName3()).append("]");
            indexSql.append(" ON").append(" [").append(getTableName()).append("]");
            indexSql.append(" ( ").append("score").append(" )");

            return indexSql.toString();
        }

        // Copies every column of the cursor row into the record's fields.
        @Override
        public com.lib.fram.database.DbRecord fromCursor(Cursor cursor) {
            // Each setter receives its own getter's result: the getter reads the cursor-backed
            // value, passing the still-unset field as default, and the setter caches it and stores
            // it again. A new column needs one such pair added here.
            GameRecord record = new GameRecord(cursor);
            record.setId(record.getId());
            record.setRegTime(record.getRegTime());

            record.setGame(record.getGame());
            record.setStage(record.getStage());
            record.setScore(record.getScore());

            record.setRows(record.getRows());
            record.setCols(record.getCols());

            record.setWord(record.getWord());
            record.setWordCom(record.getWordCom());
            record.setWordCate(record.getWordCate());

            record.setHint1(record.getHint1());
            record.setHint2(record.getHint2());
            record.setMean1(record.getMean1());
            return record;
        }

        public GameRecord asGameRecord(com.lib.fram.database.DbRecord r) {
            // A plain cast: a null argument comes back as null, and a record of another class
            // throws ClassCastException.
            return (GameRecord) r;
        }

        public ArrayList<GameRecord> toRecordList(ArrayList<com.lib.fram.database.DbRecord> rs) {
            ArrayList<GameRecord> gs = new ArrayList<>();
            // Every element must be a GameRecord, or the cast throws; an empty input list gives an
            // empty result.
            for (int i = 0; i < rs.size(); i++) {
                gs.add((GameRecord) rs.get(i));
            }
            return gs;
        }

        public int getGame() {
            // getInt is given the cached field as its default, and the result is cached again;
            // every getter in this class follows the same pattern.
            game = getInt("game", game);
            return game;
        }

        public void setGame(int game) {
            this.game = game;
            // Writes the field and the stored value together, so through this setter the two
            // cannot drift apart.
            putInt("game", game);
        }

        public int getStage() {
            stage = getInt("stage", stage);
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
            putInt("stage", stage);
        }

        public int getScore() {
            score = getInt("score", score);
            return score;
        }

        public void setScore(int score) {
            this.score = score;
            putInt("score", score);
        }

        public int getRows() {
            rows = getInt("rows", rows);
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
            putInt("rows", rows);
        }

        public int getCols() {
            cols = getInt("cols", cols);
            return cols;
        }

        public void setCols(int cols) {
            this.cols = cols;
            putInt("cols", cols);
        }

        public String getWord() {
            word = getString("word", word);
            return word;
        }

        public void setWord(String word) {
            this.word = word;
            putString("word", word);
        }

        public String getWordCom() {
            wordCom = getString("wordCom", wordCom);
            return wordCom;
        }

        public void setWordCom(String wordCom) {
            this.wordCom = wordCom;
            putString("wordCom", wordCom);
        }

        public String getWordCate() {
            wordCate = getString("wordCate", wordCate);
            return wordCate;
        }

        public void setWordCate(String wordCate) {
            this.wordCate = wordCate;
            putString("wordCate", wordCate);
        }

        public String getHint1() {
            hint1 = getString("hint1", hint1);
            return hint1;
        }

        public void setHint1(String hint1) {
            this.hint1 = hint1;
            putString("hint1", hint1);
        }

        public String getHint2() {
            hint2 = getString("hint2", hint2);
            return hint2;
        }

        public void setHint2(String hint2) {
            this.hint2 = hint2;
            putString("hint2", hint2);
        }

        public String getMean1() {
            mean1 = getString("mean1", mean1);
            return mean1;
        }

        /** The stage's best result so far: its score. */
        public int getBest() {
            return getScore();
        }

        /**
         * The picture (drawable id) a picture cell (stage 0) shows; 0 when the row carries none.
         * DGameEty has no image column, so only a record given an "image" value has one.
         */
        public int getImage() {
            return getInt("image", 0);
        }

        public void setMean1(String mean1) {
            this.mean1 = mean1;
            putString("mean1", mean1);
        }
    }

    /**
     * DbTable over DGameEty whose helpers all drive the single shared record.
     */
    public static class GameTable extends com.lib.fram.database.DbTable {
        /**
         * Null until createRecord runs. Every helper reuses and overwrites this one object, so a
         * call sees whatever values the previous call left in it.
         */
        public GameRecord record;

        private GameTable(SQLiteOpenHelper sqLiteOpenHelper, VersionData.VersionInfo versionInfo) {
            super(sqLiteOpenHelper, versionInfo);
        }

        @Override
        public com.lib.fram.database.DbRecord createRecord() {
            record = new GameRecord(versionInfo);
            return record;
        }

        public void addStateColumn(Context context) {
            // Runs ALTER TABLE DGameEty ADD COLUMN state INTEGER DEFAULT 0, and existing rows read
            // 0 in the new column. SQLite rejects adding a column that already exists, so execSQL
            // throws on a second run against the same database.
            versionInfo.getDatabase().execSQL("ALTER TABLE " + record.getTableName() + " ADD COLUMN " +
                    "state" + " INTEGER DEFAULT 0 ");
        }

        public boolean clearData() {
            // Clears the DataStore bound to this table's openHelper first, then empties the table;
            // the returned flag comes from clearTable alone.
            DataStore.getInstance().with(openHelper).clear();
            return clearTable();
        }

        public boolean isReady() {
            return isTableReady();
        }

        public boolean insertWord(String word) {
            // The word goes through StringHelper and is stored in regTime; this method sets no
            // other column before insert.
            record.setRegTime(StringHelper.from(word).asText());
            return record.insert();
        }

        public boolean updateScore(int id, int score) {
            // The sequence is: set the new score, reset, set the target id, update. updateWord
            // follows the same sequence with regTime in place of score.
            record.setScore(score);
            record.reset();
            record.setId(id);
            return record.update();
        }

        public boolean updateWord(int id, String word) {
            // The word is stored in regTime as given, without the StringHelper conversion that
            // insertWord applies.
            record.setRegTime(word);
            record.reset();
            record.setId(id);
            return record.update();
        }

        public boolean deleteById(int id) {
            // The id is loaded after reset as the key for delete; the method returns delete's
            // boolean.
            record.reset();
            record.setId(id);
            return record.delete();
        }

        public GameRecord findById(int id) {
            // When selectOne yields null, null is returned, because asGameRecord only casts.
            record.reset();
            record.setId(id);
            return record.asGameRecord(record.selectOne());
        }

        public GameRecord findRecord(int game, int stage) {
            // Game and stage are loaded together before selectOne; findRecord(2, 5), for instance,
            // sets game 2 and stage 5 on the reset record and returns selectOne's result as is.
            record.reset();
            record.setGame(game);
            record.setStage(stage);
            return record.asGameRecord(record.selectOne());
        }

        public ArrayList<GameRecord> queryAll() {
            // There is no reset here, so selectList runs on the shared record exactly as the
            // previous helper left it.
            return record.toRecordList(record.selectList());
        }

        public ArrayList<GameRecord> queryAllRaw() {
            // Sends the unfiltered SQL " select * from DGameEty ", which does not depend on the
            // record's current values.
            return record.toRecordList(
                    record.rawQueryList(" select * from " + record.getTableName() + " "));
        }

        /**
         * Alias of queryAllRaw, not of queryAll, so it ignores whatever the shared record holds.
         */
        public ArrayList<GameRecord> selectAll() {
            return queryAllRaw();
        }

        public ArrayList<GameRecord> byGroup(int game) {
            return queryByGame(game);
        }

        public ArrayList<GameRecord> queryByGame(int game) {
            // queryByGame(3), for instance, sets game to 3 on the freshly reset record and then
            // calls selectList.
            record.reset();
            record.setGame(game);
            return record.toRecordList(record.selectList());
        }

        public GameRecord insertRecord(ContentValues c) {
            // Inserts the given values through the record and casts the result; a null result
            // stays null.
            return record.asGameRecord(record.insertValues(c));
        }

        public ArrayList<GameRecord> insertRecords(ArrayList<ContentValues> cs) {
            ArrayList<GameRecord> gs = new ArrayList<>();

            // A null list is handled like an empty one and returns an empty list instead of
            // throwing.
            if (cs == null) {
                return gs;
            }

            for (int i = 0; i < cs.size(); i++) {
                // Inserts in list order, so the results line up one for one with the input
                // ContentValues.
                gs.add(insertRecord(cs.get(i)));
            }

            return gs;
        }
    }
}
