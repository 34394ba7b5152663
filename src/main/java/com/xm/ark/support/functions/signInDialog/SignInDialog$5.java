package com.xm.ark.support.functions.signInDialog;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;

class SignInDialog$5 extends AdEventListener {
  final SignInDialog dialog;

  SignInDialog$5(SignInDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onAdLoaded() {
    (this.dialog).doubleAdLoaded = true;
    SignInDialog.setDoubleHintVisible(this.dialog, 1);
  }
  
  @Override
  public void onRewardFinish() {
    SignInDialog.setDoubleHintVisible(this.dialog, 0);
    ((BaseActivity) this.dialog.context).showDialog();
    SignInDialogController.getIns(this.dialog.context).postDouble();
  }
}
