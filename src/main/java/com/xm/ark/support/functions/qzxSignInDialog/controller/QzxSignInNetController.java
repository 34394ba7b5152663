/*
 * Builds and queues the sign-in statistics request. postStatistics picks one of two endpoints by
 * AdSdkManager.isNetModeAllowed. It nests the request headers, caller data, Android ID and api key
 * in one object and wraps it with two zero-valued fields. It then adds a non-cached
 * JsonObjectRequest to the base class's queue.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class QzxSignInNetController extends BaseNetController {

    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    

    protected QzxSignInNetController(Context Context) {
        super(Context);
        context = Context;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void postStatistics(String apiKey, JSONObject data, Response.Listener<JSONObject> callBack, Response.ErrorListener errorListener) {
        // A JSONException while building the body ends the call silently, with neither listener
        // invoked.
        try {
            String customHost = StringDecoder.decode("");
            String url = AdSdkManager.isNetModeAllowed() ? StringDecoder.decode("") : customHost;
            JSONObject jsonObj = new JSONObject();
            JSONObject actionData = new JSONObject();
            actionData.put(StringDecoder.decode(""), AdSdkManager.buildRequestHeaders());
            actionData.put(StringDecoder.decode(""), data);
            actionData.put(StringDecoder.decode(""), Machine.getAndroidId(context));
            actionData.put(StringDecoder.decode(""), apiKey);

            jsonObj.put(StringDecoder.decode(""), actionData);
            jsonObj.put(StringDecoder.decode(""), 0);
            jsonObj.put(StringDecoder.decode(""), 0);

            // With a non-null body, Volley's JsonObjectRequest sends a POST.
            JsonObjectRequest request = new JsonObjectRequest(url, jsonObj, callBack, errorListener);
            // Caching is turned off so each report goes to the server rather than being answered
            // from cache.
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException e) {
        }
    }

}
