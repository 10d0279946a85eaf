/*
 * Robolectric tests of the developer data tools against the bundled word export: the dictionary
 * editor's delete steps, DataLoader's backend lookups and reloads, and WordManager's stage words
 * and mean table. Results are checked through row counts in the record store and through messages
 * logged under the tag Logger, which log() joins. Within a test the tools are called in the order
 * each step depends on, because each step works on what the previous one left.
 */
package com.base.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.base.cont.RecordStore;
import com.base.data.MeanDatabase.MeanEntity;
import com.base.data.WordData;
import com.comm.fire.WordDicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/** The dev data tools: the word-dictionary editor, DataLoader and WordManager. */
@RunWith(RobolectricTestRunner.class)
public class DataToolsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Joins every message logged under the tag so far, one per line, so a check sees all earlier
     * output of the test and not only the last call's.
     */
    private String log() {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger")) text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void editorLoadsTheExportAndEachStepDeletesWhatItsSqlSays() {
        WordData.WordTable words = RecordStore.get(context).getWordDicDao();

        WordDicManager.WordDicEditor editor = WordDicManager.getEditor(context).loadFromJson();
        assertEquals(55, words.count());
        // Types 1 and 3 to 7 go; 0, 2 and 8 stay.
        editor.deleteUnwanted();
        // The 55 rows less the 6 of the removed types leave 49: 48 of type 8, one of type 2 and
        // therefore none of type 0.
        assertEquals(49, words.count());
        assertEquals(48, words.countByType(8));
        assertEquals(1, words.countByType(2));
        // Only type 8, then one pass over dead ends (words no word can follow).
        editor.deleteBadWords();
        assertEquals(22, words.count());
        editor.deleteUnpairedEnd();
        assertEquals(18, words.count());
        editor.deleteByLength(4);
        assertEquals(16, words.count());
        editor.deleteByMany(0);
        // deleteByMany(0) takes the table from 16 rows down to 5, and the log line reports those
        // 11 removed and the 5 left.
        assertEquals(5, words.count());
        assertTrue(log().contains("Delete: 11 Total:  5"));

        // A second editor loads the export again, so deleteNonDeadEnd is measured on the reloaded
        // rows and leaves 32.
        WordDicManager.getEditor(context).loadFromJson().deleteNonDeadEnd();
        assertEquals(32, words.count());

        // The reload inserts the first 5 exported words (start 0, count 5), the reset none.
        DataLoader.getInstance(context).resetAndReload(true);
        assertEquals(5, words.count());
        assertEquals("호랑이", words.selectByWord("호랑이").getWord());
        DataLoader.getInstance(context).resetAndReload(false);
        assertEquals(0, words.count());
    }

    @Test
    public void fetchesReportTheWordTheBackendHoldsOrFailure() {
        DataLoader.LoaderSession loader = DataLoader.getInstance(context);

        loader.fetchDetails("w0002");
        assertTrue(log().contains("자동차  1.엔진의 힘으로 바퀴를 굴려 땅 위를 달리는 차.  2.  3."));
        // A key that does not match, and a code the backend does not hold, report the code asked.
        loader.fetchWithKey("ㄱㄱㄱ", "w0001");
        loader.fetchByCode("w9999");
        assertTrue(log().contains("====> w0001  1."));
        assertTrue(log().contains("word=w9999"));
        // At most one word, and the trailing newline is dropped before the lookup.
        loader.loadTextWithLimit("도서관 옆 자동차\n", 1);
        assertTrue(log().contains("word=도서관"));
        assertTrue(!log().contains("word=자동차"));
        // retryLoad on w0001 logs 도서관 with its meaning, so that code resolves to 도서관 in the
        // backend.
        loader.retryLoad("w0001", 2);
        assertTrue(log().contains("====> 도서관  1.온갖"));
    }

    @Test
    public void wordManagerMovesGameWordsIntoTheMeanTableAndFillsTheirMeanings() {
        WordDicManager.getEditor(context).loadFromJson();
        WordManager.WordSession session = WordManager.getInstance(context);

        // Opening game 1 puts ten words at stage 1 and none yet at stage 2.
        session.addWordsForGame(1);
        ArrayList<String> open = session.getWordsByStage(1);
        assertEquals(Arrays.asList("대사관", "지도층", "보험금", "방문객", "훈련용", "교육용", "미사곡", "면접관",
                "수탁고", "신발창"), open);
        assertTrue(session.getWordsByStage(2).isEmpty());

        // Each word takes the other words with its initials and its dictionary meanings.
        session.updateWordStats();
        // The first mean row pairs 대사관 with 도서관 and takes its meaning from the words table.
        MeanEntity first = RecordStore.get(context).meanTable().selectAll().get(0);
        assertEquals("대사관", first.getWord());
        assertEquals("도서관", first.getWordCom());
        assertEquals(RecordStore.get(context).words().selectByWord("대사관").getMean1(), first.getMean1());
        // No word is left at stage 1 after updateWordStats.
        assertTrue(session.getWordsByStage(1).isEmpty());

        session.findMaxLengthWord();
        assertTrue(log().contains("30  maxLength:  3 대사관  maxWordSize:  1 game:  1 stage:  1"));
        // With the first 5 exported words left, the mean table ends with the stage words among them.
        DataLoader.getInstance(context).resetAndReload(true);
        session.copyWords();
        ArrayList<MeanEntity> copied = RecordStore.get(context).meanTable().selectAll();
        assertEquals(5, copied.size());
        assertEquals("도서관", copied.get(0).getWord());
        assertEquals(RecordStore.get(context).words().selectByWord("도서관").getMean1(), copied.get(0).getMean1());
    }
}
