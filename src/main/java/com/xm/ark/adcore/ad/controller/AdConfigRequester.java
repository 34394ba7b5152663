/*
 * Keeps one shared requester that sends an ad config request through AdRequestController and
 * reports its progress as EventBus events. requestConfig posts AdEvent(1) before sending, then
 * AdEvent(2) when a response arrives or AdEvent(3) on a Volley error. sendData passes a report
 * straight to the same controller.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdEvent;

public class AdConfigRequester {

    private static volatile AdConfigRequester sInstance;

    private AdRequestController requestController;


    private AdConfigRequester(Context context) {

        context.getApplicationContext();
        this.requestController = new AdRequestController(context);
    }


    /**
     * Double-checked locking on the volatile field. The context from the first call builds the
     * instance, and contexts passed to later calls are ignored.
     */
    public static AdConfigRequester getInstance(Context context) {

        if (sInstance == null) {

            synchronized (AdConfigRequester.class) {

                if (sInstance == null) {

                    sInstance = new AdConfigRequester(context);
                }
            }
        }
        return sInstance;
    }

    public void requestConfig(String reqJsonStr) {

        EventBus.getDefault().post(new AdEvent(1));
        try {

            JSONObject requestJson = new JSONObject();
            // The caller's string goes in as one string field of a new object, and postJson then
            // nests that object one level deeper.
            requestJson.put(StringDecoder.decode(""), reqJsonStr);
            requestController.postJson(requestJson, new Response.Listener<JSONObject>() {


                @Override
                public void onResponse(JSONObject response) {

                    // Only the arrival of a response matters here; its body is not read.
                    postEvent();
                }

                public void postEvent() {

                    EventBus.getDefault().post(new AdEvent(2));
                }
            }, new Response.ErrorListener() {


                @Override
                public void onErrorResponse(VolleyError error) {

                    EventBus.getDefault().post(new AdEvent(3));
                }
            });
        } catch (JSONException e) {

            // If building the JSON fails, nothing is sent and listeners see AdEvent(1) with no
            // later event.
            e.printStackTrace();
        }
    }

    public void sendData(String type, JSONObject object) {

        requestController.sendReport(type, object);
    }


    public static final String sharedStringKey = StringDecoder.decode("");


}
