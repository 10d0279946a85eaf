/*
 * Drives the syllable board on the game_body_syll layout: SyllPanel binds each stage cell to a
 * view, plays the state's animation lists at set moments and colours cells on request, while
 * SyllCell wraps one board cell with its view, lock flag, colours and animator builders. bind must
 * run first, since it sets the state, listener and cells that the other methods rely on. Animation
 * sets go by index: 0 after bind, 1 on retry, 2 on touch up and 3 at round end, each reported back
 * through state.onAnimationEnd.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.comm.anim.AnimatorQueue;
import com.solvetro.alpha.Phase;
import com.solvetro.event.GameEvent;
import com.solvetro.event.ScreenInfo;
import com.solvetro.game.BoardItem;
import com.solvetro.score.ThemeManager;
import com.lib.fram.animator.Animators;
import com.lib.view.drawnew.TouchInfo;
import com.lib.view.views.BasePanel;
import com.lib.with.ctil.TextAccess;
import com.lib.with.gix.Cell;
import com.lib.with.util.Delay;
import com.lib.with.util.Points;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

/**
 * SyllPanelFactory — syllable grid and its animations from game_body_syll.
 * Animates grid items depending on state.
 */
public class SyllPanelFactory {

    private SyllPanelFactory() {}

    public static SyllPanel create(Context context, ViewGroup group) {
        return new SyllPanel(context, group);
    }

    /**
     * Board item bound to a view that knows how to
     * colour and animate a single syllable grid cell.
     */
    public static class SyllCell extends BoardItem {

        public SyllCell(Cell item) {
            super(item);
        }

        /**
         * The cell's own lock flag, cleared by reset, set only through setLocked and read back
         * through isLocked2.
         */
        boolean locked;

        public boolean isLocked2() {
            return locked;
        }


        private int themeTextColor(Context context) {
            return ThemeManager.get(context).getTheme().getTextColor();
        }

        private int selectedTextColor(Context context) {
            return Color.WHITE;
        }

        public SyllCell setBodyView(ViewFinder.Holder view) {
            this.setView(view);
            return this;
        }

        public void reset() {
            locked = false;
            this.setText("");
        }

        public void setLocked( boolean lock)
        {
            locked = lock;
        }

        /**
         * Red when the view is selected and blue otherwise, with the theme index as suffix; for
         * theme 2 a selected cell gets game_grid7_red_2. A cell with no view is returned
         * unchanged.
         */
        public SyllCell updateBackground(Context context) {
            if ( this.view == null )
            {
                return this;
            }

            if ( this.view.isSelected() )
            {
                this.view.setBackgroundName("game_grid7_red_" + ThemeManager.get(context).getThemeIndex() );
            } else {
                this.view.setBackgroundName("game_grid7_blue_" + ThemeManager.get(context).getThemeIndex() );
            }

            return this;
        }

        /**
         * Unlike updateBackground it ignores the selection and needs a view to be bound; the text
         * turns white to match the selected colour used by refreshText.
         */
        public SyllCell setRedBackground(Context context)
        {
            this.view.setBackgroundName("game_grid7_red_" + ThemeManager.get(context).getThemeIndex() );
            this.view.setTextColor( selectedTextColor(context) );
            return this;
        }

        /**
         * Copies the cell's text to the view, using white for a selected view and the theme's text
         * colour otherwise; a cell with no view is returned unchanged.
         */
        public SyllCell refreshText(Context context)
        {
            if ( this.view == null )
            {
                return this;
            }

            this.view.setText( this.getText() );
            if (  this.view.isSelected() )
            {
                this.view.setTextColor( selectedTextColor(context) );
            }
            else
            {
                this.view.setTextColor( themeTextColor(context) );
            }

            return this;
        }

        /**
         * Animator moving this cell's view to the given point.
         */
        public Animators.Builder slideAnimation(
                Points.Point r, int delayMs, double durationMs) {
            // A null point yields null instead of a builder, so callers building an animation list
            // have to skip it.
            if (r == null) return null;
            return Animators.create()
                    .moveTo(durationMs, r.getX(), r.getY())
                    .target(view)
                    .delay(delayMs);
        }

        public Animators.Builder slideAnimationAdjusted(
                Points.Point r, int delayMs, double durationMs) {
            if (r == null) return null;

            int paddingRows = 2;
            // Subtracts the cell's row plus two padding rows of view height from r's Y; e.g. Y
            // 900, height 60 and row 3 give 900 − 60 × 5 = 600.
            int adjustedY = r.getY() - this.view.getHeight() * (this.item.getRow() + paddingRows);

            return Animators.create()
                    .moveTo(durationMs, r.getX(), adjustedY)
                    .target(view)
                    .delay(delayMs);
        }

        public Animators.Builder slideAnimationOffset(
                Points.Point r, int delayMs, double durationMs) {
            if (r == null) return null;
            int paddingRows = 2;
            // Same offset as slideAnimationAdjusted: row plus two padding rows of view height
            // subtracted from r's Y.
            int adjustedY = r.getY() - this.view.getHeight() * (this.item.getRow()+ paddingRows);
            return Animators.create()
                    .moveTo(durationMs, r.getX(), adjustedY)
                    .target(view)
                    .delay(delayMs);
        }

