/*
 * Lays out a solution grid and binds four cells named groSol0 to groSol3. Each cell is hidden and
 * reset to empty image, background and frame, with a white frame colour. A tap on any cell plays a
 * click and reapplies the state captured at binding, which hides all cells again. bindCells must
 * run before applyState, because applyState loops over the list that bindCells creates. dispatch
 * would pass page, target and symbol ids to the listener.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.ResUtil;
import com.solvetro.event.GameFlow;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.BaseLayout;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class SolBody {
    private SolBody() {
    }
    public static SolGridView create(Context c, ViewGroup p) {
        return new SolGridView(c, p);
    }

    public static class SolGridView extends BaseLayout {

        SolListener listener;

        ArrayList<ViewFinder.Handle> cells;
        GameFlow.State state;

        private SolGridView(Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_sol_grix5);
        }

        private void dispatch(int id_page,int id_target,int id_symbol) {
            if (listener != null) {
                listener.onSelect(id_page,id_target,id_symbol);
            }
        }

        public interface SolListener {
            void onSelect(int id_page,int id_target,int id_symbol);
        }

        public SolGridView setListener(SolListener l) {
            listener = l;
            return this;
        }

        /**
         * bindCells sets both listener and state and builds a new cells list, so a second call
         * replaces the earlier cells.
         */
        public SolGridView bindCells(final GameFlow.State st, SolListener l) {
            listener = l;
            state = st;

            cells = new ArrayList<>();

            for (int i=0;i<4;i++) {
                // Names are built from the index, so i of 2 looks up "groSol2" under the root
                // view.
                cells.add(ViewFinder.findByName(context,root,"groSol"+i).hide());
                cells.get(i).setImageRes(R.drawable.empty).setBackgroundRes(R.drawable.empty)
                        .setFrameRes(R.drawable.empty).setFrameColor(ResUtil.with(context).getColor(R.color.white))
                        .setOnTap(new ViewFinder.Handle.ClickListener() {
                    @Override
                    public void onClick() {
                        SoundPlayer.with(context).playClick();
                        // The tap reapplies st as captured when the cells were bound, not the
                        // state applied later.
                        applyState(st);
                    }
                });
            }

            return this;
        }

        public SolGridView applyState(GameFlow.State st) {
            state = st;

            // Every cell is hidden whatever the phase of the state.
            for (int i=0;i<cells.size();i++) {
                cells.get(i).hide();
            }

            return this;
        }
    }
}
