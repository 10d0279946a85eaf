/*
 * Reads and writes one table's rows through SQLiteDatabase, using a record that also serves as a
 * value map. Callers put values, call reset(), put filters and then run one statement. The
 * statement takes a snapshot of both maps, empties them with clearStore and only then reaches the
 * database. Rows read back go through readAll and fromCursor, so results are whatever record type
 * the subclass builds. A record without a VersionInfo can hold and read values, but any statement
 * on it throws IllegalStateException.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lib.with.util.StringHelper;

import java.util.ArrayList;

/**
 * A row plus the statements run through it. It keeps a keyed value store in two parts: values put
 * before reset() are what insert() writes and update() sets; values put after reset() are the
 * WHERE equality filters of update(), delete(), selectOne() and selectList(). Every statement
 * empties both parts afterwards, so the next call starts clean. All values reach SQLite as
 * parameters.
 */
public abstract class DbEntity extends DbRecord {
    /**
     * Null for detached records; database() checks it before every statement.
     */
    private VersionData.VersionInfo versionInfo;
    private boolean nullSafe;

    private ContentValues values = new ContentValues();
    private ContentValues filters = new ContentValues();
    /**
     * Chooses the map that put* writes to: false fills values, true (after reset) fills filters;
     * only clearStore sets it back to false.
     */
    private boolean filtering;

    /**
     * Cached copies of the id and regTime columns, kept after a statement has emptied the maps.
     */
    private int id;
    private String regTime;

    /** A detached record: a value holder that runs no statements. */
    public DbEntity() {
    }

