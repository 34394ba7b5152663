/*
 * Builds and sends the withdrawal-related POST requests for this network controller. Each public
 * method first builds a URL, either through the inherited getUrl or through NetSeverUtils with the
 * commerce host and two fixed path segments. It then puts the caller's values into a JSON body and
 * hands body, URL and listeners to requestBuilder, which issues the request. Results come back
 * only through the listeners passed in, so callers such as WithdrawController react in their own
 * callbacks.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    private static final String funName = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Function name this controller gives its BaseNetController parent through the overridden
        // hook.
        return StringDecoder.decode("");
    }

    /**
     * The URL comes from the commerce host plus two fixed segments, not from getFunName. The body
     * carries only the token under a single key.
     */
    public void pointsAllWithdrawPage(String mTaiChiKeToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), mTaiChiKeToken);
            // If put or building throws, the exception is only printed and neither listener is
            // called, so the caller gets no callback at all.
            requestBuilder().Url(url).Json(object).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same request shape as pointsAllWithdrawPage, a token-only body posted to host-based
     * segments; only the path segments differ.
     */
    public void pointsWithdrawPage(String mTaiChiKeToken, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), mTaiChiKeToken);
            requestBuilder().Url(url).Json(object).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Unlike the other methods, this one builds its URL with the inherited getUrl. It also passes
     * SuccessCode(1) to the builder, which no other request here does.
     */
    public void withDraw(final String mUserIdentify, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), mUserIdentify);
            requestBuilder().Url(url).Json(object)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .SuccessCode(1)
                    .build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The body has two fields, the token and wxOpenId, each under its own key.
     */
    public void withdrawApplyWithdrawId(String mTaiChiKeToken, String wxOpenId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), mTaiChiKeToken);
            object.put(StringDecoder.decode(""), wxOpenId);
            requestBuilder().Url(url).Json(object).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Overload of the method above that adds withdrawId as a third field, stored as a JSON number.
     */
    public void withdrawApplyWithdrawId(int withdrawId, String mTaiChiKeToken, String wxOpenId, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), StringDecoder.decode(""));
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), mTaiChiKeToken);
            object.put(StringDecoder.decode(""), wxOpenId);
            object.put(StringDecoder.decode(""), withdrawId);
            requestBuilder().Url(url).Json(object).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
