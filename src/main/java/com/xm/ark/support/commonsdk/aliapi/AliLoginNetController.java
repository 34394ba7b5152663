/*
 * Sends two POST requests to the commerce host through the request builder inherited from
 * BaseNetController. One request fetches a login sign and the other binds an account with a code
 * and encrypted data. Each URL joins the host from NetSeverUtils, a decoded segment and a path
 * decoded once at class load. Results reach the caller only through the Volley listeners passed
 * in.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {
    /**
     * Both paths are set once in the static block and are shared by every instance.
     */
    private final static String aiLoginSignPath;
    private final static String bindAliPath;

    static {
        // result unused; decoded before the paths
        StringDecoder.decode("");
        aiLoginSignPath = StringDecoder.decode("");
        bindAliPath = StringDecoder.decode("");
    }

    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * 绑定阿里账号
     */
    public void bindAli(String aliCode, String encryData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        JSONObject object = new JSONObject();
        // A failed put is printed and skipped, so the request is still sent with the fields that
        // were set.
        try {
            object.put(StringDecoder.decode(""), aliCode);
            object.put(StringDecoder.decode(""), encryData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAliPath);
        // Success and failure are reported only through the supplied listeners; this method
        // returns nothing.
        requestBuilder().Url(url).Json(object).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取阿里登录签名
     */
    public void getAiLoginSign(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), aiLoginSignPath);
        // Json(null) means the request sends no JSON object, unlike bindAli.
        requestBuilder().Url(url).Json(null).Success(successListener).Fail(errorListener).Method(Request.Method.POST).build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getFunName() {
        // The name is decoded on each call rather than stored in a field.
        String funName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }
}
