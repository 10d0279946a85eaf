/*
 * Shows the outcome of an answer at a point. For a correct answer at 2 or 3, the matching star
 * group moves near the point and its effect starts, and an ox marker is animated in. For a wrong
 * answer only the marker is animated, and finish runs after twice the move time. finish hides the
 * marker and reports to the listener. The two star effects call it when they send event 1, and
 * every path here reports 0.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.view.StarEffect;
import com.solvetro.event.Timing;
import com.lib.fram.animator.Animators;
import com.lib.view.views.BaseLayout;
import com.lib.with.util.Delay;
import com.lib.with.util.Points;
import com.lib.with.vtil.ViewFinder;
import com.mcu.game.cho.choice.free.R;

public class StarSolBody {
    private StarSolBody() {
    }
    public static StarSolView create(Context c, ViewGroup p) {
        return new StarSolView(c, p);
    }

    public static class StarSolView extends BaseLayout {

        SolvedListener listener;

        ViewFinder.Handle solTwo;
        ViewFinder.Handle solThree;
        ViewFinder.Handle oxView;
        StarEffect.Effect starsTwo;
        StarEffect.Effect starsThree;

        /**
         * offsetY, 0 here, is taken off every target y. slideDistance, 330, sets how far right of
         * the point the marker is placed.
         */
        int offsetY = 0;
        int slideDistance = 330;

        private StarSolView(Context c, ViewGroup p) {
            super(c, p, R.layout.game_body_starsol);

            solTwo = ViewFinder.find(c,p,R.id.groStarSol2);
            solThree = ViewFinder.find(c,p,R.id.groStarSol3);
            oxView = ViewFinder.find(c,p,R.id.groOx).invisible();

            starsTwo = StarEffect.attach(c,solTwo);
            starsThree = StarEffect.attach(c,solThree);
            // The two star groups fall different distances, 150 and 200.
            starsTwo.setFallDistance(150);
            starsThree.setFallDistance(200);
            starsTwo.setListener(new StarEffect.Effect.Listener() {
                @Override
                public void onEvent(int at) {
                    // Only event 1 ends the reveal; other event values are ignored.
                    if (at == 1) {
                        finish(0);
                    }
                }
            });
            starsThree.setListener(new StarEffect.Effect.Listener() {
                @Override
                public void onEvent(int at) {
                    if (at == 1) {
                        finish(0);
                    }
                }
            });
        }

        private void finish(int at) {
            // The marker is hidden before the listener is told, so it is gone whatever the
            // listener does next.
            oxView.hide();
            if (listener!=null) {
                listener.onFinished(at);
            }
        }

        private void animateOx(boolean ok,int at,Points.Point pt) {
            // The default is half the distance, 165, which also covers at values other than 2 and
            // 3.
            int slideFrom = slideDistance/2;

            switch (at) {
                case 2:
                    slideFrom = slideDistance/2;
                    break;
                case 3:
                    // With at 3 the full 330 is used, so a point x of 100 places the marker at x
                    // 430.
                    slideFrom = slideDistance;
                    break;
                default:
                    break;
            }

            // The marker is moved and scaled to 0 first, so the next call grows it from nothing to
            // full size.
            oxView.animate(Animators.create().moveTo(
                    0.0,
                    pt.getX()+slideFrom,
                    pt.getY()-offsetY
            ),null).animate(Animators.create().scaleTo(
                    0.0,0.0F,0.0F),null);

            // The growth lasts Timing's move time, the same time that sets the failure delay
            // below.
            oxView.animate(Animators.create().scaleTo(Timing.with(context).getMoveTime(), 1.0F, 1.0F), null);
        }

        public interface SolvedListener {
            void onFinished(int at);
        }

        public StarSolView setListener(SolvedListener l) {
            listener = l;
            return this;
        }

        public StarSolView reveal(int at,Points.Point pt,boolean ok) {
            // A correct answer at 2 or 3 moves that star group 50 left of the point; any other at
            // value only animates the marker.
            if (ok) {
                switch (at) {
                    case 2:
                        solTwo.animate(Animators.create().moveTo(
                                0.0,
                                pt.getX()-50,
                                pt.getY()-offsetY
                        ),null);
                        starsTwo.start();
                        break;
                    case 3:
                        solThree.animate(Animators.create().moveTo(
                                0.0,
                                pt.getX()-50,
                                pt.getY()-offsetY
                        ),null);
                        starsThree.start();
                        break;
                    default:
                        break;
                }
                animateOx(true,at,pt);
            } else {
                animateOx(false,at,pt);
                // A wrong answer waits twice the move time and then calls finish; a correct answer
                // relies on the star effect's event 1 instead.
                Delay.of(Timing.with(context).getMoveTime() * 2.0).then(new Delay.Timer.Callback() {
                    @Override
                    public void onDone() {
                        finish(0);
                    }
                });
            }

            return this;
        }
    }
}
