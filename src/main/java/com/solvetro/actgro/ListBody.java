/*
 * Shows a numbered list of ItemList items whose rows alternate between dark and light styles.
 * applyState stores the game state. The Create branch clears the items and rebinds the adapter;
 * every other phase does the same through reload, so the list is empty after any applyState. Row
 * clicks would reach the listener through dispatchItem, which skips a missing listener.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.ResUtil;
import com.solvetro.alpha.GamePhase;
import com.solvetro.event.GameFlow;
import com.zalvitia.list.ItemList;
import com.lib.view.views.BaseLayout;
import com.lib.with.vtil.ItemAdapter;
import com.lib.with.vtil.ListBinder;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class ListBody {
    private ListBody() {
    }

    public static ListBodyView create(Context c, ViewGroup p) {
        return new ListBodyView(c, p);
    }

    public static class ListBodyView extends BaseLayout {

        ItemListener listener;
        ArrayList<ItemList.Item> items = new ArrayList<>();
        ListBinder.Holder list;
        GameFlow.State state;

        private ListBodyView(Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_list);
            list = ListBinder.with(c,p,R.id.listView,R.layout.game_body_list_adapt);
        }

        private void dispatchItem(int idx) {
            if (listener != null) {
                listener.onItemClick(idx);
            }
        }

        public interface ItemListener {
            void onItemClick(int idx);
        }

        public ListBodyView setListener(ItemListener l) {
            listener = l;
            return this;
        }

        public ListBodyView applyState(GameFlow.State st) {
            state = st;
            if (state.is(GamePhase.Create)) {
                items.clear();
                bindAdapter();
                // Create returns here, which skips reload; reload would only repeat the same clear
                // and rebind.
                return this;
            } else if (state.is(GamePhase.Start)) {

            } else if (state.is(GamePhase.UserInput)) {

            }

            reload();
            return this;
        }

        private void bindAdapter() {
            list.setItems(items).setBinder(new ItemAdapter.Adapter.ItemBinder() {
                @Override
                public void onBind(View itemView, ArrayList list, int idx) {
                    ViewFinder.Handle groMain = ViewFinder.find(context, itemView, R.id.groMain);
                    // Numbering starts at 1: index 0 shows as "1. " followed by its title.
                    ViewFinder.Handle groTitle = ViewFinder.find(context, itemView, R.id.groTitle).setText(""+(idx+1)+". "+items.get(idx).getTitle());
                    // alternate row colours
                    if (idx % 2 == 0) {
                        // Even indexes take the dark background with red text; because indexes
                        // count from 0, these are the first, third and later odd-numbered rows.
                        groMain.setBackgroundColor(ResUtil.with(context).getColor(R.color.list_dark));
                        groTitle.setTextColor(ResUtil.with(context).getColor(R.color.red_dark));
                    } else {
                        // Odd indexes take the light background with yellow text.
                        groMain.setBackgroundColor(ResUtil.with(context).getColor(R.color.list_light));
                        groTitle.setTextColor(ResUtil.with(context).getColor(R.color.yel_dark));
                    }
                }
            });

        }

        public void reload() {
            // Clearing before the rebind drops every item in the list each time reload runs.
            items.clear();
            bindAdapter();
        }
    }
}
