/*
 * Forwards WeChat login results and raw SDK responses to one replaceable IWxCallback.
 * WeChatService gives it to its CallbackSelector as the web application target. Results arriving
 * while no callback is set are dropped.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.os.Build;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    /**
     * The current target, which may be null. setIWxCallback overwrites it, so only one listener
     * receives results at a time.
     */
    private IWxCallback callback;

    @Override
    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
        // The null check means a result sent before a callback is registered is lost, not queued.
        if (callback != null) {
            callback.onWxLoginAuthorizeResult(wxLoginResult);
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    @Override
    public void onResp(BaseResp resp) {
        if (callback != null) {
            // Raw responses follow the same rule: they are forwarded only when a target exists.
            callback.onResp(resp);
        }


        {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }


    }

    /**
     * Replaces the previous target without notifying it.
     */
    public void setIWxCallback(IWxCallback iWxCallback) {
        this.callback = iWxCallback;


        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
