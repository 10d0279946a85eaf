/*
 * Maintains the mean table from the game and word tables in RecordStore, and logs diagnostics.
 * addWordsForGame gathers the distinct words of one game's records, orders them by length and
 * inserts each as a mean row tagged with the game number. copyWords rebuilds the mean table from
 * word-table entries named by game records, and updateWordStats fills each mean row with related
 * words and three meanings. getWordsByStage later reads back rows by that tag, keeping only those
 * without a meaning.
 */
package com.base.main;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase.GameRecord;
import com.base.data.MeanDatabase.MeanEntity;
import com.base.data.WordData.WordItem;
import com.lib.with.ctil.TextKey;
import com.lib.with.ctil.WordUtil;
import com.lib.with.util.ComparatorUtil;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.Logger;
import com.lib.with.util.ValueFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WordManager {

    private static WordManager instance;

    private WordManager() {
    }

    private WordSession createSession(Context context) {
        return new WordSession(context);
    }

    /**
     * Each call returns a new WordSession, so the noWords list starts empty per session.
     */
    public static WordSession getInstance(Context context) {
        if (instance == null) instance = new WordManager();
        return instance.createSession(context);
    }

    public class WordSession {

        Context context;
        /**
         * Accumulates across addWordsForGame calls on the same session; nothing here clears it.
         */
        ArrayList<String> noWords = new ArrayList<>();

        private WordSession(Context context) {
            this.context = context;
        }

        /**
         * Used to keep noWords free of duplicates before each add.
         */
        private boolean containsWord(String word) {
            if (CollectionUtil.contains(word, noWords))
                return true;
            return false;
        }

        public void addWordsForGame(int game) {
            ArrayList<GameRecord> originWords = RecordStore.getInstance(context).gameTable().selectAll();

            // Only records whose game equals the argument are used. A word that appears in several
            // of that game's records is added once.
            for (int i = 0; i < originWords.size(); i++) {
                if (originWords.get(i).getGame() == game) {
                    ArrayList<String> words = WordUtil.parse(originWords.get(i).getWordCom()).getWords();
                    for (int j = 0; j < words.size(); j++) if (!containsWord(words.get(j))) noWords.add(words.get(j));
                    Logger.log("============> No Word: " + originWords.get(i).getWordCom());
                }
            }

            Logger.log(noWords.size());
            // Ordered by comparing the two word lengths through ComparatorUtil. Collections.sort
            // is stable, so words of equal length keep the order in which they were first seen.
            Collections.sort(noWords, new Comparator<String>() {
                @Override
                public int compare(String w1, String w2) {
                    return ComparatorUtil.of(w1.length(), w2.length()).compare();
                }
            });

            for (int i = 0; i < noWords.size(); i++) {
                Logger.log(noWords.get(i));
                MeanEntity mean = new MeanEntity(true);
                mean.setWord(noWords.get(i));
                // The game number goes into the many field; getWordsByStage later matches on this
                // same field.
                mean.setMany(game);
                RecordStore.getInstance(context).meanTable().insert(mean.toValues());
            }

            // Reads the whole table back, so the Insert count in the final log covers every row,
            // not just those added by this call.
            ArrayList<MeanEntity> meanWords = RecordStore.getInstance(context).meanTable().selectAll();
            for (int i = 0; i < meanWords.size(); i++) Logger.log(meanWords.get(i));
            Logger.log("Word: " + noWords.size() + " Insert: " + meanWords.size());
        }

        public void copyWords() {
            ArrayList<WordItem> originWords = new ArrayList<>();
            ArrayList<GameRecord> originData = RecordStore.getInstance(context).gameTable().selectAll();

            // Each game record's word, as the word table holds it; a word the table lacks is skipped.
            for (int i = 0; i < originData.size(); i++) {
                WordItem wordItem = RecordStore.getInstance(context).wordTable().selectByWord(originData.get(i).getWord());
                if (wordItem != null) originWords.add(wordItem);
            }
            // Deletion happens after the lookups and runs even when none matched, so an empty
            // originWords leaves the mean table empty. Two game records with the same word produce
            // two rows.
            RecordStore.getInstance(context).meanTable().deleteAll();

            for (int i = 0; i < originWords.size(); i++) {
                Logger.log(originWords.get(i).getWord(), originWords.get(i).getMany(), originWords.get(i).getTotal(), originWords.get(i).getLength(), originWords.get(i).getMean1());
                MeanEntity mean = new MeanEntity(true);
                mean.setWord(originWords.get(i).getWord());
                // Only word, many, total, length and the first meaning are copied; the second and
                // third meanings are left as MeanEntity sets them.
                mean.setMany(originWords.get(i).getMany());
                mean.setTotal(originWords.get(i).getTotal());
                mean.setLength(originWords.get(i).getLength());
                mean.setMean1(originWords.get(i).getMean1());
                RecordStore.getInstance(context).meanTable().insert(mean.toValues());
            }

            ArrayList<MeanEntity> datas = RecordStore.getInstance(context).meanTable().selectAll();
            for (int i = 0; i < datas.size(); i++) Logger.log(datas.get(i));
            Logger.log("Word: " + originWords.size() + " Insert: " + datas.size());
        }

        public void updateWordStats() {
            // For each mean row, looks up related word-table rows by the word and its TextKey
            // value and collects their words into a builder.
            ArrayList<MeanEntity> meanItems = RecordStore.getInstance(context).meanTable().selectAll();

            for (int i = 0; i < meanItems.size(); i++) {
                MeanEntity meanItem = meanItems.get(i);
                ArrayList<WordItem> allWords = RecordStore.getInstance(context).wordTable().selectByKey(meanItem.getWord(), TextKey.of(meanItem.getWord()).value());
                WordUtil.Builder wordData = WordUtil.builder();
                // A row is updated only when at least one related word exists and the exact word
                // is also in the word table. Rows failing either test stay unchanged.
                if (allWords.size() > 0) {
                    for (int k = 0; k < allWords.size(); k++) wordData.add(allWords.get(k).getWord());
                    WordItem newWordItem = RecordStore.getInstance(context).wordTable().selectByWord(meanItem.getWord());
                    if (newWordItem != null) {
                        Logger.log(TextKey.of(meanItem.getWord()).value(), wordData.build(), meanItem, newWordItem.getMean1(), newWordItem.getMean2(), newWordItem.getMean3());
                        // Writes the built word list plus the three meanings of the exact match
                        // into the row with this id; build() is called once for the log and again
                        // here.
                        RecordStore.getInstance(context).meanTable().update(meanItem.getId(), wordData.build(), newWordItem.getMean1(), newWordItem.getMean2(), newWordItem.getMean3());
                    }
                }
            }

            Logger.log("end", meanItems.size());
        }
        /**
         * Scans every game record for the longest single word and for the record with the most
         * words, then logs both.
         */
        public void findMaxLengthWord() {
            ArrayList<GameRecord> originWords = RecordStore.getInstance(context).gameTable().selectAll();
            String maxLengthWord = "";
            int maxWordLength = 0;
            int maxWordSize = 0;
            int maxWordGame = 0;
            int maxWordStage = 0;

            for (int i = 0; i < originWords.size(); i++) {
                ArrayList<String> words = WordUtil.parse(originWords.get(i).getWordCom()).getWords();
                for (int j = 0; j < words.size(); j++) {
                    // A strict comparison keeps the first word seen at the maximum length. With no
                    // records, the log shows an empty word and zeros.
                    if (words.get(j).length() > maxWordLength) {
                        maxWordLength = words.get(j).length();
                        maxLengthWord = words.get(j);
                    }
                }
                int size = WordUtil.parse(originWords.get(i).getWordCom()).getWords().size();
                // Likewise strict, so among records with an equal word count the earliest one
                // supplies game and stage.
                if (maxWordSize < size) {
                    maxWordSize = size;
                    maxWordGame = originWords.get(i).getGame();
                    maxWordStage = originWords.get(i).getStage();
                }
            }

            Logger.log(originWords.size(), " maxLength: ", maxWordLength, maxLengthWord, " maxWordSize: ", maxWordSize, "game: ", maxWordGame, "stage: ", maxWordStage);
        }

        public void logWords() {
            ArrayList<MeanEntity> meanWords = RecordStore.getInstance(context).meanTable().selectAll();
            for (int i = 0; i < meanWords.size(); i++) Logger.log(meanWords.get(i));
            Logger.log(meanWords.size());
        }

        /**
         * Despite the parameter name, the filter compares against many, which addWordsForGame sets
         * to the game number. A row qualifies only when its meaning has no value.
         */
        public ArrayList<String> getWordsByStage(int stage) {
            com.lib.with.util.StringList.Builder words = com.lib.with.util.StringList.builder();
            ArrayList<MeanEntity> meanWords = RecordStore.getInstance(context).meanTable().selectAll();
            for (int i = 0; i < meanWords.size(); i++)
                if (meanWords.get(i).getMany() == stage && !ValueFilter.hasValue(meanWords.get(i).getMeaning())) words.add(meanWords.get(i).getWord());
            return words.build();
        }
    }
}
