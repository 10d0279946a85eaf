/*
 * Robolectric tests that start the main activity, attach a full-size FrameLayout box to it, build
 * one panel or body into that box, and drive it with clicks, synthetic touch events and advances
 * of the main looper's clock. Listener calls are appended to the got list as strings, so a single
 * assertEquals on its toString checks both order and values. Tests that need a game round take one
 * from round(), which starts EventManager on a GameBody and idles until the round accepts input.
 * Each test then checks visibility, translation or backgrounds through ids looked up only inside
 * the box.
 */
package com.solvetro.actgro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.main.MainAct;
import com.mcu.game.cho.choice.free.R;
import com.solvetro.act.GameController;
import com.solvetro.event.EventManager;
import com.solvetro.score.GoldStore;
import com.solvetro.score.ItemStore;
import com.solvetro.score.Progress;
import com.lib.with.util.PointUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The actgro bodies and panels, each built in a box inside the started main screen. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    /**
     * Rebuilt for every test by start(); panels are created against it, and GoldStore, ItemStore
     * and Progress are reached through it.
     */
    private Activity act;
    /**
     * Both sizes are -1 (MATCH_PARENT), so the box fills the window, and view(id) searches only
     * here, never the main screen's own layout.
     */
    private FrameLayout box;
    /**
     * Listener output in call order; for example, four swipes and a tap give "[2, 4, 6, 8, -1]".
     */
    private final List<String> got = new ArrayList<>();

    /** The app's round, EventManager started on a GameBody as the game screen joins them, played to user input. */
    public static EventManager.EventLink round(Activity act) {
        // The game body is given its own new FrameLayout rather than the box.
        EventManager.EventLink round = EventManager.with(act).start(GameController.GameBodyFactory.create(act, new FrameLayout(act)));
        // Two seconds of looper time run the tasks the start posted, so callers get a round that
        // already accepts input.
        idle(2);
        return round;
    }

    @Before
    public void start() {
        // setup() runs the activity through create, start, resume and visible, so its content
        // exists before the box is added.
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        box = new FrameLayout(act);
        act.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        // Drains tasks posted during setup so none of them fire in the middle of a test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Converts seconds to whole milliseconds (0.1 gives 100 ms, 2 gives 2000 ms) and advances the
     * main looper's clock, running every task due by then; the cast drops anything below a
     * millisecond.
     */
    private static void idle(double seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000))); }

    private View view(int id) { return box.findViewById(id); }

    /**
     * Down time and event time are both 0 and meta state is 0; the event goes straight to v's
     * dispatchTouchEvent.
     */
    private static void touch(View v, int action, float x, float y) { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)); }

    /**
     * Down at (200, 200), a move halfway, then up at the end; swipe(v, 0, 200) goes 200,200, then
     * 200,300, then 200,400. With dx and dy both 0, all three events share one point.
     */
    private static void swipe(View v, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, 200, 200);
        touch(v, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2);
        touch(v, MotionEvent.ACTION_UP, 200 + dx, 200 + dy);
    }

    @Test
    public void drawBodyPassesTouchesAndMovesOnFromHint() {
        EventManager.EventLink round = round(act);
        round.useHint();
        // The round is in hint mode when the state is applied, and the next check shows applying
        // it returns the round to input.
        DrawBody.create(act, box).setListener((id, dp) -> got.add("draw" + id)).applyState(round);
        assertTrue(round.canInput());
        // A lone ACTION_DOWN at (10, 20) reaches the listener as id 0 and leaves a toast that
        // starts with the action codes, then 0 and x:10.
        touch(view(R.id.viewDraw), MotionEvent.ACTION_DOWN, 10, 20);
        assertEquals("[draw0]", got.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("down0move1up2: 0 x:10"));
    }

    @Test
    public void dropPanelShowsItsItemsAndDropsThem() {
        DropPanelFactory.create(act, box).showAll();
        assertEquals(View.VISIBLE, view(R.id.groDrop0).getVisibility());
        // Eleven seconds let the drop animations run until the last item, groDrop5, has moved
        // down.
        idle(11);
        assertTrue(view(R.id.groDrop5).getTranslationY() > 0);
    }

    @Test
    public void rightPanelShowsItsItemsAndMovesThem() {
        // Frames follow the clock, a frame a step, so the items' endless loops do not hold the looper.
        ShadowChoreographer.setPaused(true);
        RightPanelFactory.create(act, box).start();
        assertEquals(View.VISIBLE, view(R.id.groRight0).getVisibility());
        // Eight one-second steps instead of one long idle; the check passes once the summed
        // translations of items 0 and 5 are positive.
        for (int i = 0; i < 8; i++) idle(1);
        assertTrue(view(R.id.groRight0).getTranslationY() + view(R.id.groRight5).getTranslationY() > 0);
    }

    @Test
    public void gameBarShowsTheRobotAnimation() {
        GameBar.GameBarView bar = GameBar.create(act, box);
        // Hiding the bar first means the VISIBLE check proves show() changed it, not the layout's
        // default.
        view(R.id.groBar).setVisibility(View.GONE);
        bar.show();
        assertEquals(View.VISIBLE, view(R.id.groBar).getVisibility());
        bar.refresh();
        assertEquals(View.VISIBLE, view(R.id.groBar).getVisibility());
        assertTrue(view(R.id.groBar).getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void gestureBodyReportsSwipes() {
        // Only the gesture code kg is recorded; the start and end coordinates are ignored.
        GestureBody.create(act, box).setListener((kg, sx, sy, ex, ey) -> got.add("" + kg));
        View pad = view(R.id.viewTouch);
        // Down, left, right and up swipes report 2, 4, 6 and 8, and the zero-length swipe reports
        // -1.
        swipe(pad, 0, 200);
        swipe(pad, -200, 0);
        swipe(pad, 200, 0);
        swipe(pad, 0, -200);
        swipe(pad, 0, 0);
        assertEquals("[2, 4, 6, 8, -1]", got.toString());
    }

    @Test
    public void goldPanelSpendsGoldOrOpensTheChargeDialog() {
        // Starting from 50, the word tap costs 40 and leaves 10.
        GoldStore.get(act).setGold(50);
        GoldPanelFactory.create(act, box).setListener(i -> got.add("" + i));
        view(R.id.groGoldWord).performClick();
        assertEquals(10, GoldStore.get(act).getGold());
        // With 10 gold left, the shuffle tap reports 0 to the listener and ends with a dialog
        // showing.
        view(R.id.groGoldShuffle).performClick();
        assertEquals("[0]", got.toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gresBodyRevealsATappedCellWithAHint() {
        EventManager.EventLink round = round(act);
        // Item 3 starts at a count of 2, so the reveal's spending of one shows as 2 to 1.
        ItemStore.get(act).setCount(3, 2);
        GresBody.GresBodyView gres = GresBody.create(act, box);
        gres.items.add(new GresBody.GresItem("사과"));
        gres.applyState(round);
        AdapterView<?> grid = (AdapterView<?>) view(R.id.gridView);
        // Cells are built straight from the adapter and clicked through the AdapterView, not taken
        // from laid-out children.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        assertEquals(1, ItemStore.get(act).item(3).count());
        // A fresh getView after the tap shows cell 0 now displays its item's text.
        cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("사과", ((TextView) cell.findViewById(R.id.txtMain)).getText().toString());
        // Hint mode plus a second applyState opens a dialog whose body shows the game's hint; its
        // yes button returns the round to input.
        round.useHint();
        gres.applyState(round);
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.groBody).findViewById(R.id.txtMain);
        assertEquals(round.getGame().getHint(), hint.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertTrue(round.canInput());
    }

    @Test
    public void gridPanelTapReportsTheItemAndMovesTheRoundOn() {
        EventManager.EventLink round = round(act);
        round.useHint();
        GridPanelFactory.create(act, box).bind(round, i -> got.add("" + i));
        // Panel 3 starts GONE, but performClick still runs its click listener, which reports 3 and
        // moves the round out of hint mode.
        assertEquals(View.GONE, view(R.id.groPanel3).getVisibility());
        view(R.id.groPanel3).performClick();
        assertTrue(round.canInput());
        assertEquals("[3]", got.toString());
    }

    @Test
    public void pagerArrowsTurnPagesRaiseTheStepAndReportThePage() {
        PagerBody.PagerBodyView pager = PagerBody.create(act, box).setListener(p -> got.add("" + p));
        pager.pages = new ArrayList<>();
        // Three pages, so the right arrow can be pressed twice before the last page is reached.
        for (String t : new String[]{"a", "b", "c"}) pager.pages.add(new PagerBody.PageItem(t));
        pager.applyState(round(act));
        // On page 0 the left arrow is hidden; each right tap shows it, and the Progress step
        // follows the page (1, then 2). On page 2 the right arrow hides, and the listener has had
        // pages 0, 1 and 2 in order.
        assertEquals(View.GONE, view(R.id.groPagerLeft).getVisibility());
        view(R.id.groPagerRight).performClick();
        assertEquals(View.VISIBLE, view(R.id.groPagerLeft).getVisibility());
        assertEquals(1, Progress.with(act).getStep());
        view(R.id.groPagerRight).performClick();
        assertEquals(View.GONE, view(R.id.groPagerRight).getVisibility());
        assertEquals(2, Progress.with(act).getStep());
        assertEquals("[0, 1, 2]", got.toString());
    }

    @Test
    public void solCellsStayHiddenWhenTapped() {
        SolBody.create(act, box).bindCells(round(act), (a, b, c) -> got.add("sol"));
        // The cell is made visible by hand, and the check after the click shows the click hides it
        // again without calling the listener.
        view(R.id.groSol0).setVisibility(View.VISIBLE);
        view(R.id.groSol0).performClick();
        assertEquals(View.GONE, view(R.id.groSol0).getVisibility());
        assertTrue(got.isEmpty());
    }

    @Test
    public void starBackReportsAPress() {
        StarBackFactory.create(act, box).setListener(i -> got.add("" + i)).playAnimation(PointUtil.of(40, 50).toPoint());
        // A second of animation after playAnimation at (40, 50) reports nothing, so the later 0
        // comes only from pressing groStarBack.
        idle(1);
        assertTrue(got.isEmpty());
        view(R.id.groStarBack).performClick();
        idle(1);
        assertEquals("[0]", got.toString());
    }

    @Test
    public void starSkyReportsATappedStar() {
        StarSkyBody.create(act, box).setListener(s -> got.add("" + s)).showStars(PointUtil.of(0, 0).toPoint());
        ViewGroup sky = (ViewGroup) view(R.id.groStarSky);
        // The sky holds one child besides the 50 stars, so the count minus 1 is 50; tapping child
        // 1 reports 1.
        assertEquals(50, sky.getChildCount() - 1);
        sky.getChildAt(1).performClick();
        assertEquals("[1]", got.toString());
    }

    @Test
    public void starSolFinishesOnAStarOrAfterAMiss() {
        StarSolBody.StarSolView sol = StarSolBody.create(act, box).setListener(a -> got.add("" + a));
        sol.reveal(2, PointUtil.of(100, 400).toPoint(), true);
        // A true reveal of 2 shows groOx; clicking the last child of groStarSol2 hides it and
        // reports 0 at once.
        assertEquals(View.VISIBLE, view(R.id.groOx).getVisibility());
        ViewGroup two = (ViewGroup) view(R.id.groStarSol2);
        two.getChildAt(two.getChildCount() - 1).performClick();
        assertEquals(View.GONE, view(R.id.groOx).getVisibility());
        // A false reveal reports nothing at once, and one second of looper time later it reports 0
        // as well.
        sol.reveal(1, PointUtil.of(100, 400).toPoint(), false);
        assertEquals("[0]", got.toString());
        idle(1);
        assertEquals("[0, 0]", got.toString());
    }

    @Test
    public void starSolMarkLandsRightOfThePoint() {
        StarSolBody.StarSolView sol = StarSolBody.create(act, box);
        // Drains creation's posted work so the reveal starts from a laid-out view.
        ShadowLooper.idleMainLooper();
        sol.reveal(3, PointUtil.of(100, 400).toPoint(), true);
        idle(0.1);
        View ox = view(R.id.groOx);
        // After 0.1 s the mark's on-screen position is exactly 430, 400: 330 px right of the point
        // at x 100, and level with its y of 400.
        assertEquals(430f, ox.getLeft() + ox.getTranslationX(), 0f);
        assertEquals(400f, ox.getTop() + ox.getTranslationY(), 0f);
    }

    @Test
    public void syllPanelMovesTheRoundOnAfterItsAnimations() {
        EventManager.EventLink round = round(act);
        round.useHint();
        // Both bind and onTouchAction(2, null) end with animations that finish within 0.2 s and
        // return the hinted round to input.
        SyllPanelFactory.SyllPanel syll = SyllPanelFactory.create(act, box).bind(round, i -> { });
        idle(0.2);
        assertTrue(round.canInput());
        round.useHint();
        syll.onTouchAction(2, null);
        idle(0.2);
        assertTrue(round.canInput());
    }

    @Test
    public void syllPanelHighlightsTheSyllable() {
        SyllPanelFactory.create(act, box).bind(round(act), i -> { }).highlightSyllable("ㄷ", false);
        // getCreatedFromResId gives the resource a drawable was loaded from, proving a false
        // highlight of that syllable sets groSyll36 to game_grid7_red_2.
        assertEquals(R.drawable.game_grid7_red_2, shadowOf(view(R.id.groSyll36).getBackground()).getCreatedFromResId());
    }

    @Test
    public void themePanelSlidesInThenBeginsTheRound() {
        // Unlike round(), there is no idle before bind, so the one second afterwards covers both
        // the round's start and the panel sliding in.
        EventManager.EventLink round = EventManager.with(act).start(GameController.GameBodyFactory.create(act, new FrameLayout(act)));
        ThemePanelFactory.create(act, box).bind(round);
        idle(1);
        assertEquals(View.VISIBLE, view(R.id.groThemeIcon).getVisibility());
        assertTrue(round.canInput());
    }

    @Test
    public void touchPanelPassesDownMoveUp() {
        // Each call records the action type and the event's x cast to int.
        TouchPanelFactory.create(act, box).setListener((t, r) -> got.add(t + ":" + (int) r.getX()));
        View pad = view(R.id.viewDrawTouch);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 20, 10);
        touch(pad, MotionEvent.ACTION_UP, 30, 10);
        // Down, move and up arrive as types 0, 1 and 2, with x at 10, 20 and 30.
        assertEquals("[0:10, 1:20, 2:30]", got.toString());
    }
}
