/*
 * Builds the top bar of the stage screen from the stage_bar layout, taking its backdrop, icons and
 * title color from the ViewKeys theme resolver. The home button navigates home, the title shows
 * fixed text, and the menu button reports tab index 2 to the optional OnTabSelectListener, which
 * is set by chaining setListener after create. TextStyler is applied to all three items once they
 * are configured.
 */
package com.obraro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.lib.view.views.PanelView;
import com.lib.with.util.Navigator;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class StageBarFactory {

    private StageBarFactory() {}

    public static StageBar create(Context context, ViewGroup parentView) {
        return new StageBar(context, parentView);
    }

    public static class StageBar extends PanelView {

        private OnTabSelectListener listener;
        private ViewKit.Item homeButton;
        private ViewKit.Item titleText;
        private ViewKit.Item menuButton;

        private StageBar(Context context, ViewGroup parentView) {
            super(context, parentView, R.layout.stage_bar);

            // Resolved once and reused for every themed drawable and color in the bar.
            ViewKeys.ViewResolver vx = ViewKeys.get(this.context);

            ViewKit.find(this.context, container, R.id.groBar)
                    .setBackdrop(vx.drawable("game_bar"));

            homeButton = ViewKit.find(this.context, container, R.id.groHome)
                    .setOnTap(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            Navigator.home(StageBar.this.context).go();
                        }
                    })
                    .setImage(vx.drawable("game_bar_home"));

            titleText = ViewKit.find(this.context, container, R.id.groTitle)
                    .setText("Stage")
                    .setTextColor(vx.color("theme_text"));

            menuButton = ViewKit.find(this.context, container, R.id.groBtn1)
                    .setOnTap(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            // The only index this bar sends; StageView maps 2 to
                            // grid.selectCurrent, which moves to the current stage.
                            dispatch(2);
                        }
                    })
                    .setImage(vx.drawable("game_bar_check"));

            TextStyler.get(this.context)
                    .apply(homeButton)
                    .apply(titleText)
                    .apply(menuButton);
        }

        private void dispatch(int tabIndex) {
            if (listener != null) listener.onTabSelected(tabIndex);
        }

        public StageBar setListener(OnTabSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Empty body; StageView.reload calls it before reloading the grid, so the call leaves the
         * bar as it is.
         */
        public void reset() {}

        public interface OnTabSelectListener {
            void onTabSelected(int tabIndex);
        }
    }
}
