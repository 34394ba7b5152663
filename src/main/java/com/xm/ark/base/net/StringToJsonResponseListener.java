/*
 * Adapts a String response callback into a JSONObject one: the body is parsed with org.json and
 * the object goes to the wrapped success listener. Text that does not parse as a JSON object is
 * reported to the wrapped error listener as a VolleyError carrying the JSONException.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求返回的数据是String类型时的处理
 *
 */
public final class StringToJsonResponseListener implements Response.Listener {

    public final Response.Listener listener;
    public final Response.ErrorListener errorListener;

    public StringToJsonResponseListener(Response.Listener listener,
                                        Response.ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object response) {
        String body = (String) response;
        final int restfulStatus = SecurityNetRequest.SecurityJsonObjectRequest.STATUS_SUCCESS;
        // listener 有可能为null
        if (listener != null) {
            try {
                // For example, "{\"a\":1}" arrives as a one-key object, while "[1]" or "abc"
                // throws JSONException. A JSONException thrown inside the listener's own
                // onResponse is also caught below and reported as an error.
                listener.onResponse(new JSONObject(body));
            } catch (JSONException e) {
                errorListener.onErrorResponse(new VolleyError(e));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
