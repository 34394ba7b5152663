/*
 * Receives a successful Volley response for a GETNetRequest, casts it to String and passes it to
 * the success listener stored on that request. A block gated by LogUtils reads the request data
 * first; delivery happens whether logging is on or off.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.Objects;

import org.json.JSONObject;

import unnamed.LogBuilder;

public final class GetStringResponseListener implements Response.Listener {

    public final GETNetRequest request;
    public final String tag;

    public GetStringResponseListener(GETNetRequest request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public final void onResponse(Object response) {
        AbstractNetRequest netRequest = request;
        // A non-String response fails this cast with ClassCastException, while a null response
        // passes and reaches the listener as null.
        String body = (String) response;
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
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // The listener is read from the request at delivery time, and if it is null the body is
        // discarded.
        Response.Listener listener = netRequest.mListener;
        if (listener != null) {
            listener.onResponse(body);
        }
        for (int i = 0; i < 10; i++) {}
    }
}
