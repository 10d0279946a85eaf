/*
 * Builds one game part per test inside a started MainAct, drives it with clicks or by moving the
 * main looper's clock, and records its listener callbacks as strings in got. Dialog parts are
 * reached through the latest shown dialog. View parts are attached to box, a full-size FrameLayout
 * laid over MainAct's content.
 */
package com.solvetro.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.main.MainAct;
import com.base.main.ThemeList;
import com.comm.fire.ScoreSync;
import com.comm.init.ViewKeys;
import com.comm.view.ProgressFactory;
import com.lib.view.draw.LineDrawView;
import com.mcu.game.cho.choice.free.R;
import com.solvetro.actgro.PanelsTest;
import com.solvetro.alpha.GamePhase;
import com.solvetro.event.EventManager;
import com.solvetro.score.GoldStore;
import com.solvetro.score.ItemStore;
import com.solvetro.score.ScoreDisplay;
import com.solvetro.score.ScoreRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Game parts that no screen creates yet, each made inside the started main screen. */
@RunWith(RobolectricTestRunner.class)
public class GamePartsTest {
    private Activity act;
    private FrameLayout box;
    /**
     * Callbacks are kept in the order they arrive; JUnit makes a new test object for each test, so
     * every test starts with an empty list.
     */
    private final List<String> got = new ArrayList<>();

    @Before
    public void start() {
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        box = new FrameLayout(act);
        // -1 is MATCH_PARENT for both sides; the idle lets MainAct's posted work finish before any
        // part is built.
        act.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the most recent dialog is searched, so this must be called after the wanted dialog is
     * shown.
     */
    private static View find(int id) { return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id); }

    private static String text(View group) { return ((TextView) group.findViewById(R.id.txtMain)).getText().toString(); }

