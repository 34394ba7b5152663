/*
 * A Volley error listener that forwards each error to an optional delegate. With a null delegate
 * the error is silently dropped, so callers can wrap a listener without checking it first.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class ForwardingErrorListener implements Response.ErrorListener {
    public final Response.ErrorListener delegate;

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Response.ErrorListener errorListener = this.delegate;
        int state = UserBindManager.DEFAULT_CODE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        volleyError.getMessage();
        // The null check is what lets the constructor accept a null listener.
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public ForwardingErrorListener(Response.ErrorListener errorListener) {
        this.delegate = errorListener;
    }
}
