/*
 * A StringRequest that decodes the response body with a charset named by a decoded string, not the
 * one from the response headers. If that charset is unsupported, it falls back to the platform
 * default. The text and cache headers go straight into a success Response, and this override never
 * creates an error Response itself.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {
    public UTF8StringRequest(final int method, final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(final String url, final Response.Listener<String> listener, final Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // If the decoded name is not a supported charset, UnsupportedEncodingException sends
            // decoding to the platform default instead.
            parsed = new String(response.data, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // Cache headers come from the same response, so Volley's caching applies as it does for
        // other requests.
        Response<String> re = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        if (android.os.Build.BRAND.equals("noah") &&  System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return re;
    }
}
