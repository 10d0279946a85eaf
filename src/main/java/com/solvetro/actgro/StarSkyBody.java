/*
 * Hosts a star sky area with a StarEffect of 50 stars attached to it. Each event from the effect
 * reaches the listener as a star tap, with the event value as the star index. showStars moves the
 * sky to the given point and starts the effect.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.view.StarEffect;
import com.lib.fram.animator.Animators;
import com.lib.view.views.BaseLayout;
import com.lib.with.util.Points;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

public class StarSkyBody {
    private StarSkyBody() {
    }
    public static StarSkyView create(Context c, ViewGroup p) {
        return new StarSkyView(c, p);
    }
    public static class StarSkyView extends BaseLayout {

        StarListener listener;

        ViewFinder.Handle sky;
        StarEffect.Effect starDrawer;

        private StarSkyView(Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_starsky);

            sky = ViewFinder.find(c,p,R.id.groStarSky);
            starDrawer = StarEffect.attach(c,sky);
            starDrawer.setCount(50);
            starDrawer.setListener(new StarEffect.Effect.Listener() {
                @Override
                public void onEvent(int at) {
                    // The effect's event value is passed on unchanged as the star number.
                    dispatch(at);
                }
            });
        }

        private void dispatch(int star) {
            if (listener!= null) {
                listener.onStarTap(star);
            }
        }

        public interface StarListener {
            void onStarTap(int star);
        }

        public StarSkyView setListener(StarListener l) {
            listener = l;
            return this;
        }

        public StarSkyView showStars(Points.Point pt) {
            // The sky moves to the point's x and y exactly, with no offset.
            sky.animate(Animators.create().moveTo(
                    0.0,
                    pt.getX(),
                    pt.getY()
            ), null);

            // The effect is started right after the move is requested, without waiting for it to
            // end.
            starDrawer.start();

            return this;
        }
    }
}
