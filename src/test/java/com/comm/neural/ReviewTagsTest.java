/*
 * Robolectric tests that send reviews to the cloud store, run the NeuralTags sync and then read
 * the restored rows and their intent tags from RecordStore. A second test asks WordSuggester for
 * the best keyword record and tag. It reads the shipped keyword rows first, then inserts rows
 * straight into the DKeywordEty table of RecordStore's database so that later lookups score
 * against them.
 */
package com.comm.neural;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.base.cont.RecordStore;
import com.base.data.ReviewDatabase.ReviewRecord;
import com.comm.fire.cloud.CloudStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Tagging reviews by intent (NeuralTags) and picking the best keyword record and tag (WordSuggester). */
@RunWith(RobolectricTestRunner.class)
public class ReviewTagsTest {

    /**
     * Every store is fetched through get(context), so all calls in a test share this application's
     * database.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void syncRestoresReviewsAndWritesEachOnesIntentCode() {
        CloudStore.get(context).sendReview("u1", "kim", 3, 1, "광고가 너무 많아요");
        CloudStore.get(context).sendReview("u2", "lee", 1, 1, "한방 단어 좀 빼 주세요");
        CloudStore.get(context).sendReview("u3", "park", 0, 1, "재미있어요");

        NeuralTags.get(context).syncTags(true);
        // A second sync restores nothing twice.
        NeuralTags.get(context).syncTags(true);

        ArrayList<ReviewRecord> reviews = RecordStore.get(context).reviews().getAll();
        // Three reviews were sent, so exactly three rows shows the repeated sync added none; the
        // asserts below also rely on the rows coming back in the order they were sent.
        assertEquals(3, reviews.size());
        assertEquals("IN_Adview", reviews.get(0).getTag());
        // 한방 and 단어 both match the one-shot-word tag; the other tags match 단어 only.
        assertEquals("IN_End_han", reviews.get(1).getTag());
        // A review that matches no tag gets an empty tag, not null, and its title holds the name
        // given as the second argument to sendReview.
        assertEquals("", reviews.get(2).getTag());
        assertEquals("park", reviews.get(2).getTitle());
    }

    @Test
    public void suggestionTakesTheBestKeywordRecordAndTag() {
        // The shipped keyword records: two of the animals name the 동물 record.
        WordSuggester.WordSuggestion shipped = WordSuggester.open(context, "고양이랑 호랑이 나오는 광고");
        assertEquals("동물,호랑이,고양이,고슴도치", shipped.getBestItem().getKeywords());

        // The rows go into the same database file that RecordStore opens, and the handle is closed
        // before WordSuggester reads it.
        SQLiteDatabase db = context.openOrCreateDatabase(RecordStore.DATABASE_NAME, Context.MODE_PRIVATE, null);
        String insert = "insert into DKeywordEty (keywords) values (?)";
        db.execSQL(insert, new Object[]{"포도,배"});
        db.execSQL(insert, new Object[]{"사과,포도"});
        db.execSQL(insert, new Object[]{"사과나무,배"});
        db.close();

        // Two records hold a keyword found in the text; the exact word 사과나무 breaks the tie.
        WordSuggester.WordSuggestion suggestion = WordSuggester.open(context, "사과나무 광고가 많아요");
        assertEquals("사과나무,배", suggestion.getBestItem().getKeywords());
        assertEquals("IN_Adview", suggestion.getBestTag().getCode());

        // Nothing found: tied records below 1.0 give no record, and no tag.
        suggestion = WordSuggester.open(context, "안녕");
        assertNull(suggestion.getBestItem());
        assertNull(suggestion.getBestTag());
    }
}