    /**
     * Moves the paused main looper's clock forward, running delayed posts and animation frames
     * that fall due in that time.
     */
    private static void idle(double seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000))); }

    @Test
    public void goldShopBuysWithGoldOrOpensGoldDialog() {
        GoldStore.get(act).setGold(100);
        ItemStore.Item hint = ItemStore.get(act).item(ItemStore.ANSWER);
        GoldShopFactory.create(act).setListener(a -> got.add("" + a)).bindItem(hint).show();
        find(R.id.groYes).performClick();
        // With enough gold, yes takes the price, raises the item count by its amount, reports 1
        // and closes the shop.
        assertEquals(100 - hint.price(), GoldStore.get(act).getGold());
        assertEquals(hint.amount(), ItemStore.get(act).item(ItemStore.ANSWER).count());
        assertEquals("[1]", got.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // With no gold, yes closes the shop and opens the Gold dialog in its place, and the item
        // count stays the same.
        GoldStore.get(act).setGold(0);
        GoldShopFactory.create(act).setListener(a -> got.add("" + a)).bindItem(hint).show();
        android.app.Dialog shop = ShadowDialog.getLatestDialog();
        find(R.id.groYes).performClick();
        assertFalse(shop.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Gold", text(find(R.id.groTitle)));
        assertEquals(hint.amount(), ItemStore.get(act).item(ItemStore.ANSWER).count());
    }

    @Test
    public void adEndPageClosesItselfOrOnTap() {
        // With ads on, the page closes by itself within six seconds.
        AdEndPageFactory.createAdEndPage(act).setListener(a -> got.add("" + a)).setAdEnabled(true).animIn();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(6);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AdEndPageFactory.createAdEndPage(act).setListener(a -> got.add("" + a)).setAdEnabled(false).animIn();
        find(R.id.groMain).performClick();
        idle(6);
        // The page that closed by itself reported 8 and the tapped page reported 0, in that order.
        assertEquals("[8, 0]", got.toString());
    }

    @Test
    public void helpHandEndsBackAtItsRestPoint() {
        HelpHandFactory.HelpHandView hand = HelpHandFactory.createHelpHand(act, box);
        View help = box.findViewById(R.id.groHelp);
        assertEquals(View.VISIBLE, help.getVisibility());
        // After showSecondaryHint(300, 400) and three seconds, the hand is at 100, 355 within a
        // pixel, not at the point passed in.
        hand.showSecondaryHint(300, 400);
        idle(3);
        assertEquals(100f, help.getLeft() + help.getTranslationX(), 1f);
        assertEquals(355f, help.getTop() + help.getTranslationY(), 1f);
    }

    @Test
    public void hintBarUsesAHeldHint() {
        LayoutInflater.from(act).inflate(R.layout.game_body_2hintbot, box);
        // Three held answers show as x3; a tap uses one, reports 1 and moves the round into
        // GameHint.
        ItemStore.get(act).setCount(ItemStore.ANSWER, 3);
        // PanelsTest's helper builds the round link the bar binds to.
        EventManager.EventLink round = PanelsTest.round(act);
        HintBarFactory.create(act, box).setListener(a -> got.add("bar" + a)).bindEvent(round);
        View hint = box.findViewById(R.id.groHint);
        assertEquals("x3", text(hint));
        hint.performClick();
        assertEquals(2, ItemStore.get(act).item(ItemStore.ANSWER).count());
        assertEquals("[bar1]", got.toString());
        assertTrue(round.is(GamePhase.GameHint));
    }

    @Test
    public void rewardPageShowsTheRoundAndReportsRetry() {
        // Even with a null state the page shows the clear title and the +300 ad reward; No reports
        // 2 and closes the page.
        RewardPageFactory.createRewardPage(act).setListener(a -> got.add("" + a)).bindState(null).show();
        assertEquals("Game Clear", text(find(R.id.groTitle)));
        assertEquals("+300", ((TextView) find(R.id.groAd).findViewById(R.id.txtSub)).getText().toString());
        find(R.id.groNo).performClick();
        assertEquals("[2]", got.toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scoreTrackerReadsAndUpdatesTheBackendRecord() {
        // The backend record for the current stage's key gets count 4, best 55 and average 70, and
        // formatBest shows 55 as 5.5.
        String key = ScoreRequest.with(act).current().getKey();
        ScoreSync.with(act).writeRecord(key, 4, 55, 70, null);
        ScoreDisplay.ScoreTracker tracker = ScoreDisplay.create(act)
                .setListener((s, r) -> got.add(s + ":" + r.getBest() + "/" + r.getAverage() + "/" + r.getCount())).fetchRecord();
        assertEquals("Best  5.5", tracker.formatBest());
        tracker.advance(60, 0);
        // Two more scores make count 6 and average (70 * 4 + 60 + 50) / 6 = 65, and the best falls
        // from 55 to 50.
        tracker.advance(50, 0); // counts on from the record just saved
        tracker.fetchRecord();
        assertEquals("[0:55/70/4, 0:50/65/6]", got.toString());
    }

    @Test
    public void themeListAppliesThePressedTheme() {
        // The first theme reads Black; pressing it sets THEME_B and starts GameAct.
        ThemeList.create(act, box).refreshThemes();
        View black = box.findViewById(R.id.groTheme1);
        assertEquals("Black", text(black));
        black.performClick();
        assertEquals(ViewKeys.THEME_B, ViewKeys.getResolver(act).getTheme());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(GameAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void countdownBarCountsDownAndReportsItsLevel() {
        LineDrawView line = new LineDrawView(act);
        line.setId(View.generateViewId());
        // The bar finds its LineDrawView by id, so the id must be set before
        // ProgressFactory.create.
        box.addView(line, new ViewGroup.LayoutParams(300, 10));
        ProgressFactory.ProgressController bar = ProgressFactory.create(act, box, line.getId())
                .setListener((pos, rest) -> got.add(pos + ":" + rest)).start(5);
        // After 2.55 of the 5 seconds, 2.45 remain, so the last report begins 1:2. and the level
        // is 1; after 5.55 seconds the report is 0:0.0 and the level is 3.
        idle(2.55);
        assertEquals(1, bar.getLevel());
        assertTrue(got.get(got.size() - 1).startsWith("1:2."));
        idle(3);
        assertEquals(3, bar.getLevel());
        assertEquals("0:0.0", got.get(got.size() - 1));
    }
}
