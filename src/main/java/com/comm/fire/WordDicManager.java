/*
 * Maintains the word dictionary table DWordDicEty through a chainable editor. It bulk-loads rows
 * parsed from a bundled JSON asset, then prunes them with SQL deletes by type, by length, by the
 * many column, or by whether a word's last syllable can start another word. getEditor lazily
 * creates one shared manager so it can hand out a fresh inner WordDicEditor on each call, and each
 * editor method returns that same editor so steps can be chained. Loading either goes straight to
 * the table through loadFromJson, or runs in two steps: prepare parses rows into the editor's list
 * and start inserts a start/count window of it. All table access goes through the DAO from
 * RecordStore, and most steps log row counts so a run can be followed in the log.
 */
package com.comm.fire;

import android.content.ContentValues;
import android.content.Context;

import com.base.cont.RecordStore;
import com.lib.with.util.AssetReader;
import com.lib.with.util.Logger;
import com.lib.with.util.NumberFormatter;
import com.lib.with.util.WordParser;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class WordDicManager {
    /**
     * Created on the first getEditor call and kept only as the enclosing instance that the inner
     * WordDicEditor needs.
     */
    private static WordDicManager instance;

    private WordDicManager(){

    }

    private WordDicEditor newEditor(Context context){
        return new WordDicEditor(context);
    }

    /**
     * Each call returns a new editor with an empty row list, start 0 and count -1, so state set on
     * one editor is never seen by another.
     */
    public static WordDicEditor getEditor(Context context){
        if(instance == null) instance = new WordDicManager();
        return instance.newEditor(context);
    }

    public class WordDicEditor {
        private Context context;
        /**
         * Rows parsed from the asset, filled by loadFromJson and prepare and read by start; they
         * stay here after insertion until clear or prepare empties them.
         */
        private ArrayList<ContentValues> entries;
        /**
         * Index of the first prepared row that start inserts; 0 unless setStart changes it.
         */
        private int start;
        /**
         * Number of prepared rows that start inserts; -1, here and after clear, means every row
         * from start to the end.
         */
        private int count = -1;

        private WordDicEditor(Context context) {
            entries = new ArrayList<>();

            this.context = context;
        }

        /**
         * Runs a fresh count query on each call, so it reflects deletes done just before.
         */
        private int totalCount() {
            return RecordStore.getInstance(context).getWordDicDao().count();
        }
        /**
         * The caller must read before ahead of its delete; e.g. before 12,000 and a count of
         * 11,400 afterwards logs Delete 600 and Total 11,400.
         */
        private void logDeleted(int before) {
            int after = totalCount();

            Logger.log("Delete: " + NumberFormatter.of(before - after).format()
                    , "Total: ", NumberFormatter.of(after).format());

        }

        public WordDicEditor deleteBadWords() {
            // Keeps only rows whose dic0User1Bad9 is 8, the code logStatistics reports as
            // TYPE_normal; every other type is removed.
            String sWhere = "delete from DWordDicEty where dic0User1Bad9 <> 8 ";

            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);

            Logger.log("순수한, 일반 명사. unknown0notNoun1Join2old3north4region5etc6normal9 <> 8 deleted, count: "
                    , NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().count()).format());

            // 끝이 한방
            sWhere = "delete from DWordDicEty where syllEnd in (\n"
                    + "select syllEnd from (\n"
                    + "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n"
                    + ") c left join (\n"
                    + "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n"
                    + ") d on c.syllEnd = d.syllStart where syllStart is null\n"
                    + ")";

            // Runs after the type filter, so a last syllable counts as a dead end when none of the
            // remaining words starts with it. The subquery lists each distinct syllEnd, left-joins
            // the distinct syllStart values and keeps the ends with no match. This is a single
            // pass, so a word whose end was matched only by a word deleted here becomes a new dead
            // end; a later deleteUnpairedEnd call removes that next layer.
            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);

            Logger.log("WordDic endSyll이 한방 단어 deleted, count: "
                    , NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().count()).format());

            return this;
        }

        public WordDicEditor deleteUnpairedEnd() {
            // Taken before the delete so logDeleted can report how many rows it removed.
            int before = totalCount();

            // 끝이 한방
            String sWhere = "delete from DWordDicEty where syllEnd in (\n"
                    + "select syllEnd from (\n"
                    + "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n"
                    + ") c left join (\n"
                    + "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n"
                    + ") d on c.syllEnd = d.syllStart where syllStart is null\n"
                    + ")";

            // Deletes every word whose syllEnd appears as no word's syllStart: if some word ends
            // in a syllable that no row starts with, all words ending in it go, while ends that
            // open at least one word stay.
            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);

            logDeleted(before);
            return this;
        }

        public WordDicEditor deleteByLength(int length) {
            int before = totalCount();

            // Removes rows whose length is at least the argument and keeps shorter ones; e.g. 5
            // keeps lengths up to 4.
            String sWhere = "delete from DWordDicEty where length >= " + length;
            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);

            logDeleted(before);
            return this;
        }

        public WordDicEditor deleteByMany(int many) {
            int before = totalCount();

            // Removes rows whose many value is at or below the argument; e.g. 0 drops rows with
            // many 0 or less and keeps those from 1 up.
            String sWhere = "delete from DWordDicEty where many <= " + many;
            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);

            logDeleted(before);
            return this;
        }

        public WordDicEditor deleteNonDeadEnd() {
            // 끝이 한방
            String sWhere = "delete from DWordDicEty where syllEnd not in (\n"
                    + "select syllEnd from (\n"
                    + "select syllEnd, count(syllEnd) as countEnd from DWordDicEty group by syllEnd order by 2\n"
                    + ") c left join (\n"
                    + "select syllStart, count(syllStart) as countStart from DWordDicEty group by syllStart order by 2\n"
                    + ") d on c.syllEnd = d.syllStart where syllStart is null\n"
                    + ")";

            // The inverse of deleteUnpairedEnd: with not in, only words whose last syllable starts
            // no other word survive, and all others are deleted.
            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);

            Logger.log("WordDic endSyll이 한방 단어 아닌 것 deleted, count: "
                    , NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().count()).format());
            return this;
        }

        public WordDicEditor deleteByType(int type) {
            int before = totalCount();

            // Drops a single type code; deleteUnwanted calls this once per code.
            String sWhere = "delete from DWordDicEty where dic0User1Bad9 = " + type;

            RecordStore.getInstance(context).getWordDicDao().execSql(sWhere);
            logDeleted(before);

            return this;
        }

        public WordDicEditor deleteUnwanted() {
            logStatistics();

            // By the labels in logStatistics, codes 3, 4, 5, 6, 7 and 1 are old, north, region,
            // fWord, notGood and notNoun, while codes 0, 2 and 8 are kept. Each call logs its own
            // removed count between the two statistics dumps.
            deleteByType(3);
            deleteByType(4);
            deleteByType(5);
            deleteByType(6);
            deleteByType(7);
            deleteByType(1);

            Logger.log("====> Delete....");
            logStatistics();

            return this;
        }

        public WordDicEditor loadFromJson() {

            // The table is emptied before the asset is read, so if reading or parsing fails the
            // table ends up holding only the rows parsed before the failure.
            RecordStore.getInstance(context).getWordDicDao().deleteAll();

            AssetReader reader = AssetReader.getInstance(context);
            String json = reader.readText("mcuword-DWordDicEty-export.json");

            Logger.log("=====>", "WordDic Data loading..");

            try {
                JSONObject root = new JSONObject(json);
                Iterator<String> rootKeys = root.keys();
                // Counts parsed values only for the progress log, which prints at every 100th
                // value, e.g. 100, 200, 300.
                int count = 0;

                while (rootKeys.hasNext()) {
                    count++;
                    // Only the values are used and the keys are ignored; WordParser turns each
                    // value string into one row's ContentValues.
                    String word = root.getString(rootKeys.next());
                    // entries is not cleared here, so rows held from an earlier prepare or load on
                    // the same editor are inserted again along with these.
                    entries.add(WordParser.parse(word).toContentValues());

                    if (count % 100 == 0) {
                        Logger.log("word load count: " + NumberFormatter.of(count).format());
                    }
                }

                Logger.log("=====>", "WordDic Data loaded. Inserting..");

            } catch (Exception e) {
                // A parse failure is only printed; control falls through to the insert with
                // whatever rows were collected.
                e.printStackTrace();
            }

            // Insert
            RecordStore.getInstance(context).getWordDicDao().insertAll(entries);
            Logger.log("WordDic Insert complete, count: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().count()).format());

            return this;
        }

        /**
         * Empties the DWordDicEty table.
         */
        public WordDicEditor reset() {
            RecordStore.getInstance(context).getWordDicDao().deleteAll();
            Logger.log("WordDic reset, count: ", NumberFormatter.of(totalCount()).format());
            return this;
        }

        /**
         * Drops the rows this editor has read but not inserted, and the start/count window.
         */
        public WordDicEditor clear() {
            entries.clear();
            start = 0;
            count = -1;
            return this;
        }

        /**
         * Reads the bundled JSON asset into this editor's rows without inserting them.
         */
        public WordDicEditor prepare() {
            // Clearing first means that calling prepare twice leaves one copy of the rows, not
            // two.
            entries.clear();
            String json = AssetReader.getInstance(context).readText("mcuword-DWordDicEty-export.json");
            try {
                JSONObject root = new JSONObject(json);
                Iterator<String> rootKeys = root.keys();
                while (rootKeys.hasNext()) {
                    entries.add(WordParser.parse(root.getString(rootKeys.next())).toContentValues());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.log("WordDic prepared: ", NumberFormatter.of(entries.size()).format());
            return this;
        }

        /** First prepared row start() inserts. */
        public WordDicEditor setStart(int start) {
            this.start = start;
            return this;
        }

        /** How many prepared rows start() inserts; a negative count means all from start. */
        public WordDicEditor setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Inserts the prepared rows from start, count of them (all when count is negative). An
         * editor with nothing prepared reads the asset first.
         */
        public WordDicEditor start() {
            // If prepare finds no rows, entries stays empty and the window below is 0 to 0, so
            // nothing is inserted.
            if (entries.isEmpty()) {
                prepare();
            }
            // Clamps start into 0..size; e.g. with 1,000 rows, start -5 gives 0 and start 2,000
            // gives 1,000, which is an empty window.
            int from = Math.max(0, Math.min(start, entries.size()));
            // With 1,000 rows, start 950 and count 100 give to = min(1000, 1050) = 1000, so 50
            // rows are inserted; count -1 also gives to = 1000.
            int to = count < 0 ? entries.size() : Math.min(entries.size(), from + count);
            // subList is a view of entries, so it is copied into a new list before going to the
            // DAO. Neither entries nor start changes, so calling start again inserts the same
            // window again.
            RecordStore.getInstance(context).getWordDicDao().insertAll(new ArrayList<>(entries.subList(from, to)));
            Logger.log("WordDic inserted: ", NumberFormatter.of(to - from).format(),
                    "Total: ", NumberFormatter.of(totalCount()).format());
            return this;
        }

        /**
         * Logs one count query per type code from 0 to 8, then the total, then how many rows have
         * many above 0, 1, 10, 100 and 200. It changes nothing, and deleteUnwanted calls it before
         * and after its deletes.
         */
        public WordDicEditor logStatistics() {
            Logger.log("TYPE_unknown: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(0)).format());
            Logger.log("TYPE_notNoun: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(1)).format());
            Logger.log("TYPE_join: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(2)).format());
            Logger.log("TYPE_old: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(3)).format());
            Logger.log("TYPE_north: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(4)).format());
            Logger.log("TYPE_region: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(5)).format());
            Logger.log("TYPE_fWord: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(6)).format());
            Logger.log("TYPE_notGood: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(7)).format());
            Logger.log("TYPE_normal: ", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countByType(8)).format());

            Logger.log("Total: ", NumberFormatter.of(totalCount()).format());

            Logger.log("Many > 0", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countManyOver(0)).format());
            Logger.log("Many > 1", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countManyOver(1)).format());
            Logger.log("Many > 10", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countManyOver(10)).format());
            Logger.log("Many > 100", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countManyOver(100)).format());
            Logger.log("Many > 200", NumberFormatter.of(RecordStore.getInstance(context).getWordDicDao().countManyOver(200)).format());

            return this;
        }
    }
}
