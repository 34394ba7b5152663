package com.xm.ark.support.functions.signInDialog;

import com.xm.ark.adcore.ad.listener.AdEventListener;

class SignInDialog$3 extends AdEventListener {
  final SignInDialog dialog;

  SignInDialog$3(SignInDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onAdClosed() {
    this.dialog.finish();
  }
  
  @Override
  public void onAdLoaded() {
    (this.dialog).closeAdLoaded = true;
  }
}
