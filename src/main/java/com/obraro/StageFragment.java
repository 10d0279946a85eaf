/*
 * Builds the stage screen's fragment tree: buildView creates and registers a StageTabFragment,
 * whose createView inflates a linear body and builds a StageView holding the stage grid and the
 * stage bar. pause, resume and refresh reach that StageView through tabFragment.stageView, so
 * buildView must have been called and the child's view created before any of them runs. The
 * StageView sends the bar's tab index 2 to grid.selectCurrent and reloads the bar and grid
 * together on show and refresh.
 */
package com.obraro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lib.frag.parent.ChildFragment;
import com.lib.frag.parent.ParentScreen;
import com.lib.view.views.PageView;
import com.mcu.game.cho.choice.free.R;

public class StageFragment extends ParentScreen {

    StageTabFragment tabFragment;

    public StageFragment(Context context) {
        super(context);
    }

    @Override
    public void onCreateState(Bundle savedInstanceState) {}

    /**
     * Only resume has an effect: onHide is empty, while onShow reloads the bar and grid.
     */
    public void pause() { tabFragment.stageView.onHide(); }

    public void resume() { tabFragment.stageView.onShow(); }

    public static class StageTabFragment extends ChildFragment {
        StageViewFactory.StageView stageView;

        public static StageTabFragment newInstance(Context context) {
            StageTabFragment fragment = new StageTabFragment();
            // The context is kept on the fragment because createView uses it to build the
            // StageView.
            fragment.hostContext = context;
            return fragment;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup container) {
            View bodyView = inflateLayout(R.layout.a_body_linear);
            // The only assignment of stageView; pause, resume and refresh all depend on it.
            stageView = StageViewFactory.create(hostContext, bodyView);
            return bodyView;
        }
    }

    public ChildFragment buildView() {
        tabFragment = StageTabFragment.newInstance(context);
        return register(tabFragment);
    }

    public void refresh() { tabFragment.stageView.reload(); }

    public static class StageViewFactory {
        private StageViewFactory() {}

        public static StageView create(Context context, View parentView) {
            return new StageView(context, parentView);
        }

        public static class StageView extends PageView {
            StageGridFactory.StageGrid grid;
            StageBarFactory.StageBar bar;

            private StageView(Context context, View parentView) {
                super(context, parentView, R.layout.stage);
                setMode(1);

                grid = StageGridFactory.create(context, container);
                bar = StageBarFactory.create(context, container)
                        .setListener(new StageBarFactory.StageBar.OnTabSelectListener() {
                            @Override
                            public void onTabSelected(int tabIndex) {
                                // Indexes 0 and 1 do nothing; StageBar only ever sends 2, from its
                                // menu button.
                                if (tabIndex == 0) {
                                    // no-op
                                } else if (tabIndex == 1) {
                                    // no-op
                                } else if (tabIndex == 2) {
                                    grid.selectCurrent();
                                }
                            }
                        });
            }

            public void onShow() { reload(); }
            public void onHide() {}

            public void reload() {
                bar.reset();
                grid.reload();
            }
        }
    }
}
