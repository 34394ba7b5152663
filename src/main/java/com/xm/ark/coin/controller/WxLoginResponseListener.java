/*
 * Adapts a Volley JSON listener to a delegate that expects WxUserLoginResult. Each JSONObject
 * response is turned back into text and parsed with fastjson before it is passed on. With a null
 * delegate the response is dropped without being parsed.
 */
package com.xm.ark.coin.controller;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public final class WxLoginResponseListener implements Response.Listener<JSONObject> {
    /**
     * A raw Listener type, so the compiler does not check the delegate's element type against
     * WxUserLoginResult.
     */
    public final Response.Listener delegate;

    public WxLoginResponseListener(Response.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Response.Listener localDelegate = delegate;
        if (localDelegate != null) {
            localDelegate.onResponse(JSON.parseObject(response.toString(),
                    WxUserLoginResult.class));
            
        }
    }
}
