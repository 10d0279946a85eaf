/*
 * Sets up the groMake button of the main layout, which starts MakeAct when tapped. The button
 * starts hidden, and refreshVisibility shows it only while Flags.debugMode is set.
 * refreshVisibility never hides it, so hideButton is the only way to hide it again.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.Flags;
import com.solvetro.act.GameAct;
import com.brivodor.simmake.MakeAct;
import com.lib.view.views.LayoutView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

public class MakeButton {
    private MakeButton() {
    }

    public static MakeButtonView create(Context context, ViewGroup outViewGroup) {
        return new MakeButtonView(context, outViewGroup);
    }

    public static class MakeButtonView extends LayoutView {
        /**
         * Only stored by setListener; the tap handler goes straight to MakeAct.
         */
        MakeListener listener;
        ViewWrap.Handle makeButton;

        private MakeButtonView(final Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body);
            // Hidden on creation, so a caller that skips refreshVisibility never shows it.
            makeButton = ViewWrap.byId(context, outViewGroup, R.id.groMake).setOnTap(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    ActStarter.of(context, MakeAct.class).start();
                }
            }).hide();
            // Registered with ThemeRegistry along with the other main buttons.
            com.comm.init.ThemeRegistry.of(context).register(makeButton);
        }

        private void dispatchClick(final int menuAction) {
            if (listener != null) listener.onSelected(menuAction);
        }

        private void launchGame() {
            ActStarter.of(context, GameAct.class).startWithMode(1);
        }

        ///////////
        // Build //
        ///////////

        public MakeButtonView setListener(MakeListener listener) {
            this.listener = listener;
            return this;
        }

        public MakeButtonView hideButton() {
            makeButton.hide();
            return this;
        }

        ////////////
        // Action //
        ////////////

        public MakeButtonView refreshVisibility() {
            if (Flags.debugMode) makeButton.show();
            return this;
        }

        /////////////////////////
        // Inner: MakeListener //
        /////////////////////////

        public interface MakeListener {
            void onSelected(int makeAction);
        }
    }
}
