/*
 * Shows tap feedback over the game board: a hand animation pressing at a point, and a release
 * effect with sound. Each effect reports its point and a code to the listener when its animation
 * ends. Both effects are skipped entirely when Flags.tapEffects is off.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.Flags;
import com.solvetro.event.EventTimes;
import com.brivodor.sound.Sounds;
import com.lib.fram.anim.TapAnims;
import com.lib.view.views.BodyView;
import com.lib.with.vtil.FrameAnimator;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

public class MoviePageFactory {
    private MoviePageFactory() {
    }

    public static MovieView createMoviePage(Context context, ViewGroup parent) {
        return new MovieView(context, parent);
    } //createMoviePage

    public static class MovieView extends BodyView {
        Views.Item movieView;
        EventTimes.Timing eventInfo;
        MovieTapListener listener;
        FrameAnimator.Player handHint;

        // This interface starts 'MovieTapListener'
        public interface MovieTapListener {
            void onTap(int code, int eventX, int eventY);

        } // This interface ends 'MovieTapListener'

        private MovieView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body);
            movieView = Views.bind(context, parent, R.id.groMovie).show();
            eventInfo = EventTimes.get(context);

            handHint = FrameAnimator.create(context).setBase(R.drawable.help_game_hand, eventInfo.tapTime())
                    .setFrames(R.drawable.help_game_hand_click);
        } //MovieView

        private void notifyTap(int code, int eventX, int eventY) {
            if (listener != null) listener.onTap(code, eventX, eventY);
        } //notifyTap

        public MovieView showTapEffectAt(Views.Item boardSlice, int offX, int offY) {
            // When tapEffects is off this returns without animating or calling the listener, so
            // callers waiting on onTap receive nothing.
            if (!Flags.tapEffects) return this;
            // Adds the slice's left and top to the offset. For example, left 40 and offX 10 give
            // eventX 50.
            int eventX = boardSlice.getLeft() + offX;
            int eventY = boardSlice.getTop() + offY;
            handHint.playOn(movieView.getView());
            // The press lasts twice tapTime, and its end reports code 0 with the computed point.
            movieView.animate(TapAnims.create().duration(2 * eventInfo.tapTime()).pressAt(eventX, eventY, eventX, eventY), new Views.Item.AnimListener() {
                @Override
                public boolean onEnd() {
                    notifyTap(0, eventX, eventY);
                    return false;
                } //onEnd
            });
            return this;
        } //showTapEffectAt

        public MovieView setListener(MovieTapListener listener) {
            this.listener = listener;
            return this;
        } //setListener

        public MovieView playMovieEffect(int code, int eventX, int eventY) {
            if (!Flags.tapEffects) return this;
            // The release runs for 0.5, then the tap sound plays and the listener receives the
            // caller's code and point.
            movieView.animate(TapAnims.create().duration(0.5).releaseAt(eventX, eventY, eventX, eventY), new Views.Item.AnimListener() {
                @Override
                public boolean onEnd() {
                    Sounds.get(context).playTap();
                    notifyTap(code, eventX, eventY);
                    return false;
                } //onEnd
            });
            return this;
        } //playMovieEffect
    }
} //MoviePageFactory
