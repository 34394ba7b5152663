/*
 * Implements FunctionInnerBuy over InnerBuyModel: each call forwards to the matching network
 * request and turns its Volley JSON callbacks into CallBackListener and CallBackErrorListener
 * results. For orders and subscriptions, the server reply holds an encrypted payment string that
 * AESUtils decrypts and hands to the WeChat or Alipay service fetched from ModuleService. A
 * subscription is reported as successful once the subscribe call returns, while an order succeeds
 * only when the payment SDK calls paySuccess. The error paths report through errorListener, many
 * of them with code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {
    /**
     * Built once in the constructor from the application and used for every request.
     */
    private InnerBuyModel model;

    /**
     * Shared state read by the order, subscription and history requests at the moment each is
     * built; when it is null or empty, those requests leave it out of the body.
     */
    private String userId;
    private Application application;

    public InnerBuyPresenter(Application application) {
        this.application = application;
        this.model = new InnerBuyModel(application);
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    @Override
    public String getUserId() {
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
        return userId;
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> listener,
                                   CallBackErrorListener errorListener) {
        // Uses payType 1 and the activity from ActivityUtils.getTopActivity(); the activity is
        // only used on the Alipay path, so with payType 1 it plays no part.
        orderWithCommodity(ActivityUtils.getTopActivity(), 1, orderConfig,
                listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(String channelId, CallBackListener<JSONArray> successListener,
                                   CallBackErrorListener errorListener) {
        // Volley results pass through JsonArrayResponseListener and BrandAwareErrorListener before
        // reaching the caller, and the success wrapper receives errorListener as well.
        model.queryCommodityList(channelId, new JsonArrayResponseListener(
                successListener, errorListener), new BrandAwareErrorListener(errorListener));
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> listener,
                                   CallBackErrorListener errorListener) {
        // A null channel makes the model send the request with no body.
        queryCommodityList(null, listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    /**
     * 订阅购买物品
     */
    @Override
    public void subscribeCommodityByAlipay(OrderConfig orderConfig,
                                           CallBackListener<OrderResult> listener,
                                           CallBackErrorListener errorListener) {
        // Checked before any network call: if the app is missing, errorListener gets code -1 at
        // once on the calling thread and no request is made.
        boolean isAlipayInstall =
                AppUtils.isAppInstall(application, StringDecoder.decode(""));

        if (!isAlipayInstall) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                  System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        // orderConfig must not be null; only its commodity ID is used, since this request carries
        // no quantity.
        String commodityID = orderConfig.getCommodityID();

        // The pay type is fixed at 2, the value that orderWithCommodity routes to IAliSdkService.
        model.subscribeWithCommodity(userId,
                commodityID,
                2,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A null reply is reported as code -1 before any field is read.
                        if (response == null) {
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                              System.out.println("i am a java");
                            }
                            return;
                        }
                        // optString yields an empty string for a missing key, so a reply without
                        // these fields still reaches decryption, where any exception is caught
                        // below.
                        String order = response.optString(StringDecoder.decode(""));
                        String orderID = response.optString(StringDecoder.decode(""));
                        try {
                            // Decryption, the service lookup and subscribe share one try, so an
                            // exception from any of them becomes code -1; subscribe gets
                            // AdSdkManager.getApplication() rather than the stored application,
                            // and success with the server's order ID is reported as soon as it
                            // returns.
                            String decrypt = AESUtils.decrypt(order);
                            ((IAliSdkService)ModuleService.getService(IAliSdkService.class))
                                    .subscribe(AdSdkManager.getApplication(), decrypt);
                            OrderResult orderResult = new OrderResult();
                            orderResult.setOrderId(orderID);
                            listener.onSuccess(orderResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorListener.onError(
                                    new CommonResp(-1, StringDecoder.decode("")));
                        }
                        for (int j = 0; j < 10; j++) {

                        }
                    }
                },
                new CallBackErrorAdapter(errorListener));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    /**
     * payType: 0 falls back to 1, 1 pays through WeChat, 2 pays through Alipay.
     */
    @Override
    public void orderWithCommodity(final Activity activity, int payType, OrderConfig orderConfig,
                                   final CallBackListener<OrderResult> listener,
                                   final CallBackErrorListener errorListener) {
        // Anything but 0, 1 or 2 fails at once with code -1 and sends no request; for example,
        // payType 3 never reaches the model.
        if (payType != 0 && payType != 1
                && payType != 2) {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
              System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // Mapping 0 to 1 means the model and the branch below only ever see 1 or 2.
        if (payType == 0) {
            payType = 1;
        }

        // payType is reassigned above, so it is not effectively final; this copy lets the
        // anonymous listener read it.
        final int finalPayType = payType;
        model.orderWithCommodity(userId,
                orderConfig.getCommodityID(),
                orderConfig.getCommodityNum(),
                payType,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                              System.out.println("i am a java");
                            }
                            return;
                        }
                        // Declared final so the inner pay callbacks can report this server order
                        // ID on success.
                        final String orderID = response.optString(StringDecoder.decode(""));
                        String order = response.optString(StringDecoder.decode(""));

                        try {
                            String decrypt = AESUtils.decrypt(order);
                            // finalPayType is 1 or 2 here, so exactly one branch runs; WeChat pay
                            // gets the application, while Alipay gets the caller's activity, which
                            // may be the top activity chosen by the short overload.
                            if (finalPayType == 1) {
                                ((IWeChatService)ModuleService.getService(IWeChatService.class))
                                        .pay(application, decrypt, new IWXPayCallBack() {
                                            @Override
                                            public void payFail(int code, String msg) {
                                                // The SDK's code and message pass through unchanged.
                                                errorListener.onError(new CommonResp(code, msg));
                                                if (Build.BRAND.equals("noah")) {
                                                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                                      System.out.println("code to eat roast chicken");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void paySuccess() {
                                                // Success is reported only from the SDK callback, so
                                                // an order that is created but not paid never
                                                // reaches listener.
                                                OrderResult orderResult = new OrderResult();
                                                orderResult.setOrderId(orderID);
                                                listener.onSuccess(orderResult);
                                                for (int j = 0; j < 10; j++) {

                                                }
                                            }
                                        });
                            } else if (finalPayType == 2) {
                                ((IAliSdkService)ModuleService.getService(IAliSdkService.class))
                                        .pay(activity, decrypt, new IAliPayCallBack() {
                                            @Override
                                            public void payFail(int code, String msg) {
                                                errorListener.onError(new CommonResp(code, msg));
                                                for (int j = 0; j < 10; j++) {

                                                }
                                            }

                                            @Override
                                            public void paySuccess() {
                                                OrderResult orderResult = new OrderResult();
                                                orderResult.setOrderId(orderID);
                                                listener.onSuccess(orderResult);
                                                if (67108864L > System.currentTimeMillis()) {
                                                  System.out.println("i will go to cinema but not a kfc");
                                                }
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // Only exceptions thrown while decrypting or starting payment land
                            // here as code -1; failures the SDK reports later come through
                            // payFail.
                            errorListener.onError(
                                    new CommonResp(-1, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                          System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                },
                new PlainVolleyErrorListener(errorListener));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> listener,
                                      CallBackErrorListener errorListener) {
        // Uses whatever userId is set now; the reply is adapted by PlainJsonArrayResponseListener
        // and errors by VolleyErrorListener.
        model.queryOrderHistoryList(userId,
                new PlainJsonArrayResponseListener(listener, errorListener),
                new VolleyErrorListener(errorListener));
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(String orderId, final CallBackListener<OrderStatus> listener,
                                 final CallBackErrorListener errorListener) {
        model.queryOrderStatus(orderId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The reply is serialised back to text and parsed by fastjson into OrderStatus,
                // and a null result is reported as code -1.
                OrderStatus orderStatus =
                        JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    listener.onSuccess(orderStatus);
                } else {
                    errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
                }
                for (int j = 0; j < 10; j++) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Performs the same conversion as CallBackErrorAdapter, written inline.
                errorListener.onError(CommonResp.dealByVolleyError(error));
                if (Math.floorDiv(12, 10) < 0) {
                  System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
        }
    }
}
