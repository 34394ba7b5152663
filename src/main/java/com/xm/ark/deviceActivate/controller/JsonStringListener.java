/*
 * Adapts a Volley listener that expects text to replies that arrive as JSONObject: each response
 * is cast to JSONObject, and its toString() is passed to the wrapped delegate.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * JSONObject 转换为String回调
 */
public final class JsonStringListener implements Response.Listener {
    public final Response.Listener delegate;

    @Override
    public final void onResponse(Object json) {
        // Every response must be a JSONObject, because anything else fails the cast before the
        // delegate is called.
        this.delegate.onResponse((((JSONObject) json)).toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public JsonStringListener(Response.Listener delegate) {
        super();
        this.delegate = delegate;
    }
}
