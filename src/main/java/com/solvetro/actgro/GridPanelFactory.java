/*
 * Builds the game_body_panel6 panel of twelve tappable items and turns each tap into a listener
 * call followed by a step of the bound game state. bind must run before anything else: it creates
 * the item list, stores the state and listener, and wires every click either straight to
 * onItemPicked or through a tap effect first. update reacts to the state's phase, hiding every
 * item in the Create phase.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.Flags;
import com.solvetro.act.MoviePageFactory;
import com.solvetro.alpha.Phase;
import com.solvetro.event.GameEvent;
import com.lib.view.views.BasePanel;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

/**
 * GridPanelFactory — twelve selectable items from game_body_panel6
 */
public class GridPanelFactory {

    private GridPanelFactory() {}

    public static GridPanel create(Context context, ViewGroup group) {
        return new GridPanel(context, group);
    }

    /**
     * One panel item: shows its text, or an empty image when there is none.
     */
    public static class PanelItem {
        /**
         * Must be set through setView before clear or refresh, since both call methods on it
         * directly.
         */
        ViewFinder.Holder view;
        String text;

        public PanelItem(String text) {
            this.text = text;
        }

        public PanelItem clear() {
            view.setBackground(R.drawable.empty).setImage(R.drawable.empty).setTextColorRes(R.color.this_white).setForeground(R.drawable.empty);
            return this;
        }

        public PanelItem refresh() {
            // isEmpty is the exact negation of this test, so an item that isEmpty reports as empty
            // is the one refresh shows as the empty image.
            if (ValueFilter.hasValue(text)) {
                view.setText(text);
            } else {
                view.setImage(R.drawable.empty);
            }
            return this;
        }

        public ViewFinder.Holder getView() {
            return view;
        }

        public String getText() {
            return text;
        }

        public boolean isEmpty() {
            return !ValueFilter.hasValue(text);
        }

        public PanelItem setView(ViewFinder.Holder view) {
            this.view = view;
            return this;
        }
    }

    public static class GridPanel extends BasePanel {

        GameEvent.State state;
        /**
         * Stays null until bind runs; update reads its size, so calling update before bind throws.
         */
        ArrayList<ViewFinder.Holder> items;

        private GridPanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_panel6);
        }

        public interface OnItemClick {
            void onClick(int index);
        }

        OnItemClick listener;

        private void notifyListener(int index) {
            if (listener != null)
                listener.onClick(index);
        }

        public GridPanel setListener(OnItemClick listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Tells the listener the picked item and advances the bound state; bind must run first so
         * that state is set.
         */
        final  void onItemPicked(int position, Context context)
        {
            // The listener runs before state.next(), so it still sees the state as it was when the
            // item was picked.
            notifyListener(position);
            state.next();
        }
        public GridPanel bind(

                GameEvent.State state, OnItemClick listener) {
            this.listener = listener;
            this.state = state;

            items = new ArrayList<>();
            for (int i = 0; i < 12; i++) {
                // A final copy of the loop index so each click handler reports its own item, 0 to
                // 11, instead of the loop's last value.
                final int  position =i;
                items.add(ViewFinder.byName(context, group, "groPanel" + i).hide());

                items.get(i).setOnClick(new ViewFinder.Holder.OnClick() {
                    public void onClick() {

                        // with the tap effect on, the pick happens once the effect reports back
                        if( Flags.tapEffects  )
                        {

                            // The tap listener ignores its index, bubble and type arguments and
                            // only picks this item, so the pick waits until the effect calls back.
                            MoviePageFactory.createMoviePage(context, group)
                                    .setListener( new MoviePageFactory.MovieView.MovieTapListener()
                                    {
                                        @Override
                                        public void onTap(int index, int bubbleNo, int type) {
                                            GridPanel.this.onItemPicked(position, context);
                                        }
                                    })
                                    .showTapEffectAt(items.get(position), 50, 0);
                        }
                        else
                        {
                            onItemPicked(position, context);
                        }
                    }
                });
            }
            return this;
        }

        public GridPanel update(GameEvent.State state) {
            this.state = state;

            // Create hides every item and returns early, so onShown is not called in that phase.
            if (state.is(Phase.Create)) {
                for (int i = 0; i < items.size(); i++)
                    items.get(i).hide();
                return this;
            }
            // the phase is only checked here; neither case needs extra work
            if (state.is(Phase.Start)) {
            } else if (state.is(Phase.UserInput)) {
            }

            onShown();
            return this;
        }

        /**
         * Does nothing here; it runs after every update outside the Create phase.
         */
        public void onShown() {}
    }
}
