/*
 * Network controller that posts the ad config request and forwards reports to AdReporter. postJson
 * wraps the caller's object once more, builds the URL from a base-class helper, and sends a POST
 * whose result goes to the caller's listeners.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdReporter;

public class AdRequestController extends BaseNetController {

    protected AdRequestController(Context context) {

        super(context);
    }

    private final String tagName = StringDecoder.decode("");


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void postJson(JSONObject requestJson, Response.Listener<JSONObject> success, Response.ErrorListener error) {

        String url = getHostXmsensors(StringDecoder.decode(""));
        try {

            JSONObject reqJsonStr = new JSONObject();
            // The body holds the caller's object under one key.
            reqJsonStr.put(StringDecoder.decode(""), requestJson);
            // Method 1 is Volley's POST.
            requestBuilder().Url(url).Json(reqJsonStr).Success(success).Fail(error).Method(1).build().request();
        } catch (JSONException e) {

            // On failure nothing is sent and neither listener is called.
            e.printStackTrace();
        }
    }

    public void sendReport(String type, JSONObject object) {

        // Uses mContext, which comes from BaseNetController.
        AdReporter.getInstance(mContext).report(type, object);
    }
}
