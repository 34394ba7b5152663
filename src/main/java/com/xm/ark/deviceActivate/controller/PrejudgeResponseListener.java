/*
 * Acts as the Volley success listener for prejudge posts: it holds the prejudge type and
 * package-list string given by postPrejudge, and on each response casts it to JSONObject and
 * writes a fixed log line through LogBuilder.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.LogBuilder;

public final class PrejudgeResponseListener implements Response.Listener {
    /**
     * value receives the prejudge type and text receives the package-list string, both exactly as
     * passed to postPrejudge.
     */
    public final int value;
    public final String text;

    @Override
    public final void onResponse(Object response) {
        // A response that is not a JSONObject fails this cast, and the log call is never reached.
        JSONObject json = (JSONObject)response;
        LogBuilder.log("VVVCW1ZWU0pcWHJ6dHBybn92ag==", "TldVXdyErA==", "woS9TlJUQ1zXj7c=", "woS90bOi0a2Q24y01YCJ3a2n3I+N0IG71Kye37CjyLKu");
        int count = 0;
        for(; count < 10; ++count) {
        }
    }

    public PrejudgeResponseListener(int value, String text) {
        super();
        this.value = value;
        this.text = text;
    }
}
