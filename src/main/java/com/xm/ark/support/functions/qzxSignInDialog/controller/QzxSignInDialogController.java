/*
 * Reports sign-in statistics and broadcasts their progress over EventBus. requestQzxStatistics
 * posts a WheelEvent of type 1 before the request. On success it posts type 3 with null data, and
 * on error it posts type 2. A single lazily created instance holds the network controller built
 * from the application context.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到
 */
public class QzxSignInDialogController {
    static {
        StringDecoder.decode("");
    }

    private QzxSignInNetController netController;
    private volatile static QzxSignInDialogController instance;


    private QzxSignInDialogController(Context context) {
        context.getApplicationContext();
        netController = new QzxSignInNetController(context.getApplicationContext());
    }

    public static QzxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String apiKey, JSONObject data) {
        // Posted before sending, so subscribers may get only this event if postStatistics drops
        // the request on a JSON error.
        EventBus.getDefault().post(new WheelEvent(1));
        netController.postStatistics(apiKey, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                EventBus.getDefault().post(new WheelEvent(3, null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new WheelEvent(2));
            }
        });
    }
}
