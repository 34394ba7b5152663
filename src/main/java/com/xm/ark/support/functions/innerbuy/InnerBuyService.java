/*
 * Exposes the in-app purchase feature as a module service. init builds an InnerBuyPresenter from
 * the application, and every IInnerBuyService method then delegates to it with its arguments
 * unchanged. init must run first, because innerBuyPresenter is null until then and any other call
 * would throw a NullPointerException. @Keep stops code shrinking from removing or renaming the
 * class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Holds all of the feature's state, including the user ID; the service itself keeps nothing
     * else.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void init(Application context) {
        // The base class is initialised before the presenter is created.
        super.init(context);

        // Calling init again replaces the presenter, which drops any user ID set earlier.
        innerBuyPresenter = new InnerBuyPresenter(context);

    }

    @Override
    public void setUserId(String userId) {
        // Later order, subscription and history calls read this value when they build their
        // requests.
        innerBuyPresenter.setUserId(userId);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getUserId() {
        String userId = innerBuyPresenter.getUserId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
        return userId;
    }

    @Override
    public void orderWithCommodity(FunctionInnerBuy.OrderConfig orderConfig,
                                   CallBackListener<FunctionInnerBuy.OrderResult> resultListener,
                                   CallBackErrorListener errorListener) {
        // This overload leaves the choice to the presenter, which uses payType 1 and the top
        // activity.
        innerBuyPresenter.orderWithCommodity(orderConfig, resultListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String channelId,
                                   CallBackListener<JSONArray> resultListener,
                                   CallBackErrorListener errorListener) {
        innerBuyPresenter.queryCommodityList(channelId, resultListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig orderConfig,
                                           CallBackListener<FunctionInnerBuy.OrderResult> resultListener,
                                           CallBackErrorListener errorListener) {
        // The presenter checks that an app is installed before any request and reports code -1 if
        // it is missing.
        innerBuyPresenter.subscribeCommodityByAlipay(orderConfig, resultListener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
          System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> resultListener,
                                      CallBackErrorListener errorListener) {
        // Uses the user ID set through setUserId at the moment of the call.
        innerBuyPresenter.queryOrderHistoryList(resultListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    @Override
    public void queryOrderStatus(String orderId,
                                 CallBackListener<FunctionInnerBuy.OrderStatus> resultListener,
                                 CallBackErrorListener errorListener) {
        // The reply is parsed into OrderStatus by the presenter.
        innerBuyPresenter.queryOrderStatus(orderId, resultListener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
    }

    @Override
    public void orderWithCommodity(Activity activity, int payType,
                                   FunctionInnerBuy.OrderConfig orderConfig,
                                   CallBackListener<FunctionInnerBuy.OrderResult> resultListener,
                                   CallBackErrorListener errorListener) {
        // payType must be 0, 1 or 2; 0 is treated as 1, and anything else fails with code -1.
        innerBuyPresenter.orderWithCommodity(activity, payType, orderConfig, resultListener,
                errorListener);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> resultListener,
                                   CallBackErrorListener errorListener) {
        // Same as passing a null channelId to the other overload.
        innerBuyPresenter.queryCommodityList(resultListener, errorListener);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
        }
    }
}
