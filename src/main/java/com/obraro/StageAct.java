/*
 * Hosts the stage selection screen: onCreate sets the layout and themed background, builds a
 * StageFragment and adds its child view to the body frame, then attaches the in-app purchaser to
 * the frame helper. onRefresh, onPause and onResume forward to the fragment, which exists only
 * after onCreate has assigned it.
 */
package com.obraro;

import android.content.Context;
import android.os.Bundle;

import com.comm.adview.InAppPurchaser;
import com.comm.init.ViewKeys;
import com.lib.frag.parent.BaseActivity;
import com.mcu.game.cho.choice.free.R;

public class StageAct extends BaseActivity {

    public static int currentStage = 1;
    private StageFragment stageFragment;

    @Override
    public Context getActivityContext() { return this; }

    @Override
    public void onPrepare() {}

    @Override
    public void onSelect(int position) {}

    @Override
    public void onRefresh() {
        stageFragment.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_act_body_adview);
        frameHelper.setBackground(context, R.id.layAct, ViewKeys.get(context).drawable("stage_back"), R.color.main_back, false);

        stageFragment = new StageFragment(context);
        frameHelper.addFragment(R.id.frameBody, stageFragment.buildView());
        InAppPurchaser.getInstance(context).attach(frameHelper);
    }

    @Override
    protected void onPause() { super.onPause(); stageFragment.pause(); }

    @Override
    protected void onResume() { super.onResume(); stageFragment.resume(); }
}
