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
import com.solvetro.alpha.GameBase;
import com.solvetro.alpha.GamePhase;
import com.solvetro.alpha.Phase;
import com.solvetro.event.GameEvent;
import com.solvetro.event.GameFlow;
import com.solvetro.game.GameViewFactory;
import com.solvetro.score.GoldStore;
import com.solvetro.score.ItemStore;
import com.solvetro.score.Progress;
import com.lib.with.util.PointUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The actgro bodies and panels, each built in a box inside the started main screen. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
    private Activity act;
    private FrameLayout box;
    private final List<String> got = new ArrayList<>();

    /** A round stand-in in the given phase: void calls are recorded, other booleans are true. */
    @SuppressWarnings("unchecked")
    public static <T> T round(Class<T> type, Enum<?> phase, Object stage, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            String name = m.getName();
            if (name.startsWith("is") && args != null) {
                for (Object a : args[0] instanceof Object[] ? (Object[]) args[0] : args) {
                    if (((Enum<?>) a).name().equals(phase.name())) return true;
                }
                return false;
            }
            if (m.getReturnType() == boolean.class) return true;
            if (m.getReturnType() == void.class) calls.add(name);
            if (m.getReturnType() == ArrayList.class) return new ArrayList<>();
            return name.startsWith("getStage") || name.equals("getGame") ? stage : null;
        });
    }

    @Before
    public void start() {
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        box = new FrameLayout(act);
        act.addContentView(box, new ViewGroup.LayoutParams(-1, -1));
        ShadowLooper.idleMainLooper();
    }

    private static void idle(double seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000))); }

    private View view(int id) { return box.findViewById(id); }

    private static void touch(View v, int action, float x, float y) { v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)); }

    private static void swipe(View v, float dx, float dy) {
        touch(v, MotionEvent.ACTION_DOWN, 200, 200);
        touch(v, MotionEvent.ACTION_MOVE, 200 + dx / 2, 200 + dy / 2);
        touch(v, MotionEvent.ACTION_UP, 200 + dx, 200 + dy);
    }

    private GameBase stage() {
        GameViewFactory.GameView stage = GameViewFactory.createView(act);
        stage.initialize();
        return stage;
    }

    @Test
    public void drawBodyPassesTouchesAndMovesOnFromHint() {
        DrawBody.DrawView draw = DrawBody.create(act, box).setListener((id, dp) -> got.add("draw" + id));
        draw.applyState(round(GameFlow.State.class, GamePhase.GameHint, null, got));
        touch(view(R.id.viewDraw), MotionEvent.ACTION_DOWN, 10, 20);
        assertEquals("[next, draw0]", got.toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("down0move1up2: 0 x:10"));
    }

    @Test
    public void dropPanelLoopsItsItemsDown() {
        DropPanelFactory.DropPanel drop = DropPanelFactory.create(act, box);
        assertEquals(View.GONE, view(R.id.groDrop0).getVisibility());
        drop.effects.add(item -> got.add("effect"));
        drop.showAll();
        idle(12);
        assertTrue(got.size() > 6);
        assertEquals(View.VISIBLE, view(R.id.groDrop5).getVisibility());
    }

    @Test
    public void rightPanelGivesEachItemAnEffect() {
        RightPanelFactory.RightPanel right = RightPanelFactory.create(act, box);
        right.effects.add(item -> got.add("effect"));
        right.start();
        assertEquals(6, got.size());
    }

    @Test
    public void gameBarShowsTheRobotAnimation() {
        GameBar.GameBarView bar = GameBar.create(act, box);
        bar.show();
        assertEquals(View.GONE, view(R.id.groBar).getVisibility());
        bar.refresh();
        assertEquals(View.VISIBLE, view(R.id.groBar).getVisibility());
        assertTrue(view(R.id.groBar).getBackground() instanceof AnimationDrawable);
    }

    @Test
    public void gestureBodyReportsSwipes() {
        GestureBody.create(act, box).setListener((kg, sx, sy, ex, ey) -> got.add("" + kg));
        View pad = view(R.id.viewTouch);
        swipe(pad, 0, 200);
        swipe(pad, -200, 0);
        swipe(pad, 200, 0);
        swipe(pad, 0, -200);
        swipe(pad, 0, 0);
        assertEquals("[2, 4, 6, 8, -1]", got.toString());
    }

    @Test
    public void goldPanelSpendsGoldOrOpensTheChargeDialog() {
        GoldStore.get(act).setGold(50);
        GoldPanelFactory.create(act, box).setListener(i -> got.add("" + i));
        view(R.id.groGoldWord).performClick();
        assertEquals(10, GoldStore.get(act).getGold());
        view(R.id.groGoldShuffle).performClick();
        assertEquals("[0]", got.toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void gresBodyRevealsATappedCellWithAHint() {
        ItemStore.get(act).setCount(3, 2);
        GresBody.GresBodyView gres = GresBody.create(act, box);
        gres.items.add(new GresBody.GresItem("사과"));
        gres.applyState(round(GameFlow.State.class, GamePhase.UserInput, null, got));
        AdapterView<?> grid = (AdapterView<?>) view(R.id.gridView);
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        assertEquals(1, ItemStore.get(act).item(3).count());
        cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("사과", ((TextView) cell.findViewById(R.id.txtMain)).getText().toString());
        gres.applyState(round(GameFlow.State.class, GamePhase.GameHint, stage(), got));
        ShadowDialog.getLatestDialog().findViewById(R.id.groYes).performClick();
        assertEquals("[next]", got.toString());
    }

    @Test
    public void gridPanelTapMovesTheRoundOn() {
        GridPanelFactory.create(act, box).bind(round(GameEvent.State.class, Phase.UserInput, null, got), i -> got.add("" + i));
        assertEquals(View.GONE, view(R.id.groPanel3).getVisibility());
        view(R.id.groPanel3).performClick();
        assertEquals("[next]", got.toString());
    }

    @Test
    public void listBodyBindsItsRows() {
        ListBody.create(act, box).applyState(round(GameFlow.State.class, GamePhase.Start, null, got));
        assertEquals(0, ((AdapterView<?>) view(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void pagerArrowsTurnPagesAndRaiseTheStep() {
        PagerBody.PagerBodyView pager = PagerBody.create(act, box);
        pager.pages = new ArrayList<>();
        for (String t : new String[]{"a", "b", "c"}) pager.pages.add(new PagerBody.PageItem(t));
        pager.applyState(round(GameFlow.State.class, GamePhase.Create, null, got));
        assertEquals(View.GONE, view(R.id.groPagerLeft).getVisibility());
        view(R.id.groPagerRight).performClick();
        assertEquals(View.VISIBLE, view(R.id.groPagerLeft).getVisibility());
        assertEquals(1, Progress.with(act).getStep());
        view(R.id.groPagerRight).performClick();
        assertEquals(View.GONE, view(R.id.groPagerRight).getVisibility());
        assertEquals(2, Progress.with(act).getStep());
        assertEquals("[next, next, next]", got.toString());
    }

    @Test
    public void solCellsStayHiddenWhenTapped() {
        SolBody.create(act, box).bindCells(round(GameFlow.State.class, GamePhase.UserInput, null, got), (a, b, c) -> got.add("sol"));
        view(R.id.groSol0).setVisibility(View.VISIBLE);
        view(R.id.groSol0).performClick();
        assertEquals(View.GONE, view(R.id.groSol0).getVisibility());
        assertTrue(got.isEmpty());
    }

    @Test
    public void starBackReportsAPress() {
        StarBackFactory.create(act, box).setListener(i -> got.add("" + i)).playAnimation(PointUtil.of(40, 50).toPoint());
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
        assertEquals(50, sky.getChildCount() - 1);
        sky.getChildAt(1).performClick();
        assertEquals("[1]", got.toString());
    }

    @Test
    public void starSolFinishesOnAStarOrAfterAMiss() {
        StarSolBody.StarSolView sol = StarSolBody.create(act, box).setListener(a -> got.add("" + a));
        sol.reveal(2, PointUtil.of(100, 400).toPoint(), true);
        assertEquals(View.VISIBLE, view(R.id.groOx).getVisibility());
        ViewGroup two = (ViewGroup) view(R.id.groStarSol2);
        two.getChildAt(two.getChildCount() - 1).performClick();
        assertEquals(View.GONE, view(R.id.groOx).getVisibility());
        sol.reveal(1, PointUtil.of(100, 400).toPoint(), false);
        assertEquals("[0]", got.toString());
        idle(1);
        assertEquals("[0, 0]", got.toString());
    }

    @Test
    public void syllPanelPlaysItsAnimationSets() {
        SyllPanelFactory.SyllPanel syll = SyllPanelFactory.create(act, box);
        syll.bind(round(GameEvent.State.class, Phase.Start, stage(), got), i -> { });
        idle(0.2);
        assertEquals("[onAnimationEnd]", got.toString());
        syll.update(round(GameEvent.State.class, Phase.EndClear, stage(), got));
        syll.onTouchAction(2, null);
        idle(0.3);
        assertEquals(3, got.size());
    }

    @Test
    public void themePanelSlidesInThenBeginsTheRound() {
        ThemePanelFactory.create(act, box).bind(round(GameEvent.State.class, Phase.Create, null, got));
        idle(1);
        assertEquals("[begin]", got.toString());
    }

    @Test
    public void touchPanelPassesDownMoveUp() {
        TouchPanelFactory.create(act, box).setListener((t, r) -> got.add(t + ":" + (int) r.getX()));
        View pad = view(R.id.viewDrawTouch);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 20, 10);
        touch(pad, MotionEvent.ACTION_UP, 30, 10);
        assertEquals("[0:10, 1:20, 2:30]", got.toString());
    }
}
