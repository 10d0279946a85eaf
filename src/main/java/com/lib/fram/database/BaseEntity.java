/*
 * Renames DbEntity's statement and schema hooks for entity subclasses: each method forwards to one
 * DbEntity or DbRecord member and, where that member returns DbRecord, casts the result to
 * DbEntity. The build*Sql methods feed the getCreateTableSql and getIndexSql hooks that DbTable
 * runs when it creates the table. The first index slot is the word index, the second the many
 * index and the third the total index. The casts expect fromCursor to build DbEntity instances.
 */
package com.lib.fram.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * DbEntity under the names the BaseDao tables use: beginWhere = reset, queryOne = selectOne,
 * queryAll = selectList, rawQuery = rawQueryList, insert(values) = insertValues, and the build*Sql
 * methods supply the table and index SQL.
 */
public abstract class BaseEntity extends DbEntity {

    public BaseEntity() {
        super();
    }

    public BaseEntity(Cursor cursor) {
        super(cursor);
    }

    public BaseEntity(boolean nullSafe) {
        super(nullSafe);
    }

    public BaseEntity(DbManager.BaseDatabase database) {
        super(database);
    }

    public abstract String buildCreateTableSql();

    public abstract String buildWordIndexSql();

    public abstract String buildManyIndexSql();

    public abstract String buildTotalIndexSql();

    @Override
    public String getCreateTableSql() {
        return buildCreateTableSql();
    }

    @Override
    public String getIndexSql1() {
        return buildWordIndexSql();
    }

    @Override
    public String getIndexSql2() {
        return buildManyIndexSql();
    }

    @Override
    public String getIndexSql3() {
        return buildTotalIndexSql();
    }

    public String getFirstIndexName() {
        return getIndexName1();
    }

    public String getSecondIndexName() {
        return getIndexName2();
    }

    public String getThirdIndexName() {
        return getIndexName3();
    }

    public void beginWhere() {
        reset();
    }

    /**
     * Null when no row matches the filters put after beginWhere; casting a null result is allowed.
     */
    public DbEntity queryOne() {
        return (DbEntity) selectOne();
    }

    public ArrayList<DbEntity> queryAll() {
        return asEntities(selectList());
    }

    public ArrayList<DbEntity> rawQuery(String sql) {
        return asEntities(rawQueryList(sql));
    }

    public DbEntity insert(ContentValues values) {
        return (DbEntity) insertValues(values);
    }

    /**
     * Copies the records into a new list, casting each one to DbEntity, so a record of another
     * type throws ClassCastException here; an empty input gives an empty list.
     */
    private static ArrayList<DbEntity> asEntities(ArrayList<DbRecord> records) {
        ArrayList<DbEntity> entities = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            entities.add((DbEntity) records.get(i));
        }
        return entities;
    }
}
