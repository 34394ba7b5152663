package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class RunOnSuccessListener implements Response.Listener {

    public final Runnable action;

    public RunOnSuccessListener(Runnable runnable) {
        this.action = runnable;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        Runnable runnable = this.action;
        WxUserLoginResult wxUserLoginResult = (WxUserLoginResult) obj;
        runnable.run();
        for (int i = 0; i < 10; i++) {
        }
    }
}
