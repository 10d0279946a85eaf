/*
 * Builds a three-tab bar that splits a list of stage records by position: tab 1 keeps indices 0 to
 * 99, tab 2 keeps 100 to 199, and tab 3 keeps 200 and beyond. selectedTab is the state they all
 * share. A tab click sets it and then notifies the optional listener, selectByLevel sets it from a
 * level at the end of construction, refreshTabs highlights the tab it names, and filterItems trims
 * a list by it. Because selectByLevel does not restyle, the highlight first appears at the first
 * refreshTabs call.
 */
package com.obraro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.data.GameDatabase;
import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.solvetro.event.EventHub;
import com.solvetro.score.ScoreBook;
import com.lib.view.views.PanelView;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class StageTabFactory {

    /**
     * These limits are used both as index bounds in filterItems and as level bounds in
     * selectByLevel.
     */
    public static final int EASY_LIMIT = 100;
    public static final int MID_LIMIT = 200;
    public static final int HARD_LIMIT = 300;

    private StageTabFactory() {}

    public static StageTabBar create(Context context, ViewGroup parentView) {
        return new StageTabBar(context, parentView);
    }

    public static class StageTabBar extends PanelView {

        OnTabChangeListener listener;
        ViewKeys.ViewResolver resources;
        ViewKit.Item easyTab;
        ViewKit.Item midTab;
        ViewKit.Item hardTab;
        /**
         * Starts at 0; the values 1, 2 and 3 name a tab, and any other value makes filterItems
         * return the list untouched and refreshTabs highlight nothing.
         */
        int selectedTab;

        private StageTabBar(Context context, ViewGroup parentView) {
            super(context, parentView, R.layout.stage_body_tab3_text);
            resources = ViewKeys.get(context);

            easyTab = ViewKit.find(context, parentView, R.id.groTab31)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            // selectedTab is set before dispatching, so a listener that refreshes
                            // or filters sees the new tab.
                            selectedTab = 1;
                            dispatch(1);
                        }
                    })
                    .setText("Easy");

            midTab = ViewKit.find(context, parentView, R.id.groTab32)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            selectedTab = 2;
                            dispatch(2);
                        }
                    })
                    .setText("Mid");

            hardTab = ViewKit.find(context, parentView, R.id.groTab33)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            selectedTab = 3;
                            dispatch(3);
                        }
                    })
                    .setText("Hard");

            TextStyler.get(context).applyAll(easyTab, midTab, hardTab);

            // All three tabs start in the unselected style; refreshTabs later highlights one.
            easyTab.setBackground(resources.drawable("stage_tab_back3"))
                    .setTextColor(resources.color("stage_tab_back"));
            midTab.setBackground(resources.drawable("stage_tab_back3"))
                    .setTextColor(resources.color("stage_tab_back"));
            hardTab.setBackground(resources.drawable("stage_tab_back3"))
                    .setTextColor(resources.color("stage_tab_back"));

            selectByLevel(ScoreBook.get(context).current().getStage());
        }

        private void dispatch(int tabIndex) {
            if (listener != null) listener.onTabChanged(tabIndex);
        }

        public StageTabBar setListener(OnTabChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public StageTabBar withEvents(EventHub.Dispatcher eventDispatcher) {
            return this;
        }

        /**
         * Removes entries from the given list in place and returns that same list.
         */
        public ArrayList<GameDatabase.GameRecord> filterItems(ArrayList<GameDatabase.GameRecord> items) {
            if (selectedTab == 1) {
                // Walking backwards means each removal shifts only entries already checked, so
                // index always equals an entry's original position; e.g. 250 records on tab 2
                // leave the 100 that were at 100 to 199.
                for (int index = items.size() - 1; index >= 0; index--) {
                    if (index >= EASY_LIMIT) items.remove(index);
                }
            } else if (selectedTab == 2) {
                for (int index = items.size() - 1; index >= 0; index--) {
                    if (index >= MID_LIMIT) {
                        items.remove(index);
                    } else if (index < EASY_LIMIT) {
                        items.remove(index);
                    }
                }
            } else if (selectedTab == 3) {
                for (int index = items.size() - 1; index >= 0; index--) {
                    if (index < MID_LIMIT) items.remove(index);
                }
            }
            return items;
        }

        public void selectByLevel(int level) {
            // Trace: level 100 gives tab 1, 101 gives tab 2, and 300 gives tab 3; a level above
            // 300 leaves selectedTab as it was, which is 0 during construction.
            if (level <= EASY_LIMIT) {
                selectedTab = 1;
            } else if (level <= MID_LIMIT) {
                selectedTab = 2;
            } else if (level <= HARD_LIMIT) {
                selectedTab = 3;
            }
        }

        public void refreshTabs() {
            // Every tab is reset to the unselected style first, so exactly one tab is highlighted
            // when selectedTab is 1 to 3.
            easyTab.setBackground(resources.drawable("stage_tab_back3"))
                    .setTextColor(resources.color("stage_tab_back"));
            midTab.setBackground(resources.drawable("stage_tab_back3"))
                    .setTextColor(resources.color("stage_tab_back"));
            hardTab.setBackground(resources.drawable("stage_tab_back3"))
                    .setTextColor(resources.color("stage_tab_back"));

            if (selectedTab == 1) {
                easyTab.setBackground(resources.drawable("stage_tab_now3"))
                        .setTextColor(resources.color("stage_tab_now"));
            } else if (selectedTab == 2) {
                midTab.setBackground(resources.drawable("stage_tab_now3"))
                        .setTextColor(resources.color("stage_tab_now"));
            } else if (selectedTab == 3) {
                hardTab.setBackground(resources.drawable("stage_tab_now3"))
                        .setTextColor(resources.color("stage_tab_now"));
            }
        }

        public interface OnTabChangeListener {
            void onTabChanged(int tabIndex);
        }
    }
}
