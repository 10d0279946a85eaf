/*
 * Shows the app list from AppListLoader as a swipeable pager with three apps per page, plus left
 * and right buttons that step between pages. The first loadApps call fetches the list
 * asynchronously and groups it into AdAppGroup pages. After a short Delay it calls loadApps again,
 * and because pages is now set, that second call fills the pager through refreshPager and sets the
 * arrow buttons. Each page binds its apps into three fixed slots and hides any slot with no app;
 * clicking an app opens its link in the app market.
 */
package com.base.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lib.google.git.AppListLoader;
import com.lib.view.views.LayoutView;
import com.lib.with.util.Delay;
import com.lib.with.util.IntentLauncher;
import com.lib.with.vtil.PagerWrap;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class AdPager {
    private AdPager() {
    }

    public static AdPagerView create(Context context, ViewGroup outViewGroup) {
        return new AdPagerView(context, outViewGroup);
    }

    /**
     * Holds the apps of one pager page; addAndCheckFull is what limits a page to three entries.
     */
    public static class AdAppGroup {
        ArrayList<AppListLoader.AppInfo> apps = new ArrayList<>();

        /**
         * Returns true exactly when this add brings the size to three, so the caller can close the
         * page and start a new one; a fourth add would return false.
         */
        public boolean addAndCheckFull(AppListLoader.AppInfo item) {
            apps.add(item);
            return apps.size() == 3;
        }

        public ArrayList<AppListLoader.AppInfo> getApps() {
            return apps;
        }
    }

    public static class AdPagerView extends LayoutView {
        PagerWrap.PagerHandle pager;
        ViewWrap.Handle leftButton;
        ViewWrap.Handle rightButton;
        /**
         * Stays null until the first load completes, and loadApps uses that null to choose between
         * fetching and filling the pager.
         */
        ArrayList<AdAppGroup> pages;
        PagerListener listener;

        private AdPagerView(final Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body_4admcu);
            // Paging
            pager = PagerWrap.create(context, outViewGroup, R.id.viewPager, R.layout.main_body_4admcu_adapt);
            leftButton = ViewWrap.byId(context, outViewGroup, R.id.groPagerLeft).setOnPress(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    pager.previous();
                }
            }).hide();
            rightButton = ViewWrap.byId(context, outViewGroup, R.id.groPagerRight).setOnPress(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    pager.next();
                }
            }).hide();
            // Both arrows are shown first and then hidden at the ends: page 0 hides left, the last
            // page hides right, and a single page hides both.
            pager.setOnPageChange(new PagerWrap.PagerHandle.OnPageChange() {
                @Override
                public void onPageSelected(int index) {
                    leftButton.show();
                    rightButton.show();
                    if (index == 0) leftButton.hide();
                    if (index == pages.size() - 1) rightButton.hide();
                }
            });
        }

        private void dispatchPage(int pageAction) {
            if (listener != null) listener.onSelected(pageAction);
        }

        /**
         * Fills slot index (0 to 2) of a page view, finding its views by name as "groApp" or
         * "groAppNew" plus the index. If the page has no app at that index, the slot is hidden, so
         * a last page with one app hides slots 1 and 2.
         */
        private void bindAppSlot(View parentView, final ArrayList<AppListLoader.AppInfo> apps, final int index) {
            if (apps.size() <= index) {
                ViewWrap.byName(context, parentView, "groApp" + index).hide();
            } else {
                ViewWrap.byName(context, parentView, "groApp" + index).setOnClick(new ViewWrap.Handle.OnClick() {
                        @Override
                        public void onClick() {
                            openUrl(apps.get(index).getLink());
                        }
                    })
                    .setText(apps.get(index).getName()).setSubText(apps.get(index).getDescription()).setImageUrl(apps.get(index).getIconUrl()).show();
                // The frame is always set; the badge is the new marker only when getNewFlag is 1
                // and the empty drawable otherwise, which clears a badge left from an earlier
                // bind.
                ViewWrap.byName(context, parentView, "groAppNew" + index).setFrame(R.drawable.main_admcu_img_rect).setImage(apps.get(index).getNewFlag() == 1 ? R.drawable.main_admcu_new : R.drawable.empty);
            }
        }

        private void openUrl(String url) {
            IntentLauncher.of(context).openMarket(url).start();
        }

        /**
         * Applies the same arrow rule as the page-change callback to the current index, so the
         * arrows are right just after the pager is filled, before any page change has fired.
         */
        private void updatePagerButtons() {
            final int currentIndex = pager.getCurrentIndex();
            leftButton.show();
            rightButton.show();
            if (currentIndex == 0) leftButton.hide();
            if (currentIndex == pages.size() - 1) rightButton.hide();
        }

        ////////////
        // Action //
        ////////////

        public AdPagerView setListener(PagerListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Works in two phases: with pages null it starts the async load and returns at once, and
         * the load callback later calls this method again to reach the else branch.
         */
        public AdPagerView loadApps() {
            if (pages == null) {
                AppListLoader.of(context).setCallback(new AppListLoader.Loader.Callback() {
                    @Override
                    public void onLoaded(ArrayList<AppListLoader.AppInfo> apps) {
                        if (apps != null) {
                            // Example: with 7 apps, the loop closes two groups of 3 and the
                            // remaining 1 becomes a third page below.
                            pages = new ArrayList<>();
                            AdAppGroup group = new AdAppGroup();
                            // split the apps into pages of three
                            for (int i = 0; i < apps.size(); i++) {
                                if (group.addAndCheckFull(apps.get(i))) {
                                    pages.add(group);
                                    group = new AdAppGroup();
                                }
                            }
                            // last, partly filled page
                            if (group.getApps().size() > 0) pages.add(group);
                            // pages are ready now, so the next call fills the pager
                            Delay.of(1).start(new Delay.Task.Callback() {
                                @Override
                                public void onDone() {
                                    // pages is non-null by now, so this call refreshes the pager
                                    // instead of loading again.
                                    loadApps();
                                }
                            });
                        } else {
                            // A null app list leaves pages unset, so no pager refill is scheduled.
                            if (pages != null) pages.clear();
                        }
                    }
                }).load();
            } else {
                refreshPager();
                updatePagerButtons();
            }
            return this;
        }

        /**
         * The binder looks up each page by its index in pages, ignoring pageItems, so pages must
         * be set before the pager binds.
         */
        public void refreshPager() {
            pager.clear();
            pager.setItems(pages, new com.lib.with.vtil.PageAdapter.Holder.Binder() {
                @Override
                public void bind(View pageView, ArrayList pageItems, int pageItemIndex) {
                    if (pages == null) return;
                    ArrayList<AppListLoader.AppInfo> apps = pages.get(pageItemIndex).getApps();
                    bindAppSlot(pageView, apps, 0);
                    bindAppSlot(pageView, apps, 1);
                    bindAppSlot(pageView, apps, 2);
                }
            });
        }

        //////////////////////////
        // Inner: PagerListener //
        //////////////////////////

        public interface PagerListener {
            public void onSelected(int pageAction);
        }
    }
}