    /** A record that runs its statements on the given database. */
    public DbEntity(VersionData.VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    /** A detached record holding the cursor's current row; getX(key, def) reads its columns. */
    public DbEntity(Cursor cursor) {
        String[] names = cursor.getColumnNames();
        for (int i = 0; i < names.length; i++) {
            // Each column keeps its SQLite storage type, so integers are stored as Long and reals
            // as Double; FIELD_TYPE_STRING and any other type are read with getString.
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL:
                    values.putNull(names[i]);
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(names[i], cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(names[i], cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(names[i], cursor.getBlob(i));
                    break;
                default:
                    values.put(names[i], cursor.getString(i));
                    break;
            }
        }
    }

    /**
     * A detached new record. With nullSafe set, text getters give "" where they would give null.
     */
    public DbEntity(boolean nullSafe) {
        this.nullSafe = nullSafe;
    }

    VersionData.VersionInfo getVersionInfo() {
        return versionInfo;
    }

    // ---------- keyed values ----------

    private ContentValues target() {
        return filtering ? filters : values;
    }

    /**
     * Values to write win over filters when a key is in both; a key stored as null gives null
     * here, the same as a missing key.
     */
    private Object lookup(String key) {
        if (values.containsKey(key)) return values.get(key);
        if (filters.containsKey(key)) return filters.get(key);
        return null;
    }

    /**
     * Example: a stored Long 7 gives 7, a stored "  42 " gives 42 after trim, and "4.5" or a
     * missing key gives def.
     */
    public int getInt(String key, int def) {
        Object value = lookup(key);
        if (value instanceof Number) return ((Number) value).intValue();
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public String getString(String key, String def) {
        Object value = lookup(key);
        // Non-text values become text through toString, so a stored Long 7 reads as "7".
        String text = value == null ? def : value.toString();
        if (text == null && nullSafe) return "";
        return text;
    }

    public void putInt(String key, int value) {
        target().put(key, value);
    }

    public void putString(String key, String value) {
        // A null is kept as an explicit null, which whereClause turns into IS NULL and insert
        // writes as NULL.
        if (value == null) {
            target().putNull(key);
        } else {
            target().put(key, value);
        }
    }

    public int getId() {
        // Once a statement has emptied the maps, this falls back to the cached id, so the last id
        // put or read is still returned.
        id = getInt("id", id);
        return id;
    }

    public void setId(int id) {
        this.id = id;
        putInt("id", id);
    }

    public String getRegTime() {
        regTime = getString("regTime", regTime);
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
        putString("regTime", regTime);
    }

    /** The values put so far (before reset), ready for an insert. */
    public ContentValues toValues() {
        // A copy, so later puts, or a statement clearing the store, leave the returned map
        // unchanged.
        return new ContentValues(values);
    }

    /** From here on, puts are WHERE filters instead of values to write. */
    public void reset() {
        // Only the filters are dropped; values already put stay and are still written by the next
        // insert or update.
        filters.clear();
        filtering = true;
    }

    /**
     * Every statement calls this before it reaches the database, so the maps are empty even when
     * the statement then fails or returns false.
     */
    private void clearStore() {
        values.clear();
        filters.clear();
        filtering = false;
    }

    // ---------- statements ----------

    private SQLiteDatabase database() {
        if (versionInfo == null) {
            throw new IllegalStateException(getTableName() + " record is not bound to a database");
        }
        return versionInfo.getDatabase();
    }

    /**
     * Example: filters {name: "a", deleted: null} give "[name] = ? AND [deleted] IS NULL", in the
     * map's key order; no filters give an empty string.
     */
    private String whereClause() {
        StringBuilder where = new StringBuilder();
        for (String key : filters.keySet()) {
            if (where.length() > 0) where.append(" AND ");
            where.append('[').append(key).append(']');
            where.append(filters.get(key) == null ? " IS NULL" : " = ?");
        }
        return where.toString();
    }

    /**
     * Walks the same key set in the same order as whereClause and skips null filters, so each ?
     * lines up with its argument; both must run before clearStore empties the filters.
     */
    private String[] whereArgs() {
        ArrayList<String> args = new ArrayList<>();
        for (String key : filters.keySet()) {
            if (filters.get(key) != null) args.add(filters.getAsString(key));
        }
        return args.toArray(new String[0]);
    }

    private void stampRegTime(ContentValues row) {
        // Fills regTime from StringHelper.current().asText() only when it is missing or null; a
        // value the caller put is kept.
        if (!row.containsKey("regTime") || row.get("regTime") == null) {
            row.put("regTime", StringHelper.current().asText());
        }
    }

    /** Inserts the values put before reset. */
    public boolean insert() {
        ContentValues row = new ContentValues(values);
        clearStore();
        stampRegTime(row);
        // SQLiteDatabase.insert reports failure as -1 instead of throwing.
        return database().insert(getTableName(), null, row) != -1;
    }

    /** Sets the values put before reset on the rows matching the filters; false with no filter. */
    public boolean update() {
        ContentValues row = new ContentValues(values);
        String where = whereClause();
        String[] args = whereArgs();
        clearStore();
        // With nothing to set or no filter, this returns false and runs no statement, so an update
        // never touches every row.
        if (row.size() == 0 || where.length() == 0) return false;
        return database().update(getTableName(), row, where, args) > 0;
    }

    /** Deletes the rows matching the filters; false with no filter (use DbTable.clearTable). */
    public boolean delete() {
        String where = whereClause();
        String[] args = whereArgs();
        clearStore();
        if (where.length() == 0) return false;
        return database().delete(getTableName(), where, args) > 0;
    }

    /** The first row (by id) matching the filters, or null. */
    public DbRecord selectOne() {
        // Limit "1" combined with ordering by [id] gives the matching row with the lowest id.
        ArrayList<DbRecord> rows = select("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Every row matching the filters, by id. */
    public ArrayList<DbRecord> selectList() {
        return select(null);
    }

    private ArrayList<DbRecord> select(String limit) {
        String where = whereClause();
        String[] args = whereArgs();
        clearStore();
        // An empty clause and an empty argument array are passed as null, so the query has no
        // WHERE and no bound parameters.
        Cursor cursor = database().query(getTableName(), null,
                where.length() == 0 ? null : where, args.length == 0 ? null : args,
                null, null, "[id]", limit);
        return readAll(cursor);
    }

    /** Runs the given select and maps every row through fromCursor. */
    public ArrayList<DbRecord> rawQueryList(String sql) {
        // The SQL runs as given with no bound arguments; the stored values and filters are dropped
        // first without being used.
        clearStore();
        return readAll(database().rawQuery(sql, null));
    }

    /** Inserts the given row and returns it as read back from the table, or null on failure. */
    public DbRecord insertValues(ContentValues row) {
        clearStore();
        // The caller's map is copied before regTime is stamped, so the caller's map is left
        // unchanged.
        ContentValues copy = new ContentValues(row);
        stampRegTime(copy);
        long rowId = database().insert(getTableName(), null, copy);
        if (rowId == -1) return null;
        // Reads the new row back by SQLite's rowid, so column defaults filled in by SQLite appear
        // in the returned record.
        ArrayList<DbRecord> rows = readAll(database().query(getTableName(), null, "rowid = ?",
                new String[]{String.valueOf(rowId)}, null, null, null));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private ArrayList<DbRecord> readAll(Cursor cursor) {
        ArrayList<DbRecord> rows = new ArrayList<>();
        try {
            // The finally block closes the cursor even when fromCursor throws.
            while (cursor.moveToNext()) {
                rows.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    @Override
    public String toString() {
        // Shows the table name followed by the values to write; filters are not shown.
        return getTableName() + values;
    }
}
