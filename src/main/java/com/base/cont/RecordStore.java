/*
 * Builds one VersionData database, wraps each of its tables in a table object, and keeps a single
 * process-wide instance tied to the application context. The constructor opens the database and
 * builds every table against the same version info. Then, only when the database has just been
 * created, it seeds three tables from JSON assets through loadRows. Callers reach the tables
 * through accessor methods, and several of these return the same object under different names.
 */
package com.base.cont;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.data.GameDatabase;
import com.base.data.KeywordDatabase;
import com.base.data.MeanDatabase;
import com.base.data.ReviewDatabase;
import com.base.data.ScoreRecords;
import com.base.data.StarData;
import com.base.data.WordData;
import com.lib.fram.database.DbEntity;
import com.lib.fram.database.DbTable;
import com.lib.fram.database.VersionData;
import com.lib.with.util.AssetReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Owns the app's one SQLite database and hands out its tables. get, getInstance and with are
 * the same entry. A new database is filled with the stages, star records and keyword records
 * shipped in assets/stages.json, stars.json and keywords.json.
 */
public class RecordStore {
    public static final String DATABASE_NAME = "mcugame.db";
    public static final int DATABASE_VERSION = 1;
    public static final String STAGE_ASSET = "stages.json";
    public static final String STAR_ASSET = "stars.json";
    public static final String KEYWORD_ASSET = "keywords.json";

    private static RecordStore instance;

    private final Context appContext;
    private final VersionData database;

    private final GameDatabase.GameTable gameTable;
    private final MeanDatabase.MeanDao meanTable;
    private final ReviewDatabase.ReviewTable reviewTable;
    private final KeywordDatabase.KeywordTable keywordTable;
    private final ScoreRecords.ScoreTable scoreTable;
    private final StarData.StarTable starTable;
    private final WordData.WordTable wordTable;

    private RecordStore(Context context) {
        appContext = context;
        database = new VersionData(context, DATABASE_NAME, DATABASE_VERSION);
        VersionData.VersionInfo versionInfo = new VersionData.VersionInfo(database);

        // Every table shares database and versionInfo, so all reads and writes go to the same
        // SQLite file.
        gameTable = GameDatabase.getTable(database, versionInfo);
        // The MeanDatabase object is built only for what its constructor does; the reference is
        // dropped, and meanTable is made separately with no database argument.
        new MeanDatabase(database);
        meanTable = new MeanDatabase.MeanDao();
        reviewTable = ReviewDatabase.getTable(database, versionInfo);
        keywordTable = new KeywordDatabase.KeywordTable(database, versionInfo);
        scoreTable = new ScoreRecords.ScoreTable(database, versionInfo);
        starTable = new StarData.StarTable(database, versionInfo);
        wordTable = new WordData.WordTable(database, versionInfo);

        // Seeding runs only when isCreated reports a new database, and only after every table
        // object has been built.
        if (database.isCreated()) {
            loadRows(versionInfo.getDatabase(), STAGE_ASSET, gameTable);
            loadRows(versionInfo.getDatabase(), STAR_ASSET, starTable);
            loadRows(versionInfo.getDatabase(), KEYWORD_ASSET, keywordTable);
        }
    }

    /**
     * Keys the instance to the application context rather than an activity. If a different context
     * object arrives, the old database is closed and a fresh store replaces it. For example, an
     * activity and a service of the same app share one application context, so they get the same
     * instance. synchronized keeps two threads from building two stores at once.
     */
    public static synchronized RecordStore get(Context context) {
        // Falls back to the given context when getApplicationContext returns null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Contexts are compared by reference, so any other context object rebuilds the store.
        if (instance == null || instance.appContext != app) {
            if (instance != null) instance.database.close();
            instance = new RecordStore(app);
        }
        return instance;
    }

    public static RecordStore getInstance(Context context) {
        return get(context);
    }

    public static RecordStore with(Context context) {
        return get(context);
    }

    /** Fills a table from a shipped file: a JSON array of rows keyed by column. */
    private void loadRows(SQLiteDatabase db, String asset, DbTable table) {
        String json = AssetReader.getInstance(appContext).readText(asset);
        // When readText returns null, the table is left unseeded and no error is raised.
        if (json == null) return;
        ArrayList<ContentValues> rows = new ArrayList<>();
        // The whole file is parsed before any insert, so a JSON error anywhere in it inserts no
        // rows from that asset.
        try {
            JSONArray entries = new JSONArray(json);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                ContentValues row = new ContentValues();
                Iterator<String> keys = entry.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = entry.get(key);
                    // Numbers are stored as int, so 2.7 becomes 2 and a long beyond the int range
                    // is truncated. Anything else, including booleans and JSON null, is stored as
                    // its string form; for example, true is stored as "true".
                    if (value instanceof Number) {
                        row.put(key, ((Number) value).intValue());
                    } else {
                        row.put(key, String.valueOf(value));
                    }
                }
                rows.add(row);
            }
        } catch (JSONException e) {
            // The error is only printed, and the asset is skipped.
            e.printStackTrace();
            return;
        }
        // createRecord replaces the record the table holds, and that new record then performs each
        // insert.
        DbEntity record = (DbEntity) table.createRecord();
        // All rows go in one transaction: if any insert throws, endTransaction runs without
        // success and every row of this asset is rolled back.
        db.beginTransaction();
        try {
            for (ContentValues row : rows) record.insertValues(row);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stage table (DGameEty). */
    public GameDatabase.GameTable stages() {
        return gameTable;
    }

    /**
     * Returns the same object as stages().
     */
    public GameDatabase.GameTable gameTable() {
        return gameTable;
    }

    /**
     * meanTable is the no-argument MeanDao built in the constructor, not an object tied to
     * database.
     */
    public MeanDatabase.MeanDao meanTable() {
        return meanTable;
    }

    public ReviewDatabase.ReviewTable reviews() {
        return reviewTable;
    }

    public KeywordDatabase.KeywordTable keywords() {
        return keywordTable;
    }

    public ScoreRecords.ScoreTable scores() {
        return scoreTable;
    }

    public StarData.StarTable stars() {
        return starTable;
    }

    /** The word dictionary (DWordDicEty); wordTable() and getWordDicDao() are the same table. */
    public WordData.WordTable words() {
        return wordTable;
    }

    public WordData.WordTable wordTable() {
        return wordTable;
    }

    public WordData.WordTable getWordDicDao() {
        return wordTable;
    }
}
