/*
 * Builds JSON requests to three endpoints with BaseNetController's request builder. getUser sends
 * a GET with an empty JSON body. postWithOptional sends a POST with the plan id, an optional date
 * and the token. postWithCode sends a PUT with ac, the task id and the token. Each passes listener
 * and errorListener straight to the built request. An exception while building is printed and
 * swallowed, so in that case neither callback ever runs.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {
    private final String simpleName;

    public UserNetController(Context context) {
        super(context);
        simpleName = getClass().getSimpleName();
    }

    public void getUser(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // An empty object: this GET sends no parameters.
            JSONObject params = new JSONObject();
            requestBuilder().Url(url)
                    .Json(params).Success(listener)
                    .Fail(errorListener).Method(Request.Method.GET)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void postWithOptional(int planId, int date, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), planId);
            // The date is sent only when positive; 0 or a negative value leaves the key out
            // entirely.
            if (date > 0) {
                params.put(StringDecoder.decode(""), date);
            }
            params.put(StringDecoder.decode(""), token);
            requestBuilder().Url(url)
                    .Json(params).Success(listener)
                    .Fail(errorListener).Method(Request.Method.POST)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two requests, this one uses the PUT method.
     */
    public void postWithCode(int ac, int taskId, String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(""), ac);
            params.put(StringDecoder.decode(""), taskId);
            params.put(StringDecoder.decode(""), token);
            requestBuilder().Url(url)
                    .Json(params).Success(listener)
                    .Fail(errorListener).Method(Request.Method.PUT)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
