package com.xm.ark.support.functions.signInDialog;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;

class SignInDialog$1 extends AdEventListener {
  final SignInDialog dialog;

  SignInDialog$1(SignInDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onAdLoaded() {
    (this.dialog).videoAdLoaded = true;
  }
  
  @Override
  public void onRewardFinish() {
    this.dialog.runOnUiThread(new RewardFinishUiRunnable(this));
    SignInDialogController.getIns(this.dialog.context).postJddSignInThreeTimesAward();
  }
}
