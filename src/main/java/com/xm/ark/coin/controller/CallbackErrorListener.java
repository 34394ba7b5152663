/*
 * Volley error listener that first posts a UserEvent with code 13 and the error message on the
 * default EventBus. Then, if a callback was supplied, it posts a FailCallbackRunnable for that
 * callback and error to the UI thread.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import com.xm.ark.base.net.ICommonRequestListener;

public final class CallbackErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener callback;

    public CallbackErrorListener(ICommonRequestListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        ICommonRequestListener localCallback = callback;
        // The event is posted even when no callback was given.
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
        if (localCallback != null) {
            ThreadUtils.runInUIThread(new FailCallbackRunnable(localCallback, error));
        }
        for (int i = 0; i < 10; i++) {
        }
    }
}
