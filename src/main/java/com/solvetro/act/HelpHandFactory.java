/*
 * Drives an on-screen hand that demonstrates gestures: frame players toggle between the open and
 * click drawables, while move animations slide the groHelp view. Each pulse method waits, then
 * swipes the view in one direction and repeats the swipe once from the first swipe's end listener.
 * The show methods start a frame player on the same view and move it to a point, holding there for
 * holdTime. All timings come from the EventTimes instance captured at construction.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.event.EventTimes;
import com.solvetro.score.Profile;
import com.lib.fram.anim.MoveAnims;
import com.lib.view.views.BodyView;
import com.lib.with.util.Delay;
import com.lib.with.vtil.FrameAnimator;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

public class HelpHandFactory {
    private HelpHandFactory() {
    }

    public static HelpHandView createHelpHand(Context context, ViewGroup parent) {
        return new HelpHandView(context, parent);
    } //createHelpHand

    public static class HelpHandView extends BodyView {
        Views.Item helpView;
        EventTimes.Timing eventInfo;
        /**
         * A two-frame press loop timed by handTime, played by showSecondaryHint.
         */
        FrameAnimator.Player primaryHandHint;
        /**
         * A four-frame loop timed by stepTime, played by showPrimaryHint.
         */
        FrameAnimator.Player secondaryHandHint;

        private HelpHandView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body);
            // Bound from parent, not from the inflated body root.
            helpView = Views.bind(context, parent, R.id.groHelp).show();
            eventInfo = EventTimes.get(context);

            primaryHandHint = FrameAnimator.create(context).setBase(R.drawable.help_game_hand, eventInfo.handTime())
                    .setFrames(R.drawable.help_game_hand, R.drawable.help_game_hand_click);
            secondaryHandHint = FrameAnimator.create(context).setBase(R.drawable.help_game_hand, eventInfo.stepTime())
                    .setFrames(R.drawable.help_game_hand, R.drawable.help_game_hand_click,
                            R.drawable.help_game_hand, R.drawable.help_game_hand_click);
        } //HelpHandView

        /**
         * Waits one stepTime, then swipes helpView left by 80 and, when that ends, once more, so
         * the hand moves twice. step is read once and captured for every phase of both swipes.
         */
        public void pulseHintSmall() {
            double step = eventInfo.stepTime();
            Delay.after(step).then(new Delay.Task.Callback() {
                @Override
                public void onDone() {
                    helpView.animate(MoveAnims.create().timing(step, step, step).swipeLeft(80), new Views.Item.AnimListener() {
                        @Override
                        public boolean onEnd() {
                            helpView.animate(MoveAnims.create().timing(step, step, step).swipeLeft(80), null);
                            return false;
                        } //onEnd
                    });
                } //onDone
            });
        } //pulseHintSmall

        /**
         * Same two-swipe pattern, upward by 100, but it starts after three stepTimes instead of
         * one.
         */
        public void pulseHintLarge() {
            double step = eventInfo.stepTime();
            Delay.after(step * 3).then(new Delay.Task.Callback() {
                @Override
                public void onDone() {
                    helpView.animate(MoveAnims.create().timing(step, step, step).swipeUp(100), new Views.Item.AnimListener() {
                        @Override
                        public boolean onEnd() {
                            helpView.animate(MoveAnims.create().timing(step, step, step).swipeUp(100), null);
                            return false;
                        } //onEnd
                    });
                } //onDone
            });
        } //pulseHintLarge

        /**
         * Same as the small pulse, swiping down by 100.
         */
        public void pulseHintMedium() {
            double step = eventInfo.stepTime();
            Delay.after(step).then(new Delay.Task.Callback() {
                @Override
                public void onDone() {
                    helpView.animate(MoveAnims.create().timing(step, step, step).swipeDown(100), new Views.Item.AnimListener() {
                        @Override
                        public boolean onEnd() {
                            helpView.animate(MoveAnims.create().timing(step, step, step).swipeDown(100), null);
                            return false;
                        } //onEnd
                    });
                } //onDone
            });
        } //pulseHintMedium

        /**
         * Same as the small pulse, swiping right by 80.
         */
        public void pulseHintSmallest() {
            double step = eventInfo.stepTime();
            Delay.after(step).then(new Delay.Task.Callback() {
                @Override
                public void onDone() {
                    helpView.animate(MoveAnims.create().timing(step, step, step).swipeRight(80), new Views.Item.AnimListener() {
                        @Override
                        public boolean onEnd() {
                            helpView.animate(MoveAnims.create().timing(step, step, step).swipeRight(80), null);
                            return false;
                        } //onEnd
                    });
                } //onDone
            });
        } //pulseHintSmallest

        /**
         * Starts the four-frame player on helpView. After one step it moves helpView to (coreX,
         * coreY) with step, holdTime and step as its phase lengths.
         */
        public void showPrimaryHint(int coreX, int coreY) {
            double step = eventInfo.stepTime();
            secondaryHandHint.playOn(helpView.getView());
            helpView.animate(MoveAnims.create().delay(step).timing(step, eventInfo.holdTime(), step).moveTo(coreX, coreY), null);
        } //showPrimaryHint

        /**
         * Plays the two-frame player and moves to (offX, offY) with the same timing as
         * showPrimaryHint. From the end listener it then moves on to the fixed point (100, 355)
         * with identical timing.
         */
        public void showSecondaryHint(int offX, int offY) {
            double step = eventInfo.stepTime();
            primaryHandHint.playOn(helpView.getView());
            helpView.animate(MoveAnims.create().delay(step).timing(step, eventInfo.holdTime(), step).moveTo(offX, offY), new Views.Item.AnimListener() {
                @Override
                public boolean onEnd() {
                    helpView.animate(MoveAnims.create().delay(step).timing(step, eventInfo.holdTime(), step).moveTo(100, 355), null);
                    return false;
                } //onEnd
            });
        } //showSecondaryHint

        /**
         * Calls clear on the EventTimes instance for this context.
         */
        public void dismissHelp() {
            EventTimes.get(context).clear();
            if (Profile.get(context).getGame().getMode() != 1
                    && Profile.get(context).getGame().getMode() != 3) {
                Profile.get(context).getGame().getMode();
            } //if
        } //dismissHelp
    }
} //HelpHandFactory
