/*
 * Hosts the game screen. onCreate sets the layout and background, builds a GameController, adds
 * the controller's fragment to the body frame and attaches the in-app purchaser to the frame.
 * Later lifecycle callbacks are passed to the controller, so onCreate must run before onStarted,
 * onBackPressed, onPause or onResume.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppPurchaser;
import com.mcu.game.cho.choice.free.R;

public class GameAct extends com.lib.frag.parent.ParentAct {
    private static int sSessionCount = 1;

    private GameController controller;

    @Override
    public Context getActContext() {
        return this;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onResult(final int rank) {
    }

    @Override
    public void onStarted() {
        controller.startEvent();
    }

    @Override
    public void onBackPressed() {
        controller.handleBack();
    }

    @Override
    public void onCreate(Bundle _saved) {
        super.onCreate(_saved);
        setContentView(R.layout.a_act_body_adview);
        frame.setBackground(context, R.id.layAct, R.drawable.game_back, R.color.game_back, true);

        // The controller must exist before createView, which fills the fragment that startEvent
        // later reads.
        controller = new GameController(context);
        frame.addFragment(R.id.frameBody, controller.createView());

        InAppPurchaser.getInstance(context).attach(frame);
    }

    @Override protected void onPause() {
        super.onPause();
        controller.handlePause();
    }

    @Override protected void onResume() {
        super.onResume();
        controller.handleResume();
    }
}
