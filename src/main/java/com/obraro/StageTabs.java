/*
 * Builds a four-tab bar over an inflated layout and remembers the selected tab in
 * StageTabView.selectedTab, 1 to 4 once set. The constructor wires each tab's click to a
 * selectTabN method, styles all tabs as unselected, and presets the selection from the stored
 * current stage through selectTabForScore. Clicks update the selection and call the listener given
 * to setListener; neither clicks nor selectTabForScore restyle the tabs, so callers call
 * refreshTabs to show the change. filterByTab trims a record list to the slice of positions the
 * selected tab covers, using the bounds declared at the top.
 */
package com.obraro;

import android.content.Context;
import android.view.ViewGroup;

import com.base.data.GameDatabase;
import com.comm.init.ViewKeys;
import com.lib.with.vtil.ViewUtil;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class StageTabs {

    /**
     * Shared bounds: selectTabForScore compares a score against them while filterByTab compares
     * list positions, so tab 1 covers positions 0 to 171 but scores up to 172.
     */
    public static final int TAB1_MAX = 172;
    public static final int TAB2_MAX = 344;
    public static final int TAB3_MAX = 516;
    /**
     * Scores above this leave the selection as it was.
     */
    public static final int SCORE_MAX = 1000;

    private StageTabs() {

    }

    /**
     * 创建Stage标签栏
     * @param ctx 上文对象
     * @param parent 父容器
     */
    public static StageTabView create(Context ctx, ViewGroup parent) {
        return new StageTabView(ctx, parent);
    }

    /**
     * Stages用的标签栏控件
     */
    public static class StageTabView extends com.lib.view.views.LayoutView {

        ViewKeys.ViewResolver resources;
        ViewUtil.Wrapper tab1;
        ViewUtil.Wrapper tab2;
        ViewUtil.Wrapper tab3;
        ViewUtil.Wrapper tab4;
        /**
         * Stays 0 when the stored stage exceeds SCORE_MAX; filterByTab and refreshTabs treat any
         * value outside 1 to 4 as no tab, leaving the list untouched and nothing highlighted.
         */
        int selectedTab;
        OnTabSelectedListener listener;

        public interface OnTabSelectedListener {
            void onTabSelected(int index);
        }


        private StageTabView(final Context ctx, final ViewGroup parent) {
            super(ctx, parent, R.layout.stage_body_tab4);

            resources = ViewKeys.getResolver(ctx);
            StageTabView self = this;

            tab1 = ViewUtil.find(ctx, parent, R.id.groTab41)
                    .onClick(() -> {self.selectTab1();});
            tab2 = ViewUtil.find(ctx, parent, R.id.groTab42)
                    .onClick(() -> {self.selectTab2();});
            tab3 = ViewUtil.find(ctx, parent, R.id.groTab43)
                    .onClick(() -> {self.selectTab3();});
            tab4 = ViewUtil.find(ctx, parent, R.id.groTab44)
                    .onClick(() -> {self.selectTab4();});

            com.comm.init.ViewInitializer.getInstance(ctx).init(tab1, tab2, tab3, tab4);

            // Same unselected styling as the first half of refreshTabs.
            tab1.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));
            tab2.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));
            tab3.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));
            tab4.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));

            // The first tab follows the stored current stage. Nothing is reported because no
            // listener is set yet and selectTabForScore never notifies. No tab is highlighted
            // until refreshTabs runs.
            com.solvetro.score.ScoreBook.Entry current = com.solvetro.score.ScoreBook.get(ctx).current();
            selectTabForScore(current.getStage());

        }

        private void selectTab1() {
            selectedTab = 1;
            notifyListener(1);


        }

        private void selectTab2() {
            selectedTab = 2;
            notifyListener(2);
        }
        private void selectTab3() {
            selectedTab = 3;
            notifyListener(3);
        }
        private void selectTab4() {
            selectedTab = 4;
            notifyListener(4);
        }

        /**
         * Skips the call when no listener is set, so clicks before setListener only change
         * selectedTab.
         */
        private void notifyListener(int index) {
            if (listener != null) {
                listener.onTabSelected(index);
            }
        }

        /**
         * Replaces any earlier listener, and null stops reporting; returns this for chaining after
         * create.
         */
        public StageTabView setListener(OnTabSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public StageTabView setEventListener(com.solvetro.event.GameEvent.Listener listener) {
            return this;
        }

        /**
         * 只保留当前标签对应区间内的记录（直接修改传入的列表）
         */
        public ArrayList<GameDatabase.GameRecord> filterByTab(ArrayList<GameDatabase.GameRecord> rawSource) {
            ArrayList<GameDatabase.GameRecord> filtedDst = rawSource;
            if (selectedTab == 1) {
                // Walks from the end so each removal never shifts the positions still to be
                // checked.
                for (int i=filtedDst.size()-1; i>=0; i--) {
                    if (i >= TAB1_MAX) {
                        filtedDst.remove(i);
                    }
                }
            }
            else if (selectedTab == 2) {
                for (int i=filtedDst.size()-1; i>=0; i--) {
                    if (i >= TAB2_MAX || i < TAB1_MAX) {
                        filtedDst.remove(i);
                    }
                }
            }
            else if (selectedTab == 3) {
                // Example: with 600 records, positions 516 to 599 and 0 to 343 are removed,
                // leaving the 172 records that were at 344 to 515.
                for (int i=filtedDst.size()-1; i>=0; i--) {
                    if (i >= TAB3_MAX || i < TAB2_MAX) {
                        filtedDst.remove(i);
                    }
                }
            }
            else if (selectedTab == 4) {
                // No upper bound, so a list of 516 or fewer records ends empty.
                for (int i=filtedDst.size()-1; i>=0; i--) {
                    if (i < TAB3_MAX) {
                        filtedDst.remove(i);
                    }
                }
            }

            return filtedDst;
        }

        /**
         * 按给定的分数选择Tab，超出SCORE_MAX时保持不变
         * @param score 分数
         */
        public void selectTabForScore(int score) {
            // The local shadows the field; -1 marks a score above SCORE_MAX. Example: 172 gives
            // tab 1, 173 gives tab 2, 1000 gives tab 4, 1001 leaves the field unchanged, and zero
            // or negative scores give tab 1.
            int selectedTab = -1;
            if (score <= TAB1_MAX) {
                selectedTab = 1;
            }
            else if (score <= TAB2_MAX) {
                selectedTab = 2;
            }
            else if (score <= TAB3_MAX) {
                selectedTab = 3;
            }
            else if (score <= SCORE_MAX) {
                selectedTab = 4;
            }

            if (selectedTab != -1) {
                this.selectedTab = selectedTab;
            }
        }

        /**
         * 刷新标签状态
         */
        public void refreshTabs() {
            // Resets all four tabs first so the previously highlighted one loses its style before
            // the current one is marked.
            tab1.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));
            tab2.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));
            tab3.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));
            tab4.background(resources.getDrawable("stage_tab_back4")).textColor(resources.getIdForKey("stage_tab_back"));

            if (selectedTab == 1) {
                tab1.background(resources.getDrawable("stage_tab_now4")).textColor(resources.getIdForKey("stage_tab_now"));
            } else if (selectedTab == 2) {
                tab2.background(resources.getDrawable("stage_tab_now4")).textColor(resources.getIdForKey("stage_tab_now"));
            } else if (selectedTab == 3) {
                tab3.background(resources.getDrawable("stage_tab_now4")).textColor(resources.getIdForKey("stage_tab_now"));
            } else if (selectedTab == 4) {
                tab4.background(resources.getDrawable("stage_tab_now4")).textColor(resources.getIdForKey("stage_tab_now"));
            }
        }
    }
}
