/*
 * Defines a word table whose rows hold a word, three counters, a category pair, two hints and
 * three meanings, together with an entity that maps those columns and a DAO that runs every query
 * through one entity object. Building a MeanDatabase stores it in a static field, and
 * MeanDao.createEntity reads that field, so a database must be built before the DAO creates its
 * entity. Getters pass the cached field to the base class's getInt or getString and keep the
 * result, while setters update both the field and the base class's stored value. Update and delete
 * methods set column values first, then call beginWhere, then set the id.
 */
package com.base.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lib.fram.database.BaseDao;
import com.lib.fram.database.BaseEntity;
import com.lib.fram.database.DbEntity;
import com.lib.fram.database.DbManager;

import java.util.ArrayList;

public class MeanDatabase extends DbManager.BaseDatabase {
	/**
	 * Holds the most recently built database and stays null until one is built; addStateColumn
	 * dereferences it and would throw NullPointerException before that.
	 */
	private static MeanDatabase instance;

	/**
	 * The mean table's database. Building it sets the shared instance the DAO reads.
	 */
	public MeanDatabase(android.database.sqlite.SQLiteOpenHelper openHelper) {
		super(openHelper);
		// Each new MeanDatabase replaces the shared instance, so DAO entities created afterwards
		// bind to the newest one.
		instance = this;
	}

	public static class MeanEntity extends BaseEntity {
		private static final long serialVersionUID = 1L;
		private String word;
		private int many;
		private int total;
		private int length;
		private String wordCom;
		private String wordCate;
		private String hint1;
		private String hint2;
		private String mean1;
		private String mean2;
		private String mean3;

		public MeanEntity() {
			super();
		}

		public MeanEntity(Cursor cursor) {
			super(cursor);
		}

		public MeanEntity(boolean nullSafe) {
			super(nullSafe);
		}

		public MeanEntity(DbManager.BaseDatabase database) {
			super(database);
		}

		/**
		 * A plain cast: null comes back as null, and any DbEntity that is not a MeanEntity throws
		 * ClassCastException.
		 */
		public MeanEntity asEntity(DbEntity baseDbEntity) {
			return (MeanEntity) baseDbEntity;
		}

		@Override
		public String buildCreateTableSql() {
			// The column order here matches getColumnNames, and id is an INTEGER PRIMARY KEY;
			// changing one list means changing the other.
			return String.format("CREATE TABLE [%s]" +
					" ( [id] INTEGER PRIMARY KEY," +
					" [regTime] TEXT," +
					"  [word] TEXT," +
					" [many] INTEGER DEFAULT 0," +
					" [total] INTEGER DEFAULT 0," +
					" [length] INTEGER DEFAULT 0," +
					" [wordCom] TEXT," +
					" [wordCate] TEXT," +
					" [hint1] TEXT," +
					" [hint2] TEXT," +
					" [mean1] TEXT," +
					" [mean2] TEXT," +
					" [mean3] TEXT)", getTableName());
		}

		@Override
		public String buildTotalIndexSql() {
			// The three index builders use the first index name for word, the second for many and
			// the third for total.
			return String.format("CREATE INDEX [%s] ON [%s] ( total )", getThirdIndexName(), getTableName());
		}

		@Override
		public String buildWordIndexSql() {
			return String.format("CREATE INDEX [%s] ON [%s] ( word )", getFirstIndexName(), getTableName());
		}

		@Override
		public DbEntity fromCursor(Cursor dbCursor) {
			// Each set(get()) pair below reads a column through the getter and writes it back
			// through the setter, so the Java field and the stored value hold the same data for
			// every listed column.
			MeanEntity dbEntity = new MeanEntity(dbCursor);
			dbEntity.setId(dbEntity.getId());
			dbEntity.setRegTime(dbEntity.getRegTime());
			dbEntity.setWord(dbEntity.getWord());
			dbEntity.setMany(dbEntity.getMany());
			dbEntity.setTotal(dbEntity.getTotal());
			dbEntity.setLength(dbEntity.getLength());

			dbEntity.setWordCom(dbEntity.getWordCom());
			dbEntity.setWordCate(dbEntity.getWordCate());

			dbEntity.setHint1(dbEntity.getHint1());
			dbEntity.setHint2(dbEntity.getHint2());

			dbEntity.setMean1(dbEntity.getMean1());
			dbEntity.setMean2(dbEntity.getMean2());
			dbEntity.setMean3(dbEntity.getMean3());
			return dbEntity;
		}

		public ArrayList<MeanEntity> asEntityList(ArrayList<DbEntity> entityList) {
			ArrayList<MeanEntity> dbEntityList = new ArrayList<MeanEntity>();
			// Keeps the input order and casts each element, so a non-MeanEntity element throws
			// ClassCastException and a null list throws NullPointerException.
			for (int i = 0; i < entityList.size(); i++) {
				dbEntityList.add((MeanEntity) entityList.get(i));
			}
			return dbEntityList;
		}

