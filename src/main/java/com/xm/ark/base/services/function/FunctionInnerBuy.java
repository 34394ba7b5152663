/*
 * Defines the in-app purchase contract: product-type and payment-mode constants, userId accessors,
 * product, order-history and order-status queries, purchase and subscription calls, and the data
 * classes they exchange. Results come back through success and error callback listeners, not
 * return values. List queries pass a raw JSONArray that the caller parses itself. Fields in the
 * nested annotation types are implicitly public static final constants.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.Data;

/**
 * 站内购买
 */
public interface FunctionInnerBuy {
    /** 商品类型 */
    @Keep
    @interface CommodityType {
        /** 消耗型 */
        String TYPE_COMSUMABLE = StringDecoder.decode("");

        /** 非消耗型 */
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");

        /** 自动续费 */
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");

        /** 非自动续费 */
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }

    /**
     * These values are what the payMode argument of the Activity overload of orderWithCommodity
     * takes; 0 lets the buyer use either wallet, while 1 and 2 limit payment to one.
     */
    @Keep
    @interface PayMode {
        /** 微信或支付宝 */
        int BOTH = 0;
        /** 微信 */
        int WECHAT = 1;
        /** 支付宝 */
        int ALIPAY = 2;
    }

    /**
     * 更新userId
     */
    @Keep
    void setUserId(String userId);

    /**
     * 获取userId
     *
     * @return userId
     */
    String getUserId();

    /**
     * 查询订单历史列表
     *
     * @param successListener 回调参数为JSONArray，再由调用方解析封装
     */
    void queryOrderHistoryList(final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener);

    /**
     * 查询商品列表
     *
     * @param successListener 回调参数为JSONArray，再由调用方解析封装
     */
    @Keep
    void queryCommodityList(final CallBackListener<JSONArray> successListener, final CallBackErrorListener errorListener);

    /**
     * 查询指定类型的商品列表
     *
     * @param successListener 回调参数为JSONArray，再由调用方解析封装
     */
    @Keep
    void queryCommodityList(@CommodityType final String commodityType,
                            final CallBackListener<JSONArray> successListener,
                            final CallBackErrorListener errorListener);

    /**
     * 查询订单状态
     *
     * @param orderId 主动查询传过来的订单id
     * @param successListener 回调参数为支付结果,OrderStatus
     */
    @Keep
    void queryOrderStatus(final String orderId, CallBackListener<OrderStatus> successListener,
                          CallBackErrorListener errorListener);

    /**
     * 购买指定商品
     *
     * @param orderConfig 订单配置信息
     * @param successListener 回调参数为支付结果，OrderResult
     */
    @Keep
    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> successListener,
                            CallBackErrorListener errorListener);

    /**
     * 购买指定商品
     *
     * @param activity 页面上下文
     * @param payMode 支付方式，见常量 {@link PayMode}
     * @param orderConfig 订单配置信息
     * @param successListener 回调参数为支付结果，OrderResult
     */
    @Keep
    void orderWithCommodity(Activity activity, int payMode, OrderConfig orderConfig, CallBackListener<OrderResult> successListener,
                            CallBackErrorListener errorListener);

    /**
     * 订阅指定商品
     *
     * @param orderConfig 订单配置信息
     * @param successListener 回调参数为订阅结果，OrderResult
     */
    @Keep
    void subscribeCommodityByAlipay(OrderConfig orderConfig, CallBackListener<OrderResult> successListener,
                                    CallBackErrorListener errorListener);

    @Data
    @Keep
    class OrderConfig {
        /**
         * Names the product to buy; Lombok exposes it as getCommodityID and setCommodityID.
         */
        @Keep
        /** 商品ID */
        private String commodityID;

        /**
         * As a primitive int it reads 0 if never set, and this class has no range check.
         */
        @Keep
        /** 商品数量 */
        private int commodityNum;
    }

    /**
     * Delivered to the success listener of queryOrderStatus.
     */
    @Data
    @Keep
    class OrderStatus {
        /**
         * Plain int status code; this interface declares no constants for its values.
         */
        @Keep
        /** 状态 */
        private int status;

        /**
         * Text that goes with the status code.
         */
        @Keep
        /** 描述 */
        private String desc;
    }

    /**
     * Handed to the success listener of the purchase and subscription calls. Its orderId is the
     * kind of id queryOrderStatus takes to check an order afterwards.
     */
    @Data
    @Keep
    class OrderResult {
        /** 订单ID */
        private String orderId;
    }

}
