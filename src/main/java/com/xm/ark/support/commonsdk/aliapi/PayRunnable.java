/*
 * Performs one Alipay payment on a worker thread, since payV2 blocks until the payment flow ends.
 * The result map is posted to the UI thread inside a PayResultNotifier, which decides between
 * success and failure. If the runtime class check fails, payFail(501) is called directly on the
 * worker thread instead.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class PayRunnable implements Runnable {
    public final AliSdkService service;
    public final Activity activity;
    public final String orderInfo;
    public final IAliPayCallBack callBack;

    @Override
    public final void run() {
        AliSdkService service = this.service;
        Activity activity = this.activity;
        String orderInfo = this.orderInfo;
        IAliPayCallBack callBack = this.callBack;
        try {
            Class.forName(StringDecoder.decode(""));
            // The call blocks; the map it returns, even null, is passed unchanged to the notifier.
            Map<String, String> map = new PayTask(activity).payV2(orderInfo, true);
            // Deliver the pay result on the UI thread
            ThreadUtils.runInUIThread(new AliSdkService.PayResultNotifier(service, map, callBack));
        } catch (ClassNotFoundException e) {
            callBack.payFail(501, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public PayRunnable(AliSdkService service, Activity activity, String orderInfo, IAliPayCallBack callBack) {
        this.service = service;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }
}
