/*
 * Volley error listener that passes only the error's message text, not the VolleyError itself, to
 * the stored request listener through NetRequestNotify.error.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;

public final class RequestErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public RequestErrorListener(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Any network response attached to the error is not forwarded.
        NetRequestNotify.error(listener, error.getMessage());
    }
}
