package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

/**
 * 注销相关请求：取消账号注销
 */
public class AdLoader2 extends BaseNetController {

    private static volatile AdLoader2 instance;

    private AdLoader2(Context context) {
        super(context);
    }

    public static AdLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdLoader2.class) {
                if (instance == null) {
                    instance = new AdLoader2(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void loadAd(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        NetRequest.requestBuilder(mContext)
                .Url(getNewUrl(StringDecoder.decode("")))
                .Json(new JSONObject())
                .Method(Request.Method.POST)
                .Success(listener)
                .Fail(errorListener)
                .build()
                .request();
    }
}
