/*
 * Hands a successful decrypted reply, one whose code read as 0, to the caller's listener on the UI
 * thread. Before that, it logs the request and the full reply through
 * OkhttpNetRequest.printSuccess. OkhttpNetRequest.request posts it only when a success listener
 * was given.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import okhttp3.Call;

import org.json.JSONObject;

public final class SuccessResponseTask implements Runnable
{
    public final Call call;
    public final String headerStr;
    public final JSONObject dataObject;
    public final JSONObject responseObject;
    public final Response.Listener listener;

    @Override
    public final void run()
    {
        Call call = this.call;
        String headerStr = this.headerStr;
        JSONObject dataObject = this.dataObject;
        JSONObject responseObject = this.responseObject;
        Response.Listener listener = this.listener;
        OkhttpNetRequest.printSuccess(call, headerStr, dataObject, responseObject);
        // The listener gets only the nested object under one key, not the whole reply.
        // optJSONObject yields null when that field is missing or not an object, so the listener
        // must accept null.
        listener.onResponse(responseObject.optJSONObject(StringDecoder.decode("")));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public SuccessResponseTask(Call call, String headerStr, JSONObject dataObject, JSONObject responseObject, Response.Listener listener)
    {
        this.call = call;
        this.headerStr = headerStr;
        this.dataObject = dataObject;
        this.responseObject = responseObject;
        this.listener = listener;
    }
}
