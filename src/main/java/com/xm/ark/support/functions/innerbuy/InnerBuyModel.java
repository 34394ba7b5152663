/*
 * Sends the in-app purchase network calls. Each public method resolves its endpoint through
 * getUrl, packs its arguments into a JSON body and fires a POST SecurityNetRequest whose replies
 * go straight to the caller's Volley listeners. getHost and getFunName override BaseNetController
 * to supply the host and function name for those requests. Each method returns as soon as the
 * request is sent, so results arrive later through the listeners. Nothing is shared between calls
 * except the context held by the base class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class InnerBuyModel extends BaseNetController {

    /**
     * Endpoint paths are decoded once at class load, and each is passed to getUrl by exactly one
     * request method below.
     */
    private static final String commodityListApi = StringDecoder.decode("");

    private static final String orderApi = StringDecoder.decode("");

    private static final String orderStatusApi = StringDecoder.decode("");

    private static final String orderHistoryApi = StringDecoder.decode("");

    private static final String subscribeApi = StringDecoder.decode("");

    /**
     * Protected, so instances are made within this package; InnerBuyPresenter creates one with the
     * application context.
     */
    protected InnerBuyModel(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    @Override
    protected String getHost() {
        // All five requests use the commerce host returned by NetSeverUtils.getHostCommerceNew.
        String host = NetSeverUtils.getHostCommerceNew();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
        return host;
    }

    /**
     * 获取物品列表
     */
    public void queryCommodityList(String channelId, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(commodityListApi);
        // The body stays null when channelId is null or empty, so Json receives null instead of an
        // empty object.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(channelId)) {
            jsonObject = new JSONObject();
            // A JSONException from put is ignored, and the request below is still sent.
            try {
                jsonObject.put(StringDecoder.decode(""), channelId);
            } catch (JSONException e) {

            }
        }
        // The caller's listeners are passed through untouched, so success delivers the raw reply
        // JSONObject; request() sends it and this method returns without waiting.
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    /**
     * 订阅物品
     */
    public void subscribeWithCommodity(String userId, String commodityId, int payType,
                                       Response.Listener<JSONObject> listener,
                                       Response.ErrorListener errorListener) {
        String url = getUrl(subscribeApi);
        // Unlike the commodity list, the body is always created: commodityId, payType and the
        // constant 1 are sent every time, and userId is added only when non-empty.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            jsonObject.put(StringDecoder.decode(""), commodityId);
            jsonObject.put(StringDecoder.decode(""), payType);
            // This constant 1 goes out with every subscription request; InnerBuyPresenter always
            // calls this method with payType 2.
            jsonObject.put(StringDecoder.decode(""), 1);
        } catch (JSONException e) {

        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        for (int j = 0; j < 10; j++) {

        }
    }

    /**
     * 购买物品
     */
    public void orderWithCommodity(String userId, String commodityId, int commodityNum, int payType,
                                   Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        String url = getUrl(orderApi);
        // Same shape as subscribeWithCommodity, but with a quantity and without the constant
        // field; commodityNum and payType are sent as JSON numbers.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
            jsonObject.put(StringDecoder.decode(""), commodityId);
            jsonObject.put(StringDecoder.decode(""), commodityNum);
            // InnerBuyPresenter only reaches here with payType 1 or 2, having mapped 0 to 1 and
            // rejected other values.
            jsonObject.put(StringDecoder.decode(""), payType);
        } catch (JSONException e) {

        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 查询订单状态
     */
    public void queryOrderStatus(String orderId,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        String url = getUrl(orderStatusApi);
        // As with the commodity list, a null or empty orderId leaves the body null.
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(orderId)) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), orderId);
            } catch (JSONException e) {

            }
        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        for (int j = 0; j < 10; j++) {

        }
    }

    /**
     * 查询历史订单记录
     */
    public void queryOrderHistoryList(String userId, Response.Listener<JSONObject> listener,
                                      Response.ErrorListener errorListener) {
        String url = getUrl(orderHistoryApi);
        // The body always exists, so an unset userId sends an empty object rather than no body.
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(userId)) {
                jsonObject.put(StringDecoder.decode(""), userId);
            }
        } catch (JSONException e) {

        }
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Success(listener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        // Results come back through the listeners, which InnerBuyPresenter wraps before reaching
        // its own callers.
        request.request();
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
    }
}
