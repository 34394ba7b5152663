/*
 * Passes a successful JSON response for a SecurityNetRequest to that request's own success
 * listener. The request is handled as an AbstractNetRequest, so mRequestData and mListener come
 * from that base type. When LogUtils enables logging, the request data and response are read
 * first. A null request stops the callback with NullPointerException before either step.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.LogBuilder;

public final class SecurityJsonResponseListener implements Response.Listener {

    public final SecurityNetRequest request;
    public final String tag;

    public SecurityJsonResponseListener(SecurityNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {
        AbstractNetRequest netRequest = request;
        // A non-JSONObject response throws ClassCastException here; a null one is forwarded as
        // null.
        JSONObject jsonObject = (JSONObject) response;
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
            if (jsonObject != null) {
                jsonObject.toString();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // If the request has no listener, the parsed response is discarded and no error is raised.
        Response.Listener listener = netRequest.mListener;
        if (listener != null) {
            listener.onResponse(jsonObject);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
