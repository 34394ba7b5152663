/*
 * Holds a result listener and a Volley error so a failure can be delivered later, on whatever
 * thread runs it. When run it passes only the error's message to onFail.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.VolleyError;

import com.xm.ark.base.net.ICommonRequestListener;

public final class FailCallbackRunnable implements Runnable {
    public final ICommonRequestListener callback;
    public final VolleyError error;

    @Override
    public final void run() {
        // getMessage can be null for a Volley error, and it is passed on as is.
        this.callback.onFail(this.error.getMessage());
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    public FailCallbackRunnable(ICommonRequestListener resultCallback, VolleyError volleyError) {
        this.callback = resultCallback;
        this.error = volleyError;
    }
}
