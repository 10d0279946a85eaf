/*
 * Sets up the groStage button with the text "Stage", style 5, and an image and text color from the
 * theme resolver, then registers it with ThemeRegistry. A click starts StageAct with mode 1.
 * prepare does nothing but return the view, so it only ends a creation chain.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.LayoutView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;
import com.obraro.StageAct;

public class StageButton {
    private StageButton() {
    }

    public static StageButtonView create(Context context, ViewGroup outViewGroup) {
        return new StageButtonView(context, outViewGroup);
    }

    public static class StageButtonView extends LayoutView {
        StageListener listener;
        ViewWrap.Handle stageButton;

        private StageButtonView(final Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body);
            com.comm.init.ViewKeys.ViewResolver config = com.comm.init.ViewKeys.get(context);
            // The main_stage image key and theme_text color key are read once, at construction.
            stageButton = ViewWrap.byId(context, outViewGroup, R.id.groStage).setText("Stage").setStyle(5).setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    ActStarter.of(context, StageAct.class).startWithMode(1);
                }
            }).setImage(config.drawable("main_stage")).setTextColor(config.color("theme_text"));
            com.comm.init.ThemeRegistry.of(context).register(stageButton);
        }

        private void dispatchClick(final int menuAction) {
            if (listener != null) listener.onSelected(menuAction);
        }

        ///////////
        // Build //
        ///////////

        public StageButtonView setListener(StageListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Hides only the button handle; the rest of the inflated layout is untouched.
         */
        public StageButtonView hideButton() {
            stageButton.hide();
            return this;
        }

        ////////////
        // Action //
        ////////////

        public StageButtonView prepare() {
            return this;
        }

        //////////////////////////
        // Inner: StageListener //
        //////////////////////////

        public interface StageListener {
            void onSelected(int stageAction);
        }
    }
}
