/*
 * Builds the game_body_theme panel with one icon, groThemeIcon, animated in and out according to
 * the game state's phase. bind stores the state, slides the icon in from an X of the screen width
 * during Create and only then calls state.begin(), and moves it away in EndClear and EndFail. In
 * every phase it sets the icon image from the current theme.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.alpha.Phase;
import com.solvetro.event.GameEvent;
import com.solvetro.event.ScreenInfo;
import com.solvetro.score.ThemeManager;
import com.lib.fram.anim.MoveAnim;
import com.lib.fram.anim.SlideAnim;
import com.lib.view.views.BasePanel;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

/**
 * ThemePanelFactory — theme icon panel from game_body_theme.
 */
public class ThemePanelFactory {

    private ThemePanelFactory() {}

    public static ThemePanel create(Context context, ViewGroup group) {
        return new ThemePanel(context, group);
    }

    public static class ThemePanel extends BasePanel {

        GameEvent.State state;
        ViewFinder.Holder iconView;

        private ThemePanel(Context context, ViewGroup group) {
            super(context, group, R.layout.game_body_theme);
            iconView = ViewFinder.byId(context, group, R.id.groThemeIcon).hide();
        }

        public interface ThemeListener { void onClick(int index); }
        ThemeListener listener;
        private void notifyListener(int index) {
            if (listener != null) listener.onClick(index);
        }
        public ThemePanel setListener(ThemeListener listener) {
            this.listener = listener; return this;
        }

        public ThemePanel bind(GameEvent.State state) {
            this.state = state;
            if (state.is(Phase.Create)) {
                // state.begin() runs in the end callback, so it is only called once the 100-long
                // slide finishes, not when bind returns.
                iconView.animate(
                        SlideAnim.create()
                                .fromX(ScreenInfo.get(context).getWidth())
                                .withDuration(100),
                        () -> { state.begin(); return false; });
            } else if (state.is(Phase.Start)
                    || state.is(Phase.UserInput)) {
                // nothing to animate
            } else if (state.is(Phase.EndClear, Phase.EndFail)) {
                // Both the X and Y targets are the screen width, and the end callback does
                // nothing.
                iconView.animate(
                        MoveAnim.create()
                                .toX(ScreenInfo.get(context).getWidth())
                                .toY(ScreenInfo.get(context).getWidth())
                                .withTiming(200, 100, 0),
                        () -> false);
            }
            // Set after the animation call in every phase, so the icon follows the current theme
            // on each bind.
            ThemeManager.Theme theme = ThemeManager.get(context).getTheme();
            iconView.setImage(theme.getIcon());
            return this;
        }
    }
}
