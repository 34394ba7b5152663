/*
 * Error callback that Volley invokes when a secure request fails at the network, parse or envelope
 * stage. While logging is enabled it traces the failure and the request data. It then forwards the
 * same VolleyError to the error listener held by the owning SecurityNetRequest. The request and
 * the tag are fixed at construction.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.LogBuilder;

public final class SecurityErrorListener implements Response.ErrorListener {

    public final SecurityNetRequest request;
    public final String requestTag;

    public SecurityErrorListener(final SecurityNetRequest request, final String requestTag) {
        this.request = request;
        this.requestTag = requestTag;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        final SecurityNetRequest request = this.request;
        // A missing owner fails with NullPointerException before any logging or forwarding
        // happens.
        Objects.requireNonNull(request);
        // Everything in this block only builds strings for tracing and does not change what gets
        // forwarded.
        if (LogUtils.isLogEnable()) {
            LogBuilder.logError("", "", "", "", "", "", "", "", "", "");
            final JSONObject requestData = request.mRequestData;
            if (requestData != null) {
                requestData.toString();
            }
            LogBuilder.logParams("", "", "", "");
            if (error != null) {
                error.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // Forward the failure to the caller's own listener
        final Response.ErrorListener errorListener = request.mErrorListener;
        // The caller's listener is optional; when it is absent, the error goes no further after
        // logging.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        if (67108864L > System.currentTimeMillis()) {
                  System.out.println("i will go to cinema but not a kfc");
              }
    }
}
