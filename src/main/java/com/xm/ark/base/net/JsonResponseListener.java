/*
 * Delivers a successful JSON response for a NetRequest to the JSONObject listener stored on that
 * request. Unlike the GET and security variants, its reads of the request data and response are
 * not gated by LogUtils and run on every response before delivery.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener {

    public final NetRequest request;
    public final String tag;

    public JsonResponseListener(NetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {
        NetRequest netRequest = request;
        // Any response that is not a JSONObject fails this cast; null passes through to the
        // listener.
        JSONObject jsonObject = (JSONObject) response;
        Objects.requireNonNull(netRequest);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject requestData = netRequest.mRequestData;
        if (requestData != null) {
            requestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (jsonObject != null) {
            jsonObject.toString();
        }
        StringDecoder.decode("");
        // Read at callback time, so a listener set on the request after this object was built is
        // still used; null drops the response.
        Response.Listener<JSONObject> listener = netRequest.mListener;
        if (listener != null) {
            listener.onResponse(jsonObject);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
