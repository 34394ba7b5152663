/*
 * Volley error listener bound to one NetRequest: on an error it reads the request's JSON data and
 * the error message, then passes the error to the request's own error listener.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class RequestErrorForwarder implements Response.ErrorListener {

    public final NetRequest request;
    public final String requestTag;

    public RequestErrorForwarder(NetRequest request, String requestTag) {
        this.request = request;
        this.requestTag = requestTag;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetRequest request = this.request;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSONObject requestData = request.mRequestData;
        if (requestData != null) {
            requestData.toString();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (error != null) {
            error.getMessage();
        }
        StringDecoder.decode("");
        // Forward the error to the request's own listener
        Response.ErrorListener errorListener = request.mErrorListener;
        // The listener is read from the request when the error arrives, not at construction, and
        // nothing is forwarded when it is null.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
