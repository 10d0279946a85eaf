/*
 * Shows the themed start button and reports to a listener when a start should proceed.
 * handleAction chooses how the report is reached: after a pressed-button animation with the start
 * sound, after one stepTime, or immediately. The listener receives code 0 in each of these cases.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.init.ViewKeys;
import com.solvetro.event.EventTimes;
import com.brivodor.sound.Sounds;
import com.lib.fram.anim.ScaleAnims;
import com.lib.view.views.BodyView;
import com.lib.with.util.Delay;
import com.lib.with.vtil.Views;
import com.mcu.game.cho.choice.free.R;

public class StartButtonFactory {
    private StartButtonFactory() {
    }

    public static StartButtonView createStartButton(Context context, ViewGroup parent) {
        return new StartButtonView(context, parent);
    } //createStartButton


    public static class StartButtonView extends BodyView {
        Views.Item startButton;
        StartListener listener;

        public interface StartListener {
            public void onAction(int action);
        }

        private StartButtonView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.game_body);
            startButton = Views.bind(context, parent, R.id.groStart).show().setImage(
                    ViewKeys.get(context).getDrawable("game_bar_start"));
        } //StartButtonView

        private void notifyResult(int action) {
            if (listener != null) listener.onAction(action);
        } //notifyResult

        /**
         * Set this before handleAction(2), which notifies synchronously.
         */
        public StartButtonView setListener(StartListener listener) {
            this.listener = listener;
            return this;
        } //setListener

        public StartButtonView showButton() {
            startButton.show();
            return this;
        } //showButton

        /**
         * Only the timing differs between branches. Action 0 waits for the press animation, action
         * 1 waits one stepTime, action 2 reports before returning, and any other value reports
         * nothing.
         */
        public StartButtonView handleAction(int action) {
            EventTimes.Timing eventInfo = EventTimes.get(context);
            if (action == 0) {
                // The start sound is delayed by stepTime, the same length as the press animation's
                // first phase.
                Sounds.get(context).delay(EventTimes.get(context).stepTime()).playStart();
                startButton.animate(ScaleAnims.press()
                                .phases(eventInfo.stepTime(), eventInfo.pressTime(), eventInfo.releaseTime())
                                .bounce(),
                        new Views.Item.AnimListener() {
                            @Override
                            public boolean onEnd() {
                                notifyResult(0);
                                return false;
                            } //onEnd
                        });
            } else if (action == 1) {
                Delay.after(eventInfo.stepTime()).then(new Delay.Task.Callback() {
                    @Override
                    public void onDone() {
                        notifyResult(0);
                    } //onDone
                });
            } else if (action == 2) {
                notifyResult(0);
            } //if
            return this;
        } //handleAction
    }
} //StartButtonFactory
