package com.xm.ark.support.functions.signInDialog;

class SignInDialog$7 implements Runnable {
  final SignInDialog dialog;
  final int state;

  SignInDialog$7(SignInDialog dialog, int state) {
    this.dialog = dialog;
    this.state = state;
  }
  
  @Override
  public void run() {
    this.dialog.adContainer.setVisibility((this.state == 0) ? 8 : 0);
  }
}
