/*
 * Handles the rewarded ad result for RewardAdAction. State 1 credits the view's rewardPoints to
 * the wallet when the value is positive, and any other state does nothing. The value is read when
 * the result arrives, not when the ad was launched.
 */
package com.solvetro.act;

import com.comm.adview.AdLauncher;
import com.solvetro.score.Wallet;

class RewardAdResultCallback implements AdLauncher.AdBuilder.Callback{
    final RewardAdAction action;
    RewardAdResultCallback(RewardAdAction action){
        this.action = action;
    }//RewardAdResultCallback

    @Override
    public void onResult(int state) {
        switch (state) {
            case 1:
                if(action.view.rewardPoints > 0){
                    Wallet.get(action.context).addGold(action.view.rewardPoints);
                }//if
                break;
            default:
                break;
        } //switch
    }//onResult
}//RewardAdResultCallback
