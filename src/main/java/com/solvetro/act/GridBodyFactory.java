/*
 * Builds the game board panel: a grid of letter cells whose look follows each cell's selected and
 * wrong flags, plus a shared tap effect and a star backdrop. bind picks the layout for the stage's
 * column count, links each cell to its view and installs one tap handler per cell. Taps reach
 * onCellAnswer, which checks the answer with the controller, plays a sound and resets the stars on
 * a match, and advances the flow unless the board is complete. onEvent follows the controller's
 * states and redraws every cell on each call.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.game.BoardItem;
import com.zalvitia.image.ImageDialogFactory;
import com.lib.fram.anim.HideAnimation;
import com.lib.fram.anim.ShowAnimation;
import com.lib.view.views.BasePanel;
import com.lib.with.gix.Cell;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class GridBodyFactory {
    private GridBodyFactory() {
    }

    /**
     * Only way to build a GridBodyView; its constructor is private.
     */
    public static GridBodyView create(Context context, ViewGroup container) {
        return new GridBodyView(context, container);
    }

    /**
     * Board item with two display flags; the refresh methods redraw its bound view from them and
     * do nothing while no view is attached.
     */
    public static class GridCellView extends BoardItem {
        boolean selected;
        boolean wrong;

        public GridCellView(Cell cell) {
            super(cell);
        }

        /**
         * Unselected cells get the middle image, selected cells the chosen image, and selected
         * wrong cells the chosen-deleted image; the wrong flag alone changes nothing.
         */
        public GridCellView refreshImage() {
            if (this.view == null) {
                return this;
            }
            int imageRes = R.drawable.game_syll_mid;
            if (this.selected) {
                imageRes = R.drawable.game_syll_cho;
                if (this.wrong) {
                    imageRes = R.drawable.game_syll_cho_del;
                }
            }
            this.view.background(imageRes);
            return this;
        }

        public GridCellView refreshColor() {
            if (this.view == null) {
                return this;
            }
            // Text is reset from the item label on each call. Selection wins over readiness, so a
            // selected ready cell is red.
            this.view.text(this.item.getLabel());
            if (this.selected) {
                this.view.textColor(R.color.this_red);
            } else if (isReady()) {
                this.view.textColor(R.color.this_green_dark);
            } else {
                this.view.textColor(R.color.this_blue_dark);
            }
            return this;
        }

        public GridCellView refreshVisibility() {
            if (this.view == null) {
                return this;
            }
            // The view is shown when ValueFilter accepts the label, and made invisible otherwise.
            if (ValueFilter.accepts(this.item.getLabel())) {
                this.view.visible();
            } else {
                this.view.invisible();
            }
            return this;
        }

        /**
         * Links this item to the node its refresh methods draw on and returns this, which lets
         * bind chain refreshImage and refreshColor.
         */
        public GridCellView attach(ViewKit.Node boardGridView) {
            setView(boardGridView);
            return this;
        }

        public void setSelected2(boolean selected) {
            this.selected = selected;
        }

        public void setWrong(boolean wrong) {
            this.wrong = wrong;
        }
    }

    public static class GridBodyView extends BasePanel {
        ArrayList<ViewKit.Node> cellViews;
        ArrayList<GridCellView> cells;
        MoviePageFactory.MovieView effect;
        com.solvetro.event.GameFlow.Controller gameEvent;
        GridSelectListener listener;
        ViewKit.Node mainGrid;
        StarBackFactory.StarBackView starBack;
        /**
         * Seven board layouts, one for each column count from 3 to 9; slot i serves i + 3 columns.
         */
        ArrayList<ViewKit.Node> slotViews = new ArrayList<>();

        private GridBodyView(Context context, ViewGroup container) {
            super(context, container, R.layout.game_body_1grid);

            // The grid stays gone until the Start state slides it in.
            mainGrid = ViewKit.find(context, container, R.id.groBodyGrid).gone();

            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid3).gone());
            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid4).gone());
            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid5).gone());
            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid6).gone());
            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid7).gone());
            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid8).gone());
            slotViews.add(ViewKit.find(context, container, R.id.groBodyGrid9).gone());

            this.effect = MoviePageFactory.createMoviePage(context, container);

            // 별 연출 초기화
            this.starBack = StarBackFactory.create(context, container)
                    .setListener(new StarBackFactory.StarBackView.StarListener() {
                        @Override
                        public void onSelect(int selected) {
                            // gameEvent is read when the star callback fires, so bind or onEvent
                            // must have set a controller by then. A full board finishes the game;
                            // otherwise the bonus dialog is shown.
                            if (gameEvent.getStage().isAllMatched()) {
                                gameEvent.finish();
                            } else {
                                ImageDialogFactory.create(context)
                                        .setListener(new ImageDialogFactory.ImageDialog.ChoiceListener() {
                                            @Override
                                            public void onChoice(int choice) {
                                                // Any dialog result grants 10 gold, moves the stage
                                                // to its next word and advances the flow.
                                                com.solvetro.score.GoldBank.get(context).add(10);
                                                gameEvent.getStage().nextWord();
                                                gameEvent.proceed();
                                            }
                                        }).highlightTitle().highlightYesButton()
                                        .setContent("다른 단어 찾기", "보너스 골드 + 10", "정답을 계속 찾아보세요.", R.drawable.dit_gold_bonus, "받기")
                                        .show();
                            }
                        }
                    });
        }

        public interface GridSelectListener {
            void onSelect(int cellId);
        }

        /**
         * Reads the field once, so the null check and the call use the same listener.
         */
        private void fireSelect(int index) {
            GridSelectListener listener = this.listener;
            if (listener != null) {
                listener.onSelect(index);
            }
        }

        final void onCellAnswer(int i) {
            // When one correct answer completes both the current word and the whole board, both
            // blocks run in turn and the method returns without proceed.
            if (this.gameEvent.check(i)) {
                if (this.gameEvent.getStage().isWordMatched()) {
                    com.brivodor.sound.SoundPlayer.get(this.context).playMatch();
                    this.gameEvent.onMatched();
                    this.starBack.reset();
                }
                if (this.gameEvent.getStage().isAllMatched()) {
                    com.brivodor.sound.SoundPlayer.get(this.context).playClear();
                    this.gameEvent.onMatched();
                    this.starBack.reset();
                    return;
                }
            }

            // Reached after a wrong answer or after a match that leaves the board unfinished, so
            // the flow moves on in both cases.
            this.gameEvent.proceed();
        }

        public GridBodyView bind(com.solvetro.event.GameFlow.Controller status, GridSelectListener listener) {
            this.listener = listener;
            this.gameEvent = status;
            this.cellViews = new ArrayList<>();
            for (int i = 0; i < slotViews.size(); i++) {
                slotViews.get(i).gone();
            }
            // Chooses the layout from the column count. For example, 5 columns shows slot 2,
            // groBodyGrid5. A count outside 3 to 9 has no slot, and the get throws.
            slotViews.get(this.gameEvent.getStage().getColumns() - 3).visible();
            this.cells = this.gameEvent.getStage().getCells();

            // Cell views are looked up by a name built from the column count and the index. For
            // example, 4 columns and index 10 give groGrid410. The stage must supply at least rows
            // times columns cells.
            for (int loop = 0; loop < this.gameEvent.getStage().getRows() * this.gameEvent.getStage().getColumns(); loop++) {
                this.cellViews.add(ViewKit.findByName(this.context, this.rootView, "groGrid" + this.gameEvent.getStage().getColumns() + loop).gone());
                GridCellView cell = this.cells.get(loop);
                cell.attach(this.cellViews.get(loop).visible()).refreshImage().refreshColor();
                this.cellViews.get(loop).setOnClick(new CellTapHandler(this, loop));

            }

            return this;
        }

        public GridBodyView onEvent(com.solvetro.event.GameFlow.Controller status) {
            this.gameEvent = status;

            // Create and UserInput change nothing here, but they still end in refreshCells like
            // every other state.
            if (status.isState(com.solvetro.alpha.GameState.Create)) {

            } else if (status.isState(com.solvetro.alpha.GameState.Start)) {
                // The grid slides in from the screen offset with a duration of 100, and the flow
                // advances only when the animation ends.
                this.mainGrid.animate(ShowAnimation.create().translateFrom(com.solvetro.event.ScreenMetrics.get(this.context).getOffset(), 0.0).duration(100), new ViewKit.Node.AnimationListener() {
                    @Override // ViewKit.Node.AnimationListener
                    public boolean onEnd() {
                        status.proceed();
                        return false;
                    }
                });
            } else if (status.isState(com.solvetro.alpha.GameState.UserInput)) {

            } else if (status.isState(com.solvetro.alpha.GameState.EndClear, com.solvetro.alpha.GameState.EndFail)) {
                // Both end states slide the grid out by the screen offset on both axes. Nothing
                // proceeds afterwards.
                this.mainGrid.animate(HideAnimation.create().offsetX(com.solvetro.event.ScreenMetrics.get(this.context).getOffset()).offsetY(com.solvetro.event.ScreenMetrics.get(this.context).getOffset()).timing(200, 100, 0), new ViewKit.Node.AnimationListener() {
                    @Override // ViewKit.Node.AnimationListener
                    public boolean onEnd() {
                        return false;
                    }
                });
            }

            refreshCells();
            return this;
        }

        /**
         * Re-reads the cell list from the stage on each call instead of reusing the one kept by
         * bind. It then redraws the image, color and visibility of every cell.
         */
        public void refreshCells() {
            this.cells = this.gameEvent.getStage().getCells();
            for (int i = 0; i < this.cells.size(); i++) {
                this.cells.get(i).refreshImage().refreshColor().refreshVisibility();
            }
        }
    }
}
