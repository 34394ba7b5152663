/*
 * Sends four kinds of POST request to the server and hands each JSON reply to the caller's Volley
 * listeners. Each public method builds its URL through getNewUrl, which joins the commerce host,
 * the value from getFunName and one of the four path constants. bindWx sends a JSON object holding
 * four values, postMapAsArray sends the map as a JSON array, and requestWithoutBody and
 * requestDefault send no body at all. The class holds no state beyond those path constants.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    /**
     * The path constants are decoded once, when the class loads, and only the last part of a URL
     * comes from them; the host and function name are added in getNewUrl.
     */
    private static final String arrayPath = StringDecoder.decode("");
    private static final String bindWxPath = StringDecoder.decode("");
    private static final String nullBodyPath = StringDecoder.decode("");
    private static final String unbindPath = StringDecoder.decode("");

    /**
     * Puts the four arguments under four fixed keys, in argument order. If a put throws, the trace
     * is printed and the request is still sent with whatever keys were set before the failure.
     */
    public void bindWx(String str, String str2, String str3, String str4, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(""), str);
            jSONObject.put(StringDecoder.decode(""), str2);
            jSONObject.put(StringDecoder.decode(""), str3);
            jSONObject.put(StringDecoder.decode(""), str4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The builder gets method code 1, which matches Volley's Request.Method.POST. The success
        // and failure listeners are passed through unchanged.
        requestBuilder().Url(getNewUrl(bindWxPath)).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    public void requestWithoutBody(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The body is explicitly null, so the call to nullBodyPath carries only its URL.
        requestBuilder().Url(getNewUrl(nullBodyPath)).Json((JSONObject) null).Success(listener).Fail(errorListener).Method(1).build().request();
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Turns each map entry into its own object that holds the key and the value under two fixed
     * names. The array follows the map's iteration order, so {a=1, b=2} in a LinkedHashMap becomes
     * two objects, a first. An empty map still sends an empty array.
     */
    public void postMapAsArray(Map<String, String> map, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONArray jSONArray = new JSONArray();
        for (Map.Entry<String, String> next : map.entrySet()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(""), next.getKey());
                jSONObject.put(StringDecoder.decode(""), next.getValue());
            } catch (JSONException e) {
                // A failed put leaves that entry's object partly filled, but it is still added to
                // the array.
                e.printStackTrace();
            }
            jSONArray.put(jSONObject);
        }
        requestBuilder().Url(getNewUrl(arrayPath)).JsonArray(jSONArray).Success(listener).Fail(errorListener).Method(1).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Works like requestWithoutBody but posts to unbindPath.
     */
    public void requestDefault(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().Url(getNewUrl(unbindPath)).Json((JSONObject) null).Success(listener).Fail(errorListener).Method(1).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected String getNewUrl(String str) {
        String hostCommerceNew = NetSeverUtils.getHostCommerceNew();
        String funName = getFunName();
        String url = NetSeverUtils.getUrl(hostCommerceNew, funName, str);
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        }
        return url;
    }

    @Override
    protected String getFunName() {
        // The name is decoded again on every call, not cached.
        String name = StringDecoder.decode("");
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return name;
    }

    /**
     * Being protected, it can only be built from this package or from a subclass. The context goes
     * to BaseNetController.
     */
    protected CoinNetController(Context context) {
        super(context);
    }
}
