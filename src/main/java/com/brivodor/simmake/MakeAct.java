/*
 * Hosts the make screen. onCreate inflates the activity body, tints its root layout, places the
 * MakePage fragment into the body frame and attaches the in-app purchaser to the fragment
 * controller. Pause, resume and refresh calls are forwarded to that page, so they rely on onCreate
 * having created it first.
 */
package com.brivodor.simmake;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.ColorUtil;
import com.comm.adview.InAppPurchaser;
import com.lib.frag.parent.BaseActivity;
import com.mcu.game.cho.choice.free.R;

public class MakeAct extends BaseActivity {

	private static int counter = 1;
	
	private MakePage makePage;

	@Override
	public Context getOwnerContext() {
		return this;
	}
	
	@Override
	public void onPrepare() {/*nothing*/}

	@Override
	public void onRequest(int requestCode) {/*nothing*/}
	
	@Override
	public void onRefresh() {
		makePage.refresh();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_act_body_adview);
		fragController.setLayoutColor(actContext, R.id.layAct, ColorUtil.with(actContext).color(R.color.game_back));
		
		makePage = new MakePage(actContext);
		fragController.replace(R.id.frameBody, makePage.createPage());
		
		InAppPurchaser.getInstance(actContext).attach(fragController);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		makePage.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		makePage.resume();
	}
	
}
