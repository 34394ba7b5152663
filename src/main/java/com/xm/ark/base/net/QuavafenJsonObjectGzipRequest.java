/*
 * Sends the parent request's JSON body gzip-compressed and adds one extra header on top of the
 * parent's headers. The header's name and value both come from decoded strings. Construction,
 * response parsing and success-code handling all stay with QuavafenJsonObjectRequest; only the
 * body and header building change here.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest{
    public QuavafenJsonObjectGzipRequest(final int method, final String url, final JSONObject jsonRequest, final String headerStr, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    public QuavafenJsonObjectGzipRequest(final int method, final String url, final JSONObject jsonRequest, final String headerStr, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener, final int successCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, successCode);
    }

    @Override
    public byte[] getBody() {
        // The parent serializes the body first, then the whole byte array goes through
        // FileUtil.getGZIPBytes, and the returned bytes are what Volley sends.
        final byte[] body = FileUtil.getGZIPBytes(super.getBody());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Copying into a new HashMap leaves the parent's map as it was and makes the result
        // writable. If the parent already holds a header with the same name, the put below
        // overwrites it.
        final Map<String, String> headers = new HashMap<>(super.getHeaders());
        headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
        return headers;
    }
}
