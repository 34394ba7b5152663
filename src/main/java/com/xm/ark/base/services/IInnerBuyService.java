package com.xm.ark.base.services;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import org.json.JSONArray;

/**
 * 内购模块服务
 */
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /**
     * 内购模块未初始化时使用：不下单，查询与下单都回调失败
     */
    class EmptyService implements IInnerBuyService {

        private String mUserId;

        private static void fail(CallBackErrorListener errorListener) {
            if (errorListener != null) {
                errorListener.onError(new CommonResp(-1, null));
            }
        }

        @Override
        public void init(Application application) {
        }

        @Override
        public Application getApplication() {
            return null;
        }

        @Override
        public Context getApplicationContext() {
            return null;
        }

        @Override
        public void setUserId(String userId) {
            mUserId = userId;
        }

        @Override
        public String getUserId() {
            return mUserId;
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void queryCommodityList(String channelId, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void orderWithCommodity(Activity activity, int payMode, OrderConfig orderConfig, CallBackListener<OrderResult> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }

        @Override
        public void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> successListener, CallBackErrorListener errorListener) {
            fail(errorListener);
        }
    }
}
