package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {
    private static final String thirdPartyDoublePath = StringDecoder.decode("");
    private static final String wheelDoublePath = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override // com.xm.ark.base.net.BaseNetController
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    void requestWheelDouble(long j, int i, int i2, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(wheelDoublePath);
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), i);
            requestJson.put(StringDecoder.decode(""), j);
            requestJson.put(StringDecoder.decode(""), i2);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void requestThirdPartyDouble(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject requestJson = new JSONObject();
            requestJson.put(StringDecoder.decode(""), str);
            requestBuilder().Url(url).Json(requestJson).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception unused) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
