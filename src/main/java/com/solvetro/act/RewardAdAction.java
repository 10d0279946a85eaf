/*
 * Click handler for the reward page's ad button. It plays the click sound and launches a rewarded
 * ad, whose result goes to RewardAdResultCallback; that callback reads the view and context
 * through this object.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.adview.AdLauncher;
import com.brivodor.sound.Sounds;
import com.lib.with.vtil.Views;

class RewardAdAction implements Views.Item.ClickListener {
    final RewardPageFactory.RewardView view;
    final Context context;

    RewardAdAction(RewardPageFactory.RewardView view, Context context){
        this.view = view;
        this.context = context;
    }//RewardAdAction

    @Override
    public void onClick() {
        Sounds.get(context).playClick();
        AdLauncher.createBuilder(context)
                .setCallback(new RewardAdResultCallback(this))
                .showAd(true);
    }//onClick
}//RewardAdAction
