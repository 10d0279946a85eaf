/*
 * Shows a one-column grid of labelled items, where a count of 0 means the cell is hidden and a
 * count of 1 means it is revealed. A tap notifies the listener. On a hidden cell it also asks
 * HintShop to use hint 3, and a result of 0 reveals that cell and rebinds the grid. applyState
 * stores the game state, animates the header at Start and at either end phase, and shows the
 * game's hint in a Yes-only dialog for GameHint. In every phase it then rebinds the grid from the
 * shared items list.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.alpha.GamePhase;
import com.solvetro.event.GameFlow;
import com.solvetro.event.Timing;
import com.solvetro.score.HintShop;
import com.solvetro.score.HintStock;
import com.zalvitia.yesno.YesNoDialog;
import com.lib.fram.anim.FadeAnim;
import com.lib.fram.anim.ScaleAnim;
import com.lib.view.views.BaseLayout;
import com.lib.with.vtil.GridBinder;
import com.lib.with.vtil.ItemAdapter;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class GresBody {
    private GresBody() {
    }
    public static GresBodyView create(Context c, ViewGroup p) {
        return new GresBodyView(c, p);
    }

    /**
     * A new item has a count of 0, the int default, so it binds as a hidden cell until setCount
     * changes it.
     */
    public static class GresItem {
        String label;
        int count;
        public GresItem(String text) {
            label = text;
        }

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public void setCount(int c) {
            count = c;
        }
    }

    public static class GresBodyView extends BaseLayout {
        /**
         * A span of 1 lays the grid out as a single column.
         */
        private static final int GRID_SPAN = 1;

        TapListener listener;

        ArrayList<GresItem> items = new ArrayList<>();

        ViewFinder.Handle header;
        GridBinder.Holder grid;

        GameFlow.State state;

        private GresBodyView(final Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_gres);
            // The header starts hidden; the Start phase fades it in.
            header = ViewFinder.bind(c,p,R.id.groGres).hide();
            grid = GridBinder.with(c,p,R.id.gridView,R.layout.game_body_gres_adapt)
                    .setOnItemClick(new GridBinder.Holder.ItemClickListener() {
                @Override
                public void onItemClick(int idx) {
                    // The listener hears every tap first, whether or not the cell is hidden or the
                    // hint use succeeds.
                    dispatchTap(idx);
                    if (items.get(idx).getCount() == 0) {
                        // Hint entry 3 is the one whose stock the binder shows as the badge on
                        // hidden cells.
                        HintShop.with(c).use(3, true, false, new HintShop.Shop.ResultListener() {
                            @Override
                            public void onResult(int ac) {
                                // Only a result of 0 reveals the cell; any other result leaves it
                                // hidden and the grid as it was.
                                if (ac == 0) {
                                    items.get(idx).setCount(1);
                                    bindGrid();
                                }
                            }
                        });
                    }
                }
            });
        }

        private void dispatchTap(int idx) {
            if (listener != null) {
                listener.onTap(idx);
            }
        }

        public interface TapListener {
            void onTap(int idx);
        }
        public GresBodyView setListener(TapListener l) {
            listener = l;
            return this;
        }

        private void reload() {
            bindGrid();
        }

        private void bindGrid() {
            grid.setItems(items, GRID_SPAN).setBinder(new ItemAdapter.Adapter.ItemBinder() {
                @Override
                public void onBind(View itemView, ArrayList list, int idx) {
                    // Every bind first resets the background. A count other than 0 or 1 matches
                    // neither branch and keeps only that reset.
                    ViewFinder.Handle cell = ViewFinder.find(context, itemView, R.id.groTitle).setBackgroundRes(R.drawable.nine_gres_white);
                    if (items.get(idx).getCount() == 0) {
                        cell.setText("").setTextColorRes(R.color.this_white).setBackgroundRes(R.drawable.empty)
                                .setImageRes(R.drawable.game_bar_hint_w);
                        HintStock.Entry gres3 = HintStock.with(context).get(3);
                        // The badge shows the stock: a count of 4 gives "x4", and a count of 0 or
                        // less gives "+".
                        cell.setBadge(gres3.getCount()>0?"x"+gres3.getCount() : "+");
                    } else if (items.get(idx).getCount() == 1) {
                        cell.setText(items.get(idx).getLabel()).setTextColorRes(R.color.this_white).setBackgroundRes(R.drawable.nine_gres_target)
                                .setImageRes(R.drawable.empty).setBadge("");
                    }
                }
            });
        }

        private static boolean canStart() {
            return false;
        }

        private static boolean canEnd() {
            return false;
        }

        public GresBodyView applyState(GameFlow.State st) {
            state = st;
            if (state.is(GamePhase.Create)) {
            } else if (state.is(GamePhase.Start)) {
                // The fade lasts Timing's anim time, starts after a delay of 100, and gets a
                // callback that returns canStart, which is false.
                header.startAnim(FadeAnim.create().duration(Timing.with(context).getAnimTime()).delay(100),
                        () -> canStart());
            } else if (state.is(GamePhase.UserInput)) {

            } else if (state.is(GamePhase.GameHint)) {

                // The dialog hides No, so it has one answer, and any answer advances the captured
                // state.
                YesNoDialog.with(context).setListener(new YesNoDialog.Builder.AnswerListener() {
                    @Override
                    public void onAnswer(int ac) {
                        st.next();
                    }
                }).hideNo().setGravity(80)
                        .setTexts("Hint", state.getGame().getHint(), "Yes")
                        .show();
            } else if (state.is(GamePhase.EndClear,GamePhase.EndFail)) {
                // EndClear and EndFail share one scale animation over the values 200, 100 and 0,
                // with canEnd, which is false, as its callback.
                header.startAnim(ScaleAnim.create().durationIn(Timing.with(context).getAnimTime()).durationOut(Timing.with(context).getAnimTime()).values(200, 100, 0),
                        () -> canEnd());
            }
            // Every phase reaches this rebind, including Create, which does nothing else.
            reload();
            return this;
        }
    }
}
