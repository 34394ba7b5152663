/*
 * Holds a result listener and a parsed UserInfoBean so the success can be delivered later.
 * UserInfoManager.handleInfoWithCallback posts it through ThreadUtils.runInUIThread, so onSuccess
 * runs on the UI thread.
 */
package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import com.xm.ark.base.net.ICommonRequestListener;

public final class SuccessCallbackRunnable implements Runnable {
    public final ICommonRequestListener callback;
    public final UserInfoBean userInfo;

    @Override
    public final void run() {
        // The callback must be non-null. The one shown caller checks this before building the
        // runnable.
        this.callback.onSuccess(this.userInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public SuccessCallbackRunnable(ICommonRequestListener resultCallback, UserInfoBean userInfoBean) {
        this.callback = resultCallback;
        this.userInfo = userInfoBean;
    }
}
