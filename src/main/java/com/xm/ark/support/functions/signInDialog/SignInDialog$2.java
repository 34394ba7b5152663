package com.xm.ark.support.functions.signInDialog;

import java.util.TimerTask;

class SignInDialog$2 extends TimerTask {
  final SignInDialog dialog;

  SignInDialog$2(SignInDialog dialog) {
    this.dialog = dialog;
  }
  
  @Override
  public void run() {
    this.dialog.countdown = this.dialog.countdown - 1;
    this.dialog.handler.post(new CountdownTickRunnable(this));
  }
}
