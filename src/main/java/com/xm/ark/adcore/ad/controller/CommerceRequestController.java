/*
 * Network controller that fetches commerce data with a POST and hands the result to the caller's
 * listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class CommerceRequestController extends BaseNetController {

    protected CommerceRequestController(Context context) {

        super(context);
        StringDecoder.decode("");
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }


    protected void fetchCommerceData(Response.Listener<JSONObject> success, Response.ErrorListener error) {

        String url = getNewUrl(StringDecoder.decode(""));
        // No JSON body is set, and the URL comes from getNewUrl rather than getHostXmsensors.
        requestBuilder().Url(url).Success(success).Fail(error).Method(1).build().request();
    }

}
