/*
 * Drives a view pager of PageItem pages, with left and right arrow views that step it back and
 * forward. Each page change plays a slide sound and shows only the arrows that lead to another
 * page. It also raises the saved Progress step to 0, 1 or 2 for the first, middle or last page,
 * advances the shared game state and tells the listener. applyState stores the state, clears the
 * pager on Create and rebinds the pages in every phase. PageGroup builds a label from its name in
 * steps through TextAccess.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvetro.alpha.GamePhase;
import com.solvetro.event.GameFlow;
import com.solvetro.score.Progress;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.BaseLayout;
import com.lib.with.ctil.TextAccess;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.PageAdapter;
import com.lib.with.vtil.PagerBinder;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class PagerBody {
    private PagerBody() {
    }
    public static PagerBodyView create(Context c, ViewGroup p) {
        return new PagerBodyView(c, p);
    }
    /**
     * selected starts false; setSelected returns the item so calls can be chained.
     */
    public static class PageItem{
        String title;
        boolean selected;
        public PageItem(String t) {
            title = t;
        }
        public String getTitle() {
            return title;
        }
        public boolean isSelected() {
            return selected;
        }
        public PageItem setSelected(boolean f) {
            selected = f;
            return this;
        }
    }

    public static class PageGroup{
        ArrayList<PageItem> items = new ArrayList<>();
        String label;
        String name;

        public PageGroup(String n) {
            this.name = n;
        }

        public void addItem(PageItem item) {
            items.add(item);
        }

        // reveals the name step by step, appending from the current label length
        public String getLabel() {
            // A label with no value is set from position 0 of the name. Later calls append what
            // TextAccess gives from the label's current length, so each call starts where the last
            // one ended.
            if (!ValueFilter.hasValue(label)) {
                label = TextAccess.of(name).from(0);
            } else {
                // Once the label equals the name, further calls return it unchanged.
                if (!CollectionUtil.isEqual(label, name)) {
                    label += TextAccess.of(name).from(label.length());
                }
            }
            return label;
        }

        public ArrayList<PageItem> getItems() {
            return items;
        }

        public String getName() {
            return name;
        }
    }
    public static class PagerBodyView extends BaseLayout {

        PageListener listener;

        PagerBinder.Holder pager;
        ViewFinder.Handle leftArrow;
        ViewFinder.Handle rightArrow;
        GameFlow.State state;

        ArrayList<PageItem> pages;

        private PagerBodyView(final Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_pager);
            pager = PagerBinder.with(c,p,R.id.viewPager,R.layout.game_body_pager_adapt);

            // Both arrows start hidden and appear only after the first page change.
            leftArrow = ViewFinder.find(c,p,R.id.groPagerLeft).setOnClick(new ViewFinder.Handle.ClickListener() {
                @Override
                public void onClick() {
                    pager.previous();
                }
            }).hide();

            rightArrow = ViewFinder.find(c,p,R.id.groPagerRight).setOnClick(new ViewFinder.Handle.ClickListener() {
                @Override
                public void onClick() {
                    pager.next();
                }
            }).hide();

            pager.setOnPageChange(new PagerBinder.Holder.PageChangeListener() {
                @Override
                public void onPageSelected(int ps) {
                    SoundPlayer.with(c).playSlide();

                    // Both arrows are shown and then the end ones are hidden, so page 0 leaves
                    // only the right arrow.
                    leftArrow.show();
                    rightArrow.show();

                    if (ps == 0) {
                        leftArrow.hide();
                        // The step is only raised and never lowered. A negative step becomes 0
                        // here, and a step of 1 or more is kept.
                        if (Progress.with(c).getStep() <= 0) {
                            Progress.with(c).setStep(0);
                        }
                    } else if (ps == pages.size()-1) {
                        rightArrow.hide();
                        // A step of 1 becomes 2, while a step of 3 stays 3.
                        if (Progress.with(c).getStep() <= 2) {
                            Progress.with(c).setStep(2);
                        }
                    } else {
                        if (Progress.with(c).getStep() <= 1) {
                            Progress.with(c).setStep(1);
                        }
                    }
                    // The state advances on every page change, before the listener is told which
                    // page is selected.
                    state.next();
                    dispatchPage(ps);
                }
            });
        }

        private void dispatchPage(int id_page) {
            if (listener != null) {
                listener.onPageChanged(id_page);
            }
        }

        public interface PageListener {
            void onPageChanged(int id_page);
        }

        public PagerBodyView setListener(PageListener l) {
            listener = l;
            return this;
        }

        public PagerBodyView applyState(GameFlow.State st) {
            state = st;
            if (state.is(GamePhase.Create)) {
                // Create clears the pager; refresh below rebinds it right away.
                pager.clear();
            } else if (state.is(GamePhase.Start)) {

            } else if (state.is(GamePhase.UserInput)) {

            } else if (state.is(GamePhase.GameHint)) {

            }

            refresh();
            return this;
        }

        public void refresh() {
            pager.setItems(pages, new PageAdapter.Adapter.PageBinder() {
                @Override
                public void onBind(View itemView, ArrayList list, int idx) {
                    // The long click is registered with an empty handler.
                    ViewFinder.find(context, itemView, R.id.groMain).setOnLongClick(new ViewFinder.Handle.ClickListener() {
                        @Override
                        public void onClick() {

                        }
                    });
                    ViewFinder.find(context, itemView, R.id.groTitle).setText(pages.get(idx).getTitle());
                    ViewFinder.Handle groWin = ViewFinder.find(context, itemView, R.id.groWin);

                    // Indexes 0 to 2 get the empty foreground; higher indexes are left untouched
                    // here.
                    switch (idx) {
                        case 0:
                        case 1:
                        case 2:
                            groWin.setForegroundRes(R.drawable.empty);
                    }
                }
            });
        }
    }
}
