/*
 * Sets up the groStart button with an icon and text color from the theme resolver and registers it
 * with ThemeRegistry. A tap goes through onStartClicked to launchGame, which starts GameAct with
 * mode 1. prepare only returns the view for call chaining.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.act.GameAct;
import com.lib.view.views.LayoutView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

public class StartButton {
    private StartButton() {
    }

    public static StartButtonView create(Context context, ViewGroup outViewGroup) {
        return new StartButtonView(context, outViewGroup);
    }

    public static class StartButtonView extends LayoutView {
        /**
         * Only stored by setListener; the tap path does not notify it.
         */
        StartListener listener;
        ViewWrap.Handle startButton;

        private StartButtonView(Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body);
            com.comm.init.ViewKeys.ViewResolver config = com.comm.init.ViewKeys.get(context);
            // The lambda calls onStartClicked on this view, so changing what a tap does only needs
            // that method.
            startButton = ViewWrap.byId(context, outViewGroup, R.id.groStart).setIcon(config.drawable("main_start")).setTextColor(config.color("theme_text")).setOnTap(()->onStartClicked());
            com.comm.init.ThemeRegistry.of(context).register(startButton);
        }

        private void dispatchClick(final int menuAction) {
            if (listener != null) listener.onSelected(menuAction);
        }

        /**
         * Calls launchGame directly without telling the listener about the tap.
         */
        private void onStartClicked() {
            launchGame();
        }

        private void launchGame() {
            ActStarter.of(context, GameAct.class).startWithMode(1);
        }

        ///////////
        // Build //
        ///////////

        public StartButtonView setListener(StartListener listener) {
            this.listener = listener;
            return this;
        }

        public StartButtonView hideButton() {
            startButton.hide();
            return this;
        }

        ////////////
        // Action //
        ////////////

        public StartButtonView prepare() {
            return this;
        }

        //////////////////////////
        // Inner: StartListener //
        //////////////////////////

        public interface StartListener {
            void onSelected(int startAction);
        }
    }
}