		public int getMany() {
			// The current field is passed as the second argument, and whatever getInt returns
			// replaces it.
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

		public String getWordCom() {
			wordCom = getString("wordCom", wordCom);
			return wordCom;
		}

		public String getWordCate() {
			wordCate = getString("wordCate", wordCate);
			return wordCate;
		}

		public String getHint1() {
			hint1 = getString("hint1", hint1);
			return hint1;
		}

		public String getHint2() {
			hint2 = getString("hint2", hint2);
			return hint2;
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

		/** The word's meaning: its first mean. */
		public String getMeaning() {
			// Only mean1 is returned; mean2 and mean3 are ignored here.
			return getMean1();
		}

		public String getWord() {
			word = getString("word", word);
			return word;
		}

		@Override
		public String buildManyIndexSql() {
			return String.format("CREATE INDEX [%s] ON [%s] ( many )", getSecondIndexName(), getTableName());
		}

		public void setMany(int many) {
			this.many = many;
			putInt("many", many);
		}

		public void setTotal(int total) {
			this.total = total;
			putInt("total", total);
		}

		public void setLength(int length) {
			this.length = length;
			putInt("length", length);
		}

		public void setWordCom(String wordCom) {
			this.wordCom = wordCom;
			putString("wordCom", wordCom);
		}

		public void setWordCate(String wordCate) {
			this.wordCate = wordCate;
			putString("wordCate", wordCate);
		}

		public void setHint1(String hint1) {
			this.hint1 = hint1;
			putString("hint1", hint1);
		}

		public void setHint2(String hint2) {
			this.hint2 = hint2;
			putString("hint2", hint2);
		}

		public void setMean1(String mean1) {
			this.mean1 = mean1;
			putString("mean1", mean1);
		}

		public void setMean2(String mean2) {
			this.mean2 = mean2;
			putString("mean2", mean2);
		}

		public void setMean3(String mean3) {
			this.mean3 = mean3;
			putString("mean3", mean3);
		}

		public void setWord(String word) {
			this.word = word;
			putString("word", word);
		}

		@Override
		public String getTableName() {
			// Every SQL builder and queryAll read this name, so it is the single place the table
			// name is set.
			return "DGameMeanEty";
		}

		@Override
		public String[] getColumnNames() {
			return new String[]{"id","regTime","word","many","total","length","wordCom","wordCate","hint1","hint2","mean1","mean2","mean3"};
		}
	}

	public static class MeanDao extends BaseDao {
		/**
		 * Set only by createEntity; every method below dereferences it, so calling them earlier
		 * throws NullPointerException.
		 */
		public MeanEntity entity;


		public boolean deleteById(int id) {
			// The id is set after beginWhere, the same order findById and the update methods use.
			entity.beginWhere();
			entity.setId(id);
			return entity.delete();
		}

		public MeanEntity insert(ContentValues values) {
			return insertValues(values);
		}

		public ArrayList<MeanEntity> selectAll() {
			// Goes through the raw "select *" in queryAll, not through entity.queryAll as findAll
			// does.
			return queryAll();
		}

		public boolean update(int id, String com, String mean1, String mean2, String mean3) {
			return updateMeans(id, com, mean1, mean2, mean3);
		}

		public MeanEntity insertValues(ContentValues values) {
			return entity.asEntity(entity.insert(values));
		}

		public ArrayList<MeanEntity> findAll() {
			return entity.asEntityList(entity.queryAll());
		}

		public MeanEntity findById(int id) {
			entity.beginWhere();
			entity.setId(id);
			return entity.asEntity(entity.queryOne());
		}

		public ArrayList<MeanEntity> queryAll() {
			return entity.asEntityList(entity
					.rawQuery(" select * from " + entity.getTableName() + " "));
		}

		public boolean updateMeans(int id,String com,String mean1,String mean2,
								   String mean3){
			// Only wordCom and the three means are set as values; word, hints, counters and length
			// are not touched.
			entity.setWordCom(com);

			entity.setMean1(mean1);
			entity.setMean2(mean2);
			entity.setMean3(mean3);

			entity.beginWhere();
			entity.setId(id);
			return entity.update();
		}

		public boolean updateRegTime(int id, String regTime) {
			// Follows the updateMeans pattern with regTime as the only value set before
			// beginWhere.
			entity.setRegTime(regTime);
			entity.beginWhere();
			entity.setId(id);
			return entity.update();
		}



		public ArrayList<MeanEntity> insertAll(
				ArrayList<ContentValues> values) {
			ArrayList<MeanEntity> dbEntityList = new ArrayList<MeanEntity>();
			// A null list gives an empty result; otherwise rows are inserted one by one, and
			// results keep the input order.
			if (values == null) {
				return dbEntityList;
			}
			for (int i = 0; i < values.size(); i++) {
				dbEntityList.add(insertValues(values.get(i)));
			}
			return dbEntityList;
		}


		public void addStateColumn(Context context) {
			// Adds an INTEGER state column with default 0 on the shared database; SQLite raises an
			// error if the column already exists, so this can run only once per table.
			instance.getDatabase().execSQL(
					"ALTER TABLE " + entity.getTableName()
							+ " ADD COLUMN state INTEGER DEFAULT 0 ");
		}

		@Override
		public DbEntity createEntity() {
			// Each call replaces the DAO's entity with a new one bound to the current shared
			// database.
			entity = new MeanEntity(instance);
			return entity;
		}
	}
}
