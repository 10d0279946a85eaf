/*
 * Drives the stage map: MainAct's Stage entry starts StageAct, and the test then reads the grid
 * cell by cell to check stage labels, cell states, star overlays, the path between stages and the
 * range tabs. Tests build MainAct first because setBest and ScoreBook need it as context, and they
 * seed best scores and the current stage before openMap so StageAct loads those values. Drawable
 * checks compare the resource id each drawable was loaded from with the id ViewKeys resolves for a
 * name. One test also draws the map into a PNG under target/screens.
 */
package com.obraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.base.main.MainAct;
import com.comm.init.ViewKeys;
import com.mcu.game.cho.choice.free.R;
import com.solvetro.act.GameAct;
import com.solvetro.score.ScoreBook;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stage map, opened from MainAct's Stage entry on the shipped stage data (group 1: stages 1..10). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageMapTest {

    /**
     * Set by each test before setBest or ScoreBook is used, and replaced by openMap with the
     * MainAct that opens the map.
     */
    private MainAct main;
    private ViewKeys.ViewResolver keys;
    /**
     * Kept so a test can pause and resume the same StageAct.
     */
    private ActivityController<StageAct> map;

    /**
     * Idles after MainAct setup so its posted work is done before the Stage entry is clicked, then
     * builds StageAct from the very intent MainAct started and idles again so the grid is laid out
     * before any cell is read.
     */
    private StageAct openMap() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        ShadowLooper.idleMainLooper();
        keys = ViewKeys.get(main);
        main.getWindow().getDecorView().findViewById(R.id.groStage).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(StageAct.class.getName(), intent.getComponent().getClassName());
        map = Robolectric.buildActivity(StageAct.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return map.get();
    }

    private static GridView grid(Activity act) {
        return act.getWindow().getDecorView().findViewById(R.id.gridView);
    }

    /**
     * A GridView only holds child views for visible rows, so the adapter position is shifted by
     * the first visible position; a position that is off screen gives null.
     */
    private static View cell(Activity act, int position) {
        GridView grid = grid(act);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    /**
     * Returns 0 for no drawable, otherwise the resource id Robolectric recorded when the drawable
     * was created.
     */
    private static int resOf(Drawable d) {
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /**
     * Joins the text of every TextView depth-first, so a cell built from several views reads as
     * one string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /**
     * Finds group 1's row for the stage and overwrites its best score by row id; the row must
     * already exist.
     */
    private void setBest(int stage, int best) {
        GameDatabase.GameRecord r = RecordStore.get(main).stages().findRecord(1, stage);
        RecordStore.get(main).stages().updateScore(r.getId(), best);
    }

    private static int tabRes(Activity act, int id) {
        return resOf(act.getWindow().getDecorView().findViewById(id).getBackground());
    }

    @Test
    public void mapFillsWithNumbersStatesStarsAndPath() throws Exception {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Stages 2..5 get bests 100, 85, 60 and 20; stage 1 has none and is asserted as current
        // below, and stages 6..10 stay unplayed.
        setBest(2, 100);
        setBest(3, 85);
        setBest(4, 60);
        setBest(5, 20);
        StageAct act = openMap();

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid(act).getChildCount(); i++) labels.add(texts(cell(act, i).findViewById(R.id.groTitle)));
        // Rows of four snake: the second row runs right to left, so positions 4..7 hold stages
        // 8..5 and position 8 starts the third row with stage 9.
        assertEquals(Arrays.asList("1", "2", "3", "4", "8", "7", "6", "5", "9", "10"), labels);

        View now = cell(act, 0).findViewById(R.id.groTitle);
        assertEquals(keys.drawable("stage_grix_now"), resOf(now.getBackground()));
        // Position 1 is stage 2 (best 100, three stars), position 2 is stage 3 (85, three),
        // position 3 is stage 4 (60, two) and position 7 is stage 5 (20, one).
        int[][] played = {{1, 3}, {2, 3}, {3, 2}, {7, 1}}; // position, stars (stages 2..5)
        for (int[] p : played) {
            View title = cell(act, p[0]).findViewById(R.id.groTitle);
            assertEquals(keys.drawable("stage_grix_open"), resOf(title.getBackground()));
            assertEquals(keys.drawable("stage_star" + p[1]), resOf(title.getForeground()));
        }
        // Stage 2 with best 100 carries the top marker, while stage 3 with best 85 shows the empty
        // drawable.
        assertEquals(keys.drawable("stage_grix_top"), resOf(cell(act, 1).findViewById(R.id.groTop).getBackground()));
        assertEquals(R.drawable.empty, resOf(cell(act, 2).findViewById(R.id.groTop).getBackground()));
        // Stage 6 has no best and comes after current stage 1, so it shows the closed background
        // and no star overlay.
        View closed = cell(act, 6).findViewById(R.id.groTitle); // stage 6
        assertEquals(keys.drawable("stage_grix_close"), resOf(closed.getBackground()));
        assertEquals(R.drawable.empty, resOf(closed.getForeground()));

        // The path runs 1→4 right, down to 5, 5→8 left, down to 9.
        String[] way = {"stage_way_3", null, null, "stage_way_69", "stage_way_36", null, null, "stage_way_09", "stage_way_03"};
        for (int i = 0; i < way.length; i++) {
            int expected = keys.drawable(way[i] == null ? "stage_way_center" : way[i]);
            assertEquals("way " + i, expected, resOf(cell(act, i).findViewById(R.id.groWay).getBackground()));
        }

        // NATIVE graphics mode makes the draw produce real pixels; the assert only makes sure the
        // output folder exists before the full-quality PNG is written.
        View root = act.getWindow().getDecorView();
        File dir = new File("target/screens");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "stage.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void tabsSwitchRangeAndCheckReturnsToCurrentStage() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Stage 9 of group 1 becomes current; in the snake it sits at position 8, the first cell
        // of the third row.
        ScoreBook.get(main).setStage(1, 9);
        StageAct act = openMap();
        int tabNow = keys.drawable("stage_tab_now4");
        // The map opens with the first tab marked, because stage 9 lies in that tab's range.
        assertEquals(tabNow, tabRes(act, R.id.groTab41));
        assertTrue(grid(act).getLastVisiblePosition() < 8); // stage 9 is below the screen

        // With only stages 1..10 shipped, the second tab's range has no rows, so its grid is
        // empty.
        act.findViewById(R.id.groTab42).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(tabNow, tabRes(act, R.id.groTab42));
        assertEquals(keys.drawable("stage_tab_back4"), tabRes(act, R.id.groTab41));
        assertEquals(0, grid(act).getAdapter().getCount());

        // groBtn1 goes back to the current stage's tab, reloads its ten stages and scrolls until
        // position 8 is visible.
        act.findViewById(R.id.groBtn1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(tabNow, tabRes(act, R.id.groTab41));
        assertEquals(10, grid(act).getAdapter().getCount());
        assertTrue(grid(act).getLastVisiblePosition() >= 8); // scrolled to stage 9
        assertEquals("9", texts(cell(act, 8).findViewById(R.id.groTitle)));
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void checkBringsTheCurrentStageIntoViewFromAFilledGrid() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Only the game and stage columns are filled in for these rows; with 200 stages the first
        // tab is full and the current stage starts far below the screen.
        for (int stage = 11; stage <= 200; stage++) { // tab 1 holds stages 1..172, tab 2 the rest
            ContentValues row = new ContentValues();
            row.put("game", 1);
            row.put("stage", stage);
            RecordStore.get(main).stages().insertRecord(row);
        }
        // (100 - 1) / 4 is row 24, an even row that runs left to right, so stage 100 keeps
        // position 99.
        ScoreBook.get(main).setStage(1, 100); // position 99
        StageAct act = openMap();
        assertTrue(grid(act).getLastVisiblePosition() < 99);

        act.findViewById(R.id.groBtn1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(grid(act).getFirstVisiblePosition() <= 99 && grid(act).getLastVisiblePosition() >= 99);

        // Leaving for the second tab and pressing groBtn1 again must reload all 172 stages of the
        // first tab and still scroll back to position 99.
        act.findViewById(R.id.groTab42).performClick();
        ShadowLooper.idleMainLooper();
        act.findViewById(R.id.groBtn1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(172, grid(act).getAdapter().getCount());
        assertTrue(grid(act).getFirstVisiblePosition() <= 99 && grid(act).getLastVisiblePosition() >= 99);
        assertEquals("100", texts(cell(act, 99).findViewById(R.id.groTitle)));
    }

    @Test
    public void mapLeftOpenShowsTheNextStageAsCurrentAfterAClear() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        StageAct act = openMap();
        // The current stage starts GameAct at once, with no prompt.
        cell(act, 0).findViewById(R.id.groTitle).performClick();
        assertEquals(GameAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        // The stores are changed between pause and resume, so the map must pick up the new best
        // and current stage in onResume without being reopened.
        map.pause();
        // The round clears stage 1: its best is saved and the current stage moves on.
        setBest(1, 100);
        ScoreBook.get(main).setStage(1, 2);

        map.resume();
        ShadowLooper.idleMainLooper();
        // After resume, stage 1 shows as played and stage 2 as current.
        assertEquals(keys.drawable("stage_grix_open"), resOf(cell(act, 0).findViewById(R.id.groTitle).getBackground()));
        assertEquals(keys.drawable("stage_grix_now"), resOf(cell(act, 1).findViewById(R.id.groTitle).getBackground()));
    }

    @Test
    public void mapOpensOnTheCurrentStagesTab() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Stage 200 lies beyond the first tab's range, so the map opens with the second tab marked
        // even though the shipped data has no such row.
        ScoreBook.get(main).setStage(1, 200);
        StageAct act = openMap();
        assertEquals(keys.drawable("stage_tab_now4"), tabRes(act, R.id.groTab42));
        assertEquals(keys.drawable("stage_tab_back4"), tabRes(act, R.id.groTab41));
    }

    @Test
    public void tappedStageIsPlayedClosedOnlyAfterYes() {
        main = Robolectric.buildActivity(MainAct.class).setup().get();
        // Stage 2 gets a best so it counts as played; stage 3 has none and comes after current
        // stage 1, so it is closed.
        setBest(2, 60);
        StageAct act = openMap();

        // Stage 3 is closed: the prompt asks first, and "no" plays nothing.
        cell(act, 2).findViewById(R.id.groTitle).performClick();
        ShadowLooper.idleMainLooper();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertNull(shadowOf(act).getNextStartedActivity());
        prompt.findViewById(R.id.groNo).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(act).getNextStartedActivity());
        // Answering no leaves the current stage at 1.
        assertEquals(1, ScoreBook.get(act).current().getStage());

        cell(act, 2).findViewById(R.id.groTitle).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        ShadowLooper.idleMainLooper();
        Intent play = shadowOf(act).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), play.getComponent().getClassName());
        // Yes makes stage 3 current before GameAct starts.
        assertEquals(3, ScoreBook.get(act).current().getStage());

        // The round loads stage 3 and leaves the picked stage in place.
        GameAct game = Robolectric.buildActivity(GameAct.class, play).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("St.3", texts(game.getWindow().getDecorView().findViewById(R.id.groStage)));
        assertEquals(1, ScoreBook.get(game).current().getGroup());
        assertEquals(3, ScoreBook.get(game).current().getStage());

        // Stage 2 was played: it starts at once.
        Dialog before = ShadowDialog.getLatestDialog();
        cell(act, 1).findViewById(R.id.groTitle).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(GameAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ScoreBook.get(act).current().getStage());

        // groHome starts MainAct.
        act.findViewById(R.id.groHome).performClick();
        assertEquals(MainAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }
}
