package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackRunnable implements Runnable {

    public final VolleyError error;

    public final CallBackErrorListener listener;

    public ErrorCallbackRunnable(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        this.listener = callBackErrorListener;
        this.error = volleyError;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CallBackErrorListener callBackErrorListener = this.listener;
        VolleyError volleyError = this.error;
        if (callBackErrorListener != null) {
            callBackErrorListener.onError(CommonResp.dealByVolleyError(volleyError));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
