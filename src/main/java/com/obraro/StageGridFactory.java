/*
 * Builds the stage selection grid. reload refreshes the pager's tabs, then sortItems reads the
 * current group's stage records, keeps those for the pager's tab, and reorders them into a zigzag.
 * It turns each record into a StageItem whose type comes from comparing the record with the
 * current stage and its best score, and the adapter binds each cell's path background, label,
 * colors and star overlay from that type. A tap goes through onItemClick, which may show an unlock
 * prompt before startGame saves the group and stage to ScoreBook and opens GameAct. items is
 * rebuilt on every reload, and click handlers index into whichever list is current.
 */
package com.obraro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.AppFlags;
import com.base.cont.RecordStore;
import com.base.data.GameDatabase;
import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.solvetro.act.GameAct;
import com.solvetro.score.ScoreBook;
import com.solvetro.score.StarGrade;
import com.solvetro.score.UnlockPrompt;
import com.lib.view.views.PanelView;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.AdapterKit;
import com.lib.with.vtil.GridKit;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class StageGridFactory {

    private static final int ROWS = 4;
    public static final int COLUMNS = 4;

    private StageGridFactory() {}

    public static StageGrid create(Context context, ViewGroup parentView) {
        return new StageGrid(context, parentView);
    }

    public static class StageItem {

        private int type;
        private String label;
        private int number;
        private int score;
        private int stars;
        private int image;

        /**
         * Argument order differs from field order, with type and image last. For record cells,
         * number holds the group and score holds the stage number; stars holds a star count, or
         * 100 for a best score of exactly 100.
         */
        public StageItem(String label, int number, int score, int stars, int type, int image) {
            this.label = label;
            this.number = number;
            this.score = score;
            this.stars = stars;
            this.type = type;
            this.image = image;
        }

        public int getType() { return type; }
        public int getNumber() { return number; }
        public int getImage() { return image; }
        public int getScore() { return score; }
        public int getStars() { return stars; }
        public String getLabel() { return label; }
    }

    public static class StageGrid extends PanelView {

        /**
         * Rebuilt by each sortItems call and read by position in the binder, the click handlers
         * and selectCurrent.
         */
        ArrayList<StageItem> items = new ArrayList<>();
        GridKit.Grid adapter;
        StageTabFactory.StageTabBar tabBar;
        StageTabs.StageTabView pager;
        ViewKeys.ViewResolver resources;
        OnItemSelectListener listener;

        private StageGrid(Context context, ViewGroup parentView) {
            super(context, parentView, R.layout.stage_body);
            adapter = GridKit.create(this.context, container, R.id.gridView, R.layout.stage_body_adapt);
            resources = ViewKeys.get(this.context);

            ViewKit.find(this.context, container, R.id.groGrid).setBackdrop(resources.drawable("stage_back_grid"));
            ViewKit.find(this.context, container, R.id.groBodyTab3).hide();
            ViewKit.find(this.context, container, R.id.groBodyTab4).hide().disable();

            pager = StageTabs.create(this.context, container)
                    .setListener(page -> onPageRefresh(page));
        }

        private void sortItems() {
            // The current ScoreBook entry supplies both the group whose records are listed and the
            // stage that is marked as current.
            ScoreBook.Entry levelInfo = ScoreBook.get(context).current();

            ArrayList<GameDatabase.GameRecord> records = RecordStore.get(context).stages()
                    .byGroup(levelInfo.getGroup());

            ArrayList<GameDatabase.GameRecord> pageItems = pager.filterByTab(records);

            // 8개 단위마다 뒤쪽 4개(4~7)의 순서를 뒤집어 지그재그 배치를 만든다.
            for (int index = 0; index < pageItems.size(); index++) {
                // Trace for 8 records: at index 4, records 4 and 7 swap, and at index 5, records 5
                // and 6 swap, giving 0,1,2,3,7,6,5,4. Each swap touches only the current or later
                // positions, so the forward loop never revisits a swapped slot.
                int modulo = index % 8;
                int targetIndex = index;

                if (modulo == 4) {
                    // The size checks skip a short final block: with 14 records, indices 12 and 13
                    // stay in order, and with 7 records only 5 and 6 swap.
                    if (pageItems.size() > targetIndex + 3) {
                        GameDatabase.GameRecord temp = pageItems.get(targetIndex + 3);
                        pageItems.set(targetIndex + 3, pageItems.get(targetIndex));
                        pageItems.set(targetIndex, temp);
                    }
                } else if (modulo == 5) {
                    if (pageItems.size() > targetIndex + 1) {
                        GameDatabase.GameRecord temp = pageItems.get(targetIndex + 1);
                        pageItems.set(targetIndex + 1, pageItems.get(targetIndex));
                        pageItems.set(targetIndex, temp);
                    }
                }
            }

            items = new ArrayList<>();

            for (int index = 0; index < pageItems.size(); index++) {
                int type;

                // Checks run in order, so the current stage is type 2 even if it has a best score;
                // stage 0 is type 3, a positive best score is type 1, and anything else is type 0.
                if (pageItems.get(index).getStage() == levelInfo.getStage()) {
                    type = 2;
                } else if (pageItems.get(index).getStage() == 0) {
                    type = 3;
                } else if (pageItems.get(index).getBest() > 0) {
                    type = 1;
                } else {
                    type = 0;
                }

                if (type == 3) {
                    // Image cells carry score 0, which startGame skips, so tapping them never
                    // starts a game.
                    items.add(new StageItem(
                            "",
                            levelInfo.getGroup(),
                            0,
                            0,
                            type,
                            pageItems.get(index).getImage()));
                } else {
                    int rating = pageItems.get(index).getBest();
                    // A best of exactly 100 keeps the value 100 as a marker that the binder turns
                    // into the top background; any other best becomes a StarGrade count, e.g. a
                    // count of 2 makes the binder draw stage_star2.
                    int starCount = 100;
                    if (rating != 100) {
                        starCount = StarGrade.of(rating).count();
                    }

                    items.add(new StageItem(
                            "" + pageItems.get(index).getStage(),
                            levelInfo.getGroup(),
                            pageItems.get(index).getStage(),
                            starCount,
                            type,
                            0));
                }
            }
        }

        private void onItemClick(int position) {
            // The listener hears every tap, before any prompt, whether or not a game then starts.
            int type = items.get(position).getType();
            dispatchClick(position, type);
            // Only type 0 cells prompt, and only while AppFlags.unlockAll is off; the game then
            // starts only if the prompt returns UnlockPrompt.PLAY.
            if (type == 0 && !AppFlags.unlockAll) {
                UnlockPrompt.with(StageGrid.this.context).show(2, true, false, new UnlockPrompt.Prompt.OnResult() {
                    @Override
                    public void onResult(int result) {
                        if (result == UnlockPrompt.PLAY) {
                            startGame(position);
                        }
                    }
                });
            } else {
                startGame(position);
            }
        }

        private void dispatchClick(int position, int type) {
            if (listener != null) listener.onItemSelected(position, type);
        }

        private void onTabSwitch(int tab) { reload(); }

        private void onPageRefresh(int page) { reload(); }

        // 칸 위치에 맞는 길 이미지를 배경으로 지정한다.
        private void setWayIcon(View itemView, int position) {
            int iconResId;
            ViewKit.Item way = ViewKit.find(context, itemView, R.id.groWay);
            int modulo = position % 8;

            // This branch covers cells with at least four cells after them: with 16 items,
            // positions 0 to 11 use it and 12 to 15 use the else branch, so position 12 gets
            // stage_way_3 instead of stage_way_36.
            if (position <= (items.size() - 1) - 4) {
                if (position == items.size() - 1) {
                    if (modulo != 3) return;
                    iconResId = resources.drawable("stage_way_9");
                    way.setBackground(iconResId);
                    return;
                }

                if (position == 0) {
                    iconResId = resources.drawable("stage_way_3");
                    way.setBackground(iconResId);
                    return;
                }

                // Modulo 8 uses the same blocks as the zigzag in sortItems: 3 and 4 are where the
                // forward half meets the reversed half, and 7 and 0 are where one block meets the
                // next.
                if (modulo == 3) {
                    iconResId = resources.drawable("stage_way_69");
                } else if (modulo == 7) {
                    iconResId = resources.drawable("stage_way_09");
                } else {
                    if (modulo == 4) {
                        iconResId = resources.drawable("stage_way_36");
                    } else {
                        if (modulo == 0) {
                            iconResId = resources.drawable("stage_way_03");
                        } else {
                            iconResId = resources.drawable("stage_way_center");
                        }
                    }
                }
            } else {
                if (modulo == 3) {
                    iconResId = resources.drawable("stage_way_9");
                } else if (modulo == 7) {
                    iconResId = resources.drawable("stage_way_09");
                } else if (modulo == 4) {
                    iconResId = resources.drawable("stage_way_3");
                } else if (modulo == 0) {
                    iconResId = resources.drawable("stage_way_03");
                } else {
                    iconResId = resources.drawable("stage_way_center");
                }
            }
            way.setBackground(iconResId);
        }

        private void startGame(int position) {
            // Cells whose record had stage 0, including every type 3 image cell, carry score 0 and
            // never start a game; for other cells, number is the group and score is the stage
            // written to ScoreBook.
            if (items.get(position).getScore() != 0) {
                ScoreBook.get(context).setGroup(items.get(position).getNumber());
                ScoreBook.get(context).setStage(items.get(position).getNumber(), items.get(position).getScore());

                Navigator.to(context, GameAct.class)
                        .clearTop()
                        .singleTop()
                        .setMode(1)
                        .go();
            }
        }

        public StageGrid setListener(OnItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public void reload() {
            // Tabs are refreshed before sorting, and the adapter is cleared before the new items
            // are set, so it receives only the newly built list.
            pager.refreshTabs();
            sortItems();
            adapter.clear();

            adapter.setItems(items, ROWS).setBinder(new AdapterKit.Adapter.Binder() {
                @Override
                public void bind(View v, ArrayList list, int pos) {
                    ViewKit.findLayout(StageGrid.this.context, v, R.id.groMain);
                    setWayIcon(v, pos);

                    ViewKit.Item topGroup = ViewKit.find(StageGrid.this.context, v, R.id.groTop);
                    ViewKit.Item titleGroup = ViewKit.find(StageGrid.this.context, v, R.id.groTitle)
                            .enableTouch()
                            .setOnClick(new ViewKit.Item.OnClick() {
                                @Override
                                public void onClick() {
                                    onItemClick(pos);
                                }
                            })
                            .setOnLongClick(new ViewKit.Item.OnLongClick() {
                                @Override
                                public boolean onLongClick() {
                                    // A long press bypasses onItemClick, so there is no listener
                                    // call and no unlock prompt; without unlockAll it does
                                    // nothing.
                                    if (AppFlags.unlockAll) {
                                        startGame(pos);
                                    }
                                    return true;
                                }
                            });

                    // The overlay and top background are reset first, so a cell shows a star
                    // overlay or top background only when its type sets one below.
                    titleGroup.setText(items.get(pos).getLabel()).setOverlay(R.drawable.empty);
                    topGroup.setBackground(R.drawable.empty);

                    int type = items.get(pos).getType();
                    // Types 0 and 1 get their own background and text color, type 3 shows the
                    // record's image, and the remaining type, 2, uses the now style.
                    if (type == 0) {
                        titleGroup.setBackground(resources.drawable("stage_grix_close"))
                                .setTextColor(resources.color("stage_close"));
                    } else if (type == 3) {
                        titleGroup.setBackground(items.get(pos).getImage());
                    } else if (type == 1) {
                        titleGroup.setBackground(resources.drawable("stage_grix_open"))
                                .setTextColor(resources.color("stage_open"));

                        // A stars value of 100 (a best of exactly 100) adds the top background and
                        // the three-star overlay; counts 1 to 3 pick the matching overlay, and
                        // other counts leave none.
                        if (items.get(pos).getStars() == 100) {
                            topGroup.setBackground(resources.drawable("stage_grix_top"));
                            titleGroup.setOverlay(resources.drawable("stage_star3"));
                        } else {
                            if (items.get(pos).getStars() == 1) {
                                titleGroup.setOverlay(resources.drawable("stage_star1"));
                            } else {
                                if (items.get(pos).getStars() == 2) {
                                    titleGroup.setOverlay(resources.drawable("stage_star2"));
                                } else {
                                    if (items.get(pos).getStars() == 3) {
                                        titleGroup.setOverlay(resources.drawable("stage_star3"));
                                    }
                                }
                            }
                        }
                    } else {
                        titleGroup.setBackground(resources.drawable("stage_grix_now"))
                                .setTextColor(resources.color("stage_now"));

                        // Type 2 cells show no star overlay, only the top background for a best of
                        // 100.
                        if (items.get(pos).getStars() == 100) {
                            topGroup.setBackground(resources.drawable("stage_grix_top"));
                        }
                    }

                    TextStyler.get(StageGrid.this.context).apply(titleGroup);
                }
            });
        }

        public void selectCurrent() {
            // The pager is moved to the tab for the current stage, and reload rebuilds items for
            // that tab before the search, so the scroll index matches the new list.
            int currentScore = ScoreBook.get(context).current().getStage();
            pager.selectTabForScore(currentScore);
            reload();

            for (int index = 0; index < items.size(); index++) {
                // Scrolls to the first cell whose score equals the current stage; if none matches,
                // nothing scrolls.
                if (currentScore == items.get(index).getScore()) {
                    adapter.scrollTo(index);
                    break;
                }
            }
        }

        public interface OnItemSelectListener {
            void onItemSelected(int position, int type);
        }
    }
}
