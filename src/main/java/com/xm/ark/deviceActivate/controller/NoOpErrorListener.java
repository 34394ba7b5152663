/*
 * Serves as the single shared Volley error listener for requests whose caller wants no error
 * handling; it reads the error's message and does nothing more with it.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class NoOpErrorListener implements Response.ErrorListener {
    /**
     * With the private constructor, this instance is the only one, and postPrejudge passes it for
     * every request.
     */
    public static final NoOpErrorListener INSTANCE = new NoOpErrorListener();

    private NoOpErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
