package com.xm.ark.support.functions.signInDialog;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;

class SignInDialog$4 extends AdEventListener {
  final SignInDialog dialog;

  SignInDialog$4(SignInDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void onAdClicked() {
    this.dialog.trackEvent(StringDecoder.decode(""));
  }
  
  @Override
  public void onAdClosed() {
    SignInDialog.setAdContainerVisible(this.dialog, 0);
  }
  
  @Override
  public void onAdFailed(String msg) {
    SignInDialog.setAdContainerVisible(this.dialog, 0);
  }
  
  @Override
  public void onAdLoaded() {
    if (this.dialog.bannerAdWorker != null) {
      this.dialog.bannerAdWorker.show(this.dialog);
      this.dialog.openFlowAdAnimation();
    } 
  }
  
  @Override
  public void onAdShowFailed() {
    SignInDialog.setAdContainerVisible(this.dialog, 0);
  }
  
  @Override
  public void onAdShowed() {
    // 无需处理
  }
}