        public Animators.Builder scaleAnimation(
                int scale, int delayMs, double durationMs) {
            // The same whole-number factor is used on both axes, so the cell scales evenly.
            return Animators.create()
                    .scaleTo( durationMs, scale, scale)
                    .target(view)
                    .delay(delayMs);
        }
    }

    public static class SyllPanel extends BasePanel {

        GameEvent.State state;
        ScreenInfo.Metrics metrics;
        ArrayList<ViewFinder.Holder> gridViews = new ArrayList<>();
        ArrayList<SyllCell> cells;
        ArrayList<ViewFinder.Holder> syllViews = new ArrayList<>();

        private SyllPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_syll);
            metrics = ScreenInfo.get(context);
            // Six grid groups, Grid3 to Grid8, are looked up; only Grid7 starts shown.
            gridViews.add(ViewFinder.groupById(context, group, R.id.groBodySyllGrid3).hide());
            gridViews.add(ViewFinder.groupById(context, group, R.id.groBodySyllGrid4).hide());
            gridViews.add(ViewFinder.groupById(context, group, R.id.groBodySyllGrid5).hide());
            gridViews.add(ViewFinder.groupById(context, group, R.id.groBodySyllGrid6).hide());
            gridViews.add(ViewFinder.groupById(context, group, R.id.groBodySyllGrid7).show());
            gridViews.add(ViewFinder.groupById(context, group, R.id.groBodySyllGrid8).hide());
        }

        /**
         * Runs the builders through one AnimatorQueue and tells the stored state when it finishes,
         * whatever code the queue reports.
         */
        private void animateList(ArrayList<Animators.Builder> list) {
            AnimatorQueue.create()
                    .setListener(new AnimatorQueue.Runner.Listener() {
                        public void onFinish(int e) {
                            state.onAnimationEnd();
                        }
                    }).play(list);
        }

        public interface SyllListener {
            void onClick(int index);
        }

        SyllListener listener;

        private void notifyListener(int index) {
            if (listener != null)
                listener.onClick(index);
        }

        // ── lifecycle ─────────────────────────────────────────────────

        private void onIdle() {
        }

        /**
         * Looks up 7 × 9 = 63 views named "groSyll" plus board size plus index, e.g. size 7 and
         * index 12 give "groSyll712", and binds the stage's cells to them in order. After 0.1 it
         * plays animation set 0.
         */
        public SyllPanel bind(GameEvent.State state, SyllListener listener) {
            this.listener = listener;
            this.state = state;
            syllViews = new ArrayList<>();
            // 63 views are fetched whatever the board size, so a stage can have at most 63 cells;
            // cell i takes view i.
            for (int i = 0; i < 7 * 9; i++)
                syllViews.add(ViewFinder.byName(context, group, "groSyll"+ state.getStage().getBoard().getSize() + i).hide());
            cells = new ArrayList<>();
            for (int i = 0; i < state.getStage().getCells().size(); i++)
                cells.add(new SyllCell(state.getStage().getCells().get(i).getItem()).setBodyView(syllViews.get(i)));
            Delay.after(0.1)
                    .then(new Delay.Timer.Action() {
                        public void run() {
                            onIdle();
                            animateList(state.getAnimations(0));
                        }
                    });
            return this;
        }

        public SyllPanel update(GameEvent.State state) {
            this.state = state;
            if (state.is(Phase.Create)
                    || state.is(Phase.Start)) {
                // nothing to animate yet
            } else if (state.is(Phase.UserInput)) {
                onIdle();
            } else if (state.is(Phase.EndClear, Phase.EndFail)) {
                // The list comes from the state passed in, but the finish goes to the stored
                // field, so if another update or bind replaces the field within the 0.2 wait, the
                // two differ.
                Delay.after(0.2).then(new Delay.Timer.Action() {
                    public void run() {
                        onIdle();
                        animateList(state.getAnimations(3));
                    }
                });
            }
            return this;
        }

        public void highlightSyllable(String text, boolean containOnly){
            if(  containOnly ) {
                // With containOnly only the first character is matched; otherwise every character
                // of text is tried against every cell.
                text = TextAccess.of(text).charAt(0);
            }

            for ( int idx = 0; idx < text.length(); ++idx )
            {
                for ( int i = 0; i < this.cells.size(); ++i )
                {
                    if ( this.cells.get(i).matchesName(  TextAccess.of(text).charAt(idx) ) )
                    {
                        // Matching cells turn red, and earlier highlights are not cleared here;
                        // updateBackground restores the selection colours.
                        this.cells.get(i).setRedBackground(this.context);
                    }
                }
            }
        }

        public void onRetry() {
            // Replays set 1 after 0.1 using the stored state, so bind must have run.
            Delay.after(0.1)
                    .then(new Delay.Timer.Action() {
                        public void run() {
                            onIdle();
                            animateList(state.getAnimations(1));
                        }
                    });
        }

        public void onTouchAction(int type, TouchInfo r) {
            // Every touch type calls the empty idle hook; only type 2 schedules set 2.
            onIdle();
            // 2: touch up
            if (type == 2) {
                Delay.after(0.1)
                        .then(new Delay.Timer.Action() {
                            public void run() {
                                animateList(state.getAnimations(2));
                            }
                        });
            }
        }
    }
}
