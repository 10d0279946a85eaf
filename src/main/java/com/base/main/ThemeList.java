/*
 * Builds one button per theme from ThemeData, finding each by the name "groTheme" plus its index
 * and tagging it with the theme key. Pressing a button selects that key in ThemeData and starts
 * GameAct with mode 1. refreshThemes writes the current theme labels onto the buttons.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.act.GameAct;
import com.solvetro.score.ThemeData;
import com.lib.view.views.LayoutView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class ThemeList {
    private ThemeList() {
    }

    public static ThemeListView create(Context context, ViewGroup outViewGroup) {
        return new ThemeListView(context, outViewGroup);
    }

    public static class ThemeListView extends LayoutView {
        /**
         * Position i here matches position i in ThemeData's theme list as it was at construction.
         */
        ArrayList<ViewWrap.Handle> themeButtons;
        ThemeListener listener;

        private ThemeListView(final Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body_theme);
            themeButtons = new ArrayList<>();
            final ArrayList<ThemeData.Entry> themes = ThemeData.of(context).getThemes();
            for (int index = 0; index < themes.size(); index++) {
                // The layout needs a named view for each theme index; with three themes it looks
                // up groTheme0, groTheme1 and groTheme2.
                themeButtons.add(ViewWrap.byName(context, outViewGroup, "groTheme" + index).setTag(themes.get(index).getKey()));
                // The lambda needs a final copy of the loop index to capture.
                final int finalIndex = index;
                themeButtons.get(index).setOnPress(()->applyTheme(context, finalIndex));
            }
        }

        private void dispatchClick(int action) {
            if (listener != null) listener.onSelected(action);
        }

        private void applyTheme(final Context context, final int themeIndex) {
            // Selects by the stored tag, so a press applies the theme key captured at
            // construction.
            ThemeData.of(context).select(themeButtons.get(themeIndex).getTag());
            ActStarter.of(context, GameAct.class).startWithMode(1);
        }

        ///////////
        // Build //
        ///////////

        public ThemeListView setListener(ThemeListener listener) {
            this.listener = listener;
            return this;
        }

        ////////////
        // Action //
        ////////////

        public ThemeListView refreshThemes() {
            final ArrayList<ThemeData.Entry> themes = ThemeData.of(context).getThemes();
            // Needs the theme list to be at least as long as the button list; with a shorter list,
            // get throws IndexOutOfBoundsException.
            for (int i = 0; i < themeButtons.size(); i++) {
                themeButtons.get(i).setText(themes.get(i).getLabel());
            }
            return this;
        }

        //////////////////////////
        // Inner: ThemeListener //
        //////////////////////////

        public interface ThemeListener {
            public void onSelected(int themeAction);
        }
    }
}
