/*
 * Shared singleton Volley error listener that reports nothing to any caller.
 * UserBindManager.bindWeixin uses it, so a failed background bind leaves that manager's state as
 * it was.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

public final class SilentErrorListener implements Response.ErrorListener {
    /**
     * The private constructor below keeps this the single shared instance.
     */
    public static final SilentErrorListener INSTANCE = new SilentErrorListener();

    @Override
    public final void onErrorResponse(VolleyError error) {
        int code = UserBindManager.DEFAULT_CODE;
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
    }

    private SilentErrorListener() {
    }
}
