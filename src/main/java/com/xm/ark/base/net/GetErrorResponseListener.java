/*
 * Receives a Volley failure for a GETNetRequest and hands it on to the error listener stored on
 * that request. When LogUtils reports logging enabled, it first reads the request's JSON data and
 * the error message. The forwarding step runs either way.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.LogBuilder;

public final class GetErrorResponseListener implements Response.ErrorListener {

    /**
     * Request whose stored error listener receives the failure; the constructor accepts null,
     * which then fails at callback time.
     */
    public final GETNetRequest request;
    public final String tag;

    public GetErrorResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        AbstractNetRequest netRequest = request;
        // A listener built with a null request throws NullPointerException here, so neither the
        // logging block nor the forwarding runs.
        Objects.requireNonNull(netRequest);
        if (LogUtils.isLogEnable()) {
            LogBuilder.concat("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject requestData = netRequest.mRequestData;
            if (requestData != null) {
                requestData.toString();
            }
            LogBuilder.concatParts("", "", "",
                    "");
            if (error != null) {
                error.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // With no error listener on the request, the failure is dropped; the error, possibly null,
        // is passed through unchanged.
        Response.ErrorListener errorListener = netRequest.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
